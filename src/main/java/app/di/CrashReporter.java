/*
 * Builds a plain-text crash report with timestamp, thread, Android level, device and, for
 * out-of-memory errors, heap figures. It writes the report to last_crash.txt, the file that
 * CrashFileCleaner deletes, and then sends telemetry. The telemetry holds the exception type, the
 * message (empty when null) and the first 2000 characters of the report. All of this happens
 * before the stored handler is called.
 */
package app.di;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.playlist.DevTelemetry;

import android.os.Build;

import com.beltaro.tv.CrystalPlayApp;

import kotlin.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.MapsKt;
import textio.StreamText;

/**
 * Catches uncaught exceptions, persists the report to filesDir/last_crash.txt,
 * sends a telemetry event, then passes the exception on to the previous handler.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final CrystalPlayApp app;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(CrystalPlayApp app, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        try {
            if (e instanceof OutOfMemoryError) {
                // Requests a collection first, so the report's strings and file output are more
                // likely to find room. A failure here is ignored.
                try { Runtime.getRuntime().gc(); } catch (Throwable ignored) {}
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // The US locale keeps the timestamp's digits and format the same on every device.
            pw.println("Example Player crash @ " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            pw.println("Thread: " + t.getName());
            pw.println("App version: 437 (code 437)");
            pw.println("Android: " + Build.VERSION.SDK_INT);
            pw.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL);
            if (e instanceof OutOfMemoryError) {
                Runtime rt = Runtime.getRuntime();
                // Figures are whole megabytes, truncated. For example, 100,663,296 bytes used
                // divided by 1,048,576 prints 96MB.
                long used = rt.totalMemory() - rt.freeMemory(), mb = 1024L * 1024L;
                pw.println("Heap: used=" + (used / mb) + "MB max=" + (rt.maxMemory() / mb) + "MB");
            }
            pw.println();
            e.printStackTrace(pw);
            pw.flush();
            File file = new File(app.getFilesDir(), "last_crash.txt");
            String report = sw.toString();
            Charset charset = Charsets.UTF_8;
            // A FileOutputStream without append replaces any earlier report. Try-with-resources
            // closes the stream even when the write fails.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                StreamText.write(stream, report, charset);
            }
            // Best-effort telemetry event with the head of the stack trace.
            DevTelemetry.track(app, "crash", MapsKt.mapOf(new Pair[]{
                    new Pair("thread", t.getName()),
                    new Pair("type", e.getClass().getSimpleName()),
                    new Pair("msg", e.getMessage() != null ? e.getMessage() : ""),
                    new Pair("stack_head", StringsKt.take(sw.toString(), 2000))}));
        } catch (Throwable ignored) { /* reporting must never throw */ }
        // This runs outside the try, so the previous handler still receives the crash when writing
        // or telemetry failed. With no previous handler, nothing further happens.
        if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
    }
}
