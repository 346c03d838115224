/*
 * Shows a short-duration toast with the given text in the given context.
 */
package org.cyrivik.myvms.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
