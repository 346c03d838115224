package org.cyrivik.myvms.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context activity, String str) {
        // Any Context works here; call it from a thread with a Looper.
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
}
