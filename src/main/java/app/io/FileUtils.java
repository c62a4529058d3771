package app.io;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Removes a download's file, whether it is stored as a path, a file: URI or a MediaStore content: URI. */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean deleteFile(Context context, String location) {
        if (location == null || location.isEmpty()) {
            return false;
        }
        try {
            if (location.startsWith("content:")) {
                return context.getContentResolver().delete(Uri.parse(location), null, null) > 0;
            }
            String path = location.startsWith("file:") ? Uri.parse(location).getPath() : location;
            return path != null && new File(path).delete();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
