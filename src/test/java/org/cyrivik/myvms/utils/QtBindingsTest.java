/*
 * Starts MainActivity before each test, so the bindings find it through the QtNative stub, and
 * clears QtCallbacks.received so each test reads only its own callbacks. The state each test
 * checks is driven or read through Robolectric shadows: the biometric manager and prompt, the
 * started-activity queue, toasts and the view root's last window insets.
 */
package org.cyrivik.myvms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.view.WindowInsets;

import java.util.List;

import org.cyrivik.myvms.MainActivity;
import org.cyrivik.myvms.utils.biometric.BiometricAuthWrapper;
import org.cyrivik.myvms.utils.configstore.ConfigPathStore;
import org.cyrivik.myvms.utils.imm.KeyboardVisibility;
import org.cyrivik.myvms.utils.password.PasswordToLaunch;
import org.cyrivik.myvms.utils.shareutils.ShareUtilsHelper;
import org.cyrivik.myvms.utils.toast.ToastHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qtproject.qt.android.QtCallbacks;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each binding called as Qt's C++ side calls it, from the started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class QtBindingsTest {
    private MainActivity activity;

    @Before
    public void start() {
        QtCallbacks.received.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launchPasswordAndWayOfEntering() {
        // Before any password is created, passwordIsSet is false and both getters give empty
        // strings rather than null.
        assertFalse(PasswordToLaunch.passwordIsSet());
        assertEquals("", PasswordToLaunch.getCurPassword());
        assertEquals("", PasswordToLaunch.getEnterType());

        PasswordToLaunch.createNewPassword("2580");
        assertTrue(PasswordToLaunch.passwordIsSet());
        assertEquals("2580", PasswordToLaunch.getCurPassword());
        assertTrue(PasswordToLaunch.enterPassword("2580"));
        // Only the exact stored value passes; the same digits reversed are rejected.
        assertFalse(PasswordToLaunch.enterPassword("0852"));

        // The entry type is stored apart from the password and read back unchanged.
        PasswordToLaunch.setEnterType("fingerprint");
        assertEquals("fingerprint", PasswordToLaunch.getEnterType());
    }

    @Test
    public void biometricsAvailableFollowsTheDevice() {
        // The binding is expected to read this same BiometricManager service, so toggling its
        // shadow flips the result both ways.
        ShadowBiometricManager device = Shadow.extract(
                activity.getSystemService(android.hardware.biometrics.BiometricManager.class));
        device.setCanAuthenticate(true);
        assertTrue(BiometricAuthWrapper.biometricSuccess());
        device.setCanAuthenticate(false);
        assertFalse(BiometricAuthWrapper.biometricSuccess());
    }

    @Test
    public void fingerprintSignInReachesQt() {
        BiometricAuthWrapper.showFingerPrint();
        // Idling the main looper before reading the prompt lets any work showFingerPrint posted to
        // the main thread run first.
        ShadowLooper.idleMainLooper();
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Вход в MyVMS", prompt.getTitle());
        assertEquals("Cancel", prompt.getNegativeButtonText());

        // One failed attempt leaves the session open and must send nothing to Qt; only success or
        // an error ends it with a callback.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), QtCallbacks.received);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("biometricPassed"), QtCallbacks.received);

        // A new prompt is shown for the second round; the user-cancel error must map to
        // biometricCancel, appended after the earlier pass.
        BiometricAuthWrapper.showFingerPrint();
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("biometricPassed", "biometricCancel"), QtCallbacks.received);
    }

    @Test
    public void exportedFileIsSharedThroughTheFileProvider() {
        // Exports are expected in an external_files folder under the app's external files
        // directory, and getExportFolderPatch must return exactly that path.
        String exportDir = activity.getExternalFilesDir(null) + "/external_files";
        assertEquals(exportDir, ConfigPathStore.getExportFolderPatch());
        // getUriForFile gives a plain file URI, while share must hand out a content URI, as
        // checked below.
        assertEquals("file://" + exportDir + "/clip.mp4", ShareUtilsHelper.getUriForFile("clip.mp4"));

        ShareUtilsHelper.share("clip.mp4");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The read grant lets the receiving app open the content URI without holding its own
        // storage permission.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(Uri.parse("content://org.cyrivik.myvms.fileprovider/external_files/clip.mp4"),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        // A name that climbs out of the export folder must start no activity at all, so no chooser
        // is queued.
        ShareUtilsHelper.share("../../clip.mp4");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void toastShowsTheText() {
        ToastHelper.showToast(activity, "Export finished");
        assertEquals("Export finished", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyboardStateFollowsTheImeInsets() {
        // With no focused text field and no IME insets, all three checks read false.
        assertFalse(KeyboardVisibility.isAcceptingText(activity));
        assertFalse(KeyboardVisibility.isKeyboardActive(activity));
        assertFalse(KeyboardVisibility.isKeyboardVisible(activity));

        // Robolectric shows no real keyboard, so writing IME-visible insets into the view root's
        // last insets stands in for one; only isKeyboardVisible is asserted to follow them.
        ReflectionHelpers.setField(activity.findViewById(android.R.id.content).getViewRootImpl(),
                "mLastWindowInsets", new WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), true).build());
        assertTrue(KeyboardVisibility.isKeyboardVisible(activity));
    }
}
