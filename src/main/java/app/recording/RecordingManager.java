package app.recording;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records what the player is loading: start (or createFile) opens a file under Recordings, and
 * every byte the player's data source reads (RecordingDataSourceFactory) is appended to it until
 * stop.
 */
public final class RecordingManager {
    public static final RecordingManager INSTANCE = new RecordingManager();

    private File file;
    private OutputStream out;

    private RecordingManager() {
    }

    public File start(Context context, String name) throws IOException {
        return createFile(context, name);
    }

    /** Opens a new recording file; null when it can't be created. */
    public synchronized File createFile(Context context, String name) {
        stop();
        File dir = context.getExternalFilesDir("Recordings");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Recordings");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String safeName = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        File target = new File(dir, safeName + "_" + stamp + ".ts");
        try {
            out = new BufferedOutputStream(new FileOutputStream(target));
        } catch (IOException e) {
            return null;
        }
        file = target;
        return target;
    }

    public synchronized boolean isRecording() {
        return out != null;
    }

    public synchronized File getFile() {
        return file;
    }

    public synchronized void write(byte[] buffer, int offset, int length) {
        if (out == null) {
            return;
        }
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            stop();
        }
    }

    public synchronized File stop() {
        File done = file;
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        out = null;
        file = null;
        return done;
    }
}
