/*
 * Static helpers that report the soft keyboard state for an activity, each call looking up the
 * input method service or the window insets afresh, so no state is shared between calls.
 */
package org.cyrivik.myvms.utils.imm;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class KeyboardVisibility {

    public static boolean isAcceptingText(Activity activity) {
        return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isAcceptingText();
    }

    public static boolean isKeyboardActive(Activity activity) {
        return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }

    public static boolean isKeyboardVisible(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the root insets of the content view tell whether the IME is shown; they
            // are null while the view is not attached, which yields false.
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.findViewById(android.R.id.content));
            return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
        } else {
            // Older releases fall back to whether a focused editor accepts text, which is not the
            // same as the keyboard being on screen.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm != null && imm.isAcceptingText();
        }
    }
}
