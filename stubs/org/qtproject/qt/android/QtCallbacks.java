/*
 * Stand-in for Qt's C++ side, which receives the app's native callbacks. Under Robolectric these
 * shadows (registered in src/test/resources/robolectric.properties) take each native call and
 * record its name in received, so a caller can read what reached Qt.
 */

package org.qtproject.qt.android;

import java.util.ArrayList;
import java.util.List;

import org.cyrivik.myvms.DBackPressCallback;
import org.cyrivik.myvms.utils.biometric.BiometricAuthWrapper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class QtCallbacks {
    public static final List<String> received = new ArrayList<>();

    @Implements(DBackPressCallback.class)
    public static class BackPress {
        @Implementation
        protected static void notifyQtBackPressed() {
            received.add("notifyQtBackPressed");
        }
    }

    @Implements(BiometricAuthWrapper.class)
    public static class Biometric {
        @Implementation
        protected static void biometricCancel() {
            received.add("biometricCancel");
        }

        @Implementation
        protected static void biometricPassed() {
            received.add("biometricPassed");
        }
    }
}
