/*
 * Shares or addresses files from the external_files folder that ConfigPathStore reports, naming
 * them by file name only. share opens an mp4 chooser through the FileProvider authority, which
 * grants receivers temporary read access; getUriForFile returns a plain file URI string instead.
 */
package org.cyrivik.myvms.utils.shareutils;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

import org.qtproject.qt.android.QtNative;

/** Qt binding class */
public class ShareUtilsHelper {
    public static void share(String fileName){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        try {
            File exportDir = new File(QtNative.getContext().getExternalFilesDir(null), "external_files");
            File file = new File(exportDir, fileName);
            // FileProvider throws IllegalArgumentException when the file lies outside its
            // configured paths; the error is logged and no chooser is shown.
            Uri fileUri = FileProvider.getUriForFile(QtNative.getContext(),
                    "org.cyrivik.myvms.fileprovider",
                    file);
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            QtNative.activity().startActivity(Intent.createChooser(shareIntent, "Share exported file"));
        } catch (IllegalArgumentException e) {
            Log.e("Error", ": " + e.getLocalizedMessage());
        }
    }

    public static String getUriForFile(String fileName) {
        try {
            File exportDir = new File(QtNative.getContext().getExternalFilesDir(null), "external_files");
            File file = new File(exportDir, fileName);
            // The file need not exist, since the URI is built from the path alone, and an empty
            // string signals failure.
            return Uri.fromFile(file).toString();
        } catch (IllegalArgumentException e) {
            Log.e("Error", ": " + e.getLocalizedMessage());
            return "";
        }
    }
}
