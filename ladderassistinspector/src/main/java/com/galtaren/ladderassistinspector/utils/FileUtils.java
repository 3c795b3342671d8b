/*
 * Turns a URI returned by a picker into a path that can be opened as a file.
 */
package com.galtaren.ladderassistinspector.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file behind a picked URI: a file URI's path, a media row's data path, or else a copy of the
     * content in the app cache under its display name.
     */
    public static String getRealPath(Context context, Uri uri) {
        // A file URI already names a path, so it needs no query and no copy.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();

        // Falls back to the URI's last path segment as the copy's name when the provider gives no
        // display name.
        String name = uri.getLastPathSegment();
        // Asks for every column, and only the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // The provider's DATA path is returned only when it is non-null and the app
                    // can read that file; otherwise the content is copied.
                    if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead())
                        return cursor.getString(data);
                    int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (display >= 0 && cursor.getString(display) != null)
                        name = cursor.getString(display);
                }
            } finally {
                cursor.close();
            }
        }

        // Copies go to the cache directory under the display name, so a later pick with the same
        // name overwrites the earlier copy.
        File file = new File(context.getCacheDir(), name);
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time and stops when read returns -1 or 0.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            out.close();
            in.close();
        } catch (IOException e) {
            // After a failed copy the path is still returned, and the file there may be missing or
            // partial.
            Log.d("FileUtils", "copy failed: " + e);
        }
        return file.getAbsolutePath();
    }
}
