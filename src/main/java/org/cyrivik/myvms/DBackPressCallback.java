/*
 * Registers, on API levels above TIRAMISU, one lambda with the activity's back dispatcher that
 * forwards each back gesture to native code through notifyQtBackPressed.
 */
package org.cyrivik.myvms;

import android.app.Activity;
import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class DBackPressCallback {

    private static OnBackInvokedCallback callback;
    public static void registerBackCallback(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // The lambda is created once and reused, so repeated registrations pass the same
            // object.
            if (callback == null)
                callback = () -> DBackPressCallback.notifyQtBackPressed();

            activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    callback);
        }
    }

    public static native void notifyQtBackPressed();
}
