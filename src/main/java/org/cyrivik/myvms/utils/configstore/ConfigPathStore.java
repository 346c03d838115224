/*
 * Returns to native code the path of the external_files folder inside the app's external files
 * directory, without creating it; ShareUtilsHelper resolves files from the same folder.
 */
package org.cyrivik.myvms.utils.configstore;

import android.content.Context;

import java.io.File;

import org.qtproject.qt.android.QtNative;

/** Qt binding class */
public class ConfigPathStore {
    public static String getExportFolderPatch()
    {
        Context context = QtNative.getContext();
        File exportDir = new File(context.getExternalFilesDir(null), "external_files");

        return exportDir.getPath();
    }
}
