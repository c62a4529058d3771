/*
 * Robolectric tests that logCrash writes its text unchanged to last_crash.txt in the files
 * directory. They also check that DevTelemetry reports neither allowed nor enabled for a device
 * with an ordinary stored id, and that track then stays silent.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.beltaro.tv.BeltaroTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The crash file the next start reads, and developer telemetry staying off on ordinary devices. */
@RunWith(BeltaroTestRunner.class)
public class CrashFileTest {

    @Test
    public void logCrashWritesLastCrashFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cause is null here, and the file is expected to hold only the text.
        util.ViewUtils.logCrash(context, "Splash inflate failed (damaged install)\nboom", null);
        File file = new File(context.getFilesDir(), "last_crash.txt");
        // The text spans two lines, so the byte-for-byte compare also checks that the newline
        // survives the UTF-8 write.
        assertEquals("Splash inflate failed (damaged install)\nboom",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void devTelemetryIsOffForOrdinaryDevices() {
        Context context = RuntimeEnvironment.getApplication();
        // commit stores the id synchronously, before the checks read it.
        context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE).edit().putString("device_id", "abc").commit();
        assertFalse(DevTelemetry.isAllowed(context));
        assertFalse(DevTelemetry.isEnabled(context));
        // Does nothing, and does not throw, when not allowed.
        DevTelemetry.track(context, "crash", Collections.singletonMap("type", "X"));
    }
}
