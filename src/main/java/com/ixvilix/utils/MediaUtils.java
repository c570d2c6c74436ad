/*
 * Copies an image file into the shared image collection through MediaStore. A row is first
 * inserted with a title, a display name and a MIME type guessed from the file name. The file's
 * bytes are then streamed into that row's output stream, and the row is deleted again if the copy
 * fails.
 */
package com.ixvilix.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class MediaUtils {
    private static final String TAG = "MediaUtils";

    /**
     * 将图片文件以给定标题存入系统相册。
     */
    public static void saveToImageGallery(Context context, String filePath, String title) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        // The type is guessed from the extension alone: shot.png gives image/png, and an unknown
        // extension gives null.
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(filePath));
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Try-with-resources closes both streams before the catch block runs.
        try (InputStream in = new FileInputStream(filePath); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e(TAG, "save image failed: " + filePath, e);
            // Deleting the inserted row on a read or write failure keeps an empty entry out of the
            // gallery.
            resolver.delete(uri, null, null);
        }
    }
}
