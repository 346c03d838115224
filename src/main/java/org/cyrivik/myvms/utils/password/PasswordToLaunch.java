/*
 * Keeps a launch password and an entry type as strings under the keys password and enter_type in
 * the private preferences file PREFS, read and written by native code. Every method reopens the
 * file, and writes use apply, so they reach disk asynchronously but later reads see them at once.
 */
package org.cyrivik.myvms.utils.password;

import android.content.Context;
import android.content.SharedPreferences;

import org.qtproject.qt.android.QtNative;

/** Qt binding class */
public class PasswordToLaunch {
    public static void createNewPassword(String password) {
        Context context = QtNative.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("password", password);
        editor.apply();
    }

    public static boolean enterPassword(String password) {
        Context context = QtNative.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // A missing password reads as empty, so before one is set the check passes only for an
        // empty input; a null argument returns false.
        String savedPassword = sharedPreferences.getString("password", "");
        return savedPassword.equals(password);
    }

    public static String getCurPassword() {
        Context context = QtNative.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getString("password", "");
    }

    public static boolean passwordIsSet() {
        Context context = QtNative.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // An empty stored password counts as unset, so calling createNewPassword with an empty
        // string clears it in effect.
        return !sharedPreferences.getString("password", "").equals("");
    }

    public static void setEnterType(String type) {
        Context context = QtNative.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("enter_type", type);
        editor.apply();
    }

    public static String getEnterType() {
        Context context = QtNative.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getString("enter_type", "");
    }

}
