/*
 * Sends the back action to native code instead of the default handling, through onBackPressed and,
 * on API 33 and lower, through dispatchKeyEvent.
 */
package org.cyrivik.myvms;

import android.os.Build;
import android.view.KeyEvent;

import org.qtproject.qt.android.bindings.QtActivity;

public class MainActivity extends QtActivity {
    @Override
    public void onBackPressed() {
        DBackPressCallback.notifyQtBackPressed();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Below API 34 the back key is consumed here and forwarded to Qt on key down
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    DBackPressCallback.notifyQtBackPressed();
                }
                // Returning true for both down and up keeps the key from default handling, and
                // only the down event notifies, so one press gives one call.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
