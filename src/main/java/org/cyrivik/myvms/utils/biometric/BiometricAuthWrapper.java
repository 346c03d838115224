/*
 * Lets native code check whether biometric login is available and then show the system prompt,
 * with the outcome coming back later through the native biometricCancel or biometricPassed.
 * showFingerPrint does no availability check of its own.
 */
package org.cyrivik.myvms.utils.biometric;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

import org.qtproject.qt.android.QtNative;

/** Qt binding class for Biometric authorization */
public class BiometricAuthWrapper {

    public static boolean biometricSuccess() {
        BiometricManager biometricManager = BiometricManager.from(QtNative.getContext());

        // Every result other than BIOMETRIC_SUCCESS gives false, including missing hardware and no
        // enrolled biometrics.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            default:
                return false;
        }
    }

    public static void showFingerPrint() {

        Activity activity = QtNative.activity();

        // BiometricPrompt must be created and shown on the main thread, so the work is posted
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Вход в MyVMS")
                        .setSubtitle("")
                        .setNegativeButtonText("Cancel")
                        .build();

                Executor executor = ContextCompat.getMainExecutor(QtNative.getContext());

                // The cast needs the Qt activity to be a FragmentActivity, or this throws
                // ClassCastException on the UI thread.
                BiometricPrompt prompt = new BiometricPrompt((FragmentActivity) activity, executor, new BiometricPrompt.AuthenticationCallback() {
                    // Any error, including the user pressing the negative button, reports a cancel
                    // to native code.
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        biometricCancel();
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        biometricPassed();

                    }

                    // A rejected attempt reports nothing and the prompt keeps waiting, so native
                    // code hears only the final success or error.
                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                    }
                });
                prompt.authenticate(promptInfo);
            }
        });
    }

    private static native void biometricCancel();
    private static native void biometricPassed();
}
