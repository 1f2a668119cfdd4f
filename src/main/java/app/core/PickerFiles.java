/*
 * File-picker helpers: copy a picked URI into the cache as a PickedFile, compress a picked image
 * to JPEG, read a URI's display name and a storage volume's mount path.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import filepicker.PickedFile;

public final class PickerFiles {
    /**
     * Copies the content behind the URI into the cache's file_picker folder under its display name
     * and returns it as a PickedFile with path, name, URI and size; with loadData the copied bytes
     * are read back into it. Any failure is logged and gives null.
     */
    public static PickedFile toPickedFile(Context context, Uri uri, boolean loadData) {
        String name = getDisplayName(context, uri);
        // With no display name, the URI's last path segment is used, and "picked" when that is
        // missing too.
        if (name == null) name = uri.getLastPathSegment() == null ? "picked" : uri.getLastPathSegment();
        // Keeps only the last name component, so a name such as "a/b.txt" is written as "b.txt"
        // directly inside file_picker.
        name = new File(name).getName();
        File file = new File(new File(context.getCacheDir(), "file_picker"), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns 0 or -1.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            byte[] bytes = loadData ? Files.readAllBytes(file.toPath()) : null;
            return new PickedFile(file.getAbsolutePath(), name, uri, file.length(), bytes);
        } catch (Exception e) {
            Log.e("FilePickerUtils", "Failed to copy " + uri, e);
            return null;
        }
    }

    /**
     * Decodes the image and re-encodes it as JPEG at the given quality into a new temp file in the
     * cache. On any failure, including an undecodable image whose null bitmap throws at compress,
     * the original URI is returned instead.
     */
    public static Uri compressImage(Uri uri, int quality, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            File file = File.createTempFile("compressed", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e("FilePickerUtils", "Failed to compress " + uri, e);
            return uri;
        }
    }

    public static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Null when the query gives no cursor or no row.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries the volume's getDirectory (a File) first and falls back to getPath (a String), both by
     * reflection; null when neither can be called.
     */
    public static String getVolumePath(Class<?> volumeClass, Object volume) {
        try {
            return ((File) volumeClass.getMethod("getDirectory").invoke(volume)).getPath();
        } catch (Exception e) {
            try {
                return (String) volumeClass.getMethod("getPath").invoke(volume);
            } catch (Exception e2) {
                return null;
            }
        }
    }
}
