/*
 * Stand-in for Qt for Android's QtActivity, which no registry serves: a FragmentActivity that,
 * once created, is what QtNative hands out. It starts no Qt screens.
 */

package org.qtproject.qt.android.bindings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.qtproject.qt.android.QtNative;

/**
 * Extends FragmentActivity here, whereas Qt's QtActivity extends plain Activity.
 */
public class QtActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QtNative.setActivity(this);
    }
}
