package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

/**
 * The removable storage (SD card or USB drive) that downloads may be saved to, and whether a saved
 * download's location still exists.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The app's files folder on the first removable volume that is mounted, or null. */
    public static File sdCardRoot(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null && Environment.isExternalStorageRemovable(dir)
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                return dir;
            }
        }
        return null;
    }

    /** The removable volume's name ("SD card", "USB drive" ...), or null when none is inserted. */
    public static String getRemovableStorageName(Context context) {
        File root = sdCardRoot(context);
        if (root == null) {
            return null;
        }
        StorageManager manager = context.getSystemService(StorageManager.class);
        StorageVolume volume = manager != null ? manager.getStorageVolume(root) : null;
        String description = volume != null ? volume.getDescription(context) : null;
        return description != null ? description : "SD card / USB";
    }

    public static String sdCardLabel(Context context) {
        return getRemovableStorageName(context);
    }

    /** Whether a download's location (a file path, file: or content: URI) is still there. */
    public static boolean exists(Context context, String location) {
        if (location == null || location.isEmpty()) {
            return false;
        }
        if (location.startsWith("content:")) {
            try (android.database.Cursor cursor = context.getContentResolver().query(Uri.parse(location), null, null, null, null)) {
                return cursor != null && cursor.moveToFirst();
            } catch (RuntimeException e) {
                return false;
            }
        }
        String path = location.startsWith("file:") ? Uri.parse(location).getPath() : location;
        return path != null && new File(path).exists();
    }
}
