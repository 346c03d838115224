/*
 * Drives MainActivity under Robolectric and checks that back presses, the back key and the API 34
 * back callback reach Qt, using QtCallbacks.received as the record of what arrived. Each test
 * starts from an empty list. After each test the static callback in DBackPressCallback is nulled,
 * so a registration made in one test cannot carry into the next. The last test also checks that a
 * second activity reuses the same callback object.
 */
package org.cyrivik.myvms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.KeyEvent;
import android.window.OnBackInvokedCallback;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qtproject.qt.android.QtCallbacks;
import org.qtproject.qt.android.QtNative;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One entry means exactly one back notification; a duplicate call would make the list longer
     * and fail the comparison.
     */
    private static final List<String> BACK_ONCE = List.of("notifyQtBackPressed");

    @Before
    public void clearCallbacks() {
        QtCallbacks.received.clear();
    }

    @After
    public void resetBackCallback() {
        ReflectionHelpers.setStaticField(DBackPressCallback.class, "callback", null);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static OnBackInvokedCallback topBackCallback(MainActivity activity) {
        return activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback();
    }

    @Test
    public void startHandsTheActivityToQt() {
        MainActivity activity = start();
        assertSame(activity, QtNative.activity());
        assertSame(activity, QtNative.getContext());
    }

    @Test
    public void backPressReachesQt() {
        start().onBackPressed();
        assertEquals(BACK_ONCE, QtCallbacks.received);
    }

    @Test
    public void belowApi34BackKeyIsConsumedAndReachesQtOnDownOnly() {
        MainActivity activity = start();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 33 so the pre-34 key path runs; the finally restores it so later
        // tests see the real level even if an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.TIRAMISU);
        try {
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(BACK_ONCE, QtCallbacks.received);
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Checked again after the up event: the up key is consumed but must not add a second
        // notification.
        assertEquals(BACK_ONCE, QtCallbacks.received);
    }

    @Test
    public void fromApi34RegisteredBackCallbackReachesQt() {
        // Makes Robolectric treat the app as opted into OnBackInvokedCallback, as the manifest
        // attribute would, so back goes through the dispatcher.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        MainActivity activity = start();
        DBackPressCallback.registerBackCallback(activity);
        OnBackInvokedCallback top = topBackCallback(activity);
        assertSame(ReflectionHelpers.getStaticField(DBackPressCallback.class, "callback"), top);
        top.onBackInvoked();
        assertEquals(BACK_ONCE, QtCallbacks.received);

        // Registering on a new activity must keep the already stored static callback, so the very
        // same object becomes the top callback again.
        MainActivity recreated = start();
        DBackPressCallback.registerBackCallback(recreated);
        assertSame(top, topBackCallback(recreated));
    }
}
