/*
 * Stand-in for Qt for Android's QtNative, which no registry serves: it hands the Qt binding
 * classes the activity that QtActivity started, as their activity and their context.
 */

package org.qtproject.qt.android;

import android.app.Activity;
import android.content.Context;

public class QtNative {
    private static Activity activity;

    public static void setActivity(Activity startedActivity) {
        activity = startedActivity;
    }

    public static Activity activity() {
        return activity;
    }

    /**
     * Never falls back to a service context, unlike Qt's getContext when no activity is set.
     */
    public static Context getContext() {
        return activity;
    }
}
