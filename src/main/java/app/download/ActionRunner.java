/*
 * Holds one deferred action as a branch number plus three untyped slots, and a() dispatches on the
 * branch to a private method that casts the slots back to the types given in the constructor
 * comments. The two download branches resolve the storage location once and pass it to each
 * builder function to get DownloadItems. They move adult items to private storage, request
 * notification permissions and hand a job with GlobalScope and Dispatchers.getIO() to c5.z_2.t
 * before toasting. The recording branch chooses a file name and writer from the stream URL, then
 * decides from the file left on disk whether a failure is rethrown or only logged.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.playlist.PrefsManager;
import app.recording.RecordingFormat;
import app.recording.StreamRecorder;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.beltaro.tv.R;
import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.main.LiveTvFragment;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Deferred action; {@code branch} selects enqueueing one episode (0), a list of
 *  episodes (1), recording a stream (2) or toggling a channel favourite (other). */
public final class ActionRunner implements S4.a_2 {
    /**
     * Values other than 0, 1 and 2 all fall to invokePlayChannel in a().
     */
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;

    // branch 1 — first=Activity, second=PrefsManager, third=list of item builders.
    public ActionRunner(Activity activity, PrefsManager prefs, ArrayList builders) {
        this.branch = 1; this.first = activity; this.second = prefs; this.third = builders;
    }

    // branch 0 — first=Activity, second=PrefsManager, third=item builder.
    // branch 2 — first=streamUrl, second=title, third=StreamRecorder.
    // other   — first=Channel, second=Context, third=LiveTvFragment (host).
    public ActionRunner(Object third, Object first, Object second, int branch) {
        // The first parameter is stored in third, not first, so a branch 0 caller passes the
        // builder, then the Activity, then the prefs, then 0.
        this.branch = branch; this.third = third; this.first = first; this.second = second;
    }

    @Override
    public final Object a() {
        switch (branch) {
            case 0:
                return invokeEnqueueEpisode();
            case 1:
                return invokeEnqueueSeason();
            case 2:
                return invokeRecordHls();
            default:
                return invokePlayChannel();
        }
    }

    private Object invokeEnqueueEpisode() {
        Activity activity = (Activity) first;
        PrefsManager prefs = (PrefsManager) second;
        kotlin.jvm.functions.Function1 builder = (kotlin.jvm.functions.Function1) third;
        String loc = DownloadHelper2.downloadStorageLocation(activity, prefs);
        DownloadItem item = (DownloadItem) builder.invoke(loc);
        // An adult item on public_sd or private_sd becomes private_sd, and any other storage,
        // public included, becomes private. For example, "public" gives "private" and "public_sd"
        // gives "private_sd".
        if (item.getAdult()) {
            String storage = item.getStorage();
            item = DownloadItem.copy(item,
                    !storage.equals("public_sd") && !storage.equals("private_sd") ? "private" : "private_sd",
                    null, null, 0, 0L, 0L, 0L, 8380415);
        }
        // Only storage exactly equal to "public" sets the flag, and after the adult rewrite an
        // adult item never reaches this line as public.
        boolean needsPublicDirs = Intrinsics.areEqual(item.getStorage(), "public");
        DownloadHelper2.requestNotificationPermissions(activity, needsPublicDirs);
        // The toast below shows at once; it does not wait for the ResumeDownloadJob handed over
        // here.
        c5.z_2.t(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new ResumeDownloadJob(item, null), 2);
        Toast.makeText(activity,
                "Added to Downloads. It starts when you go back to the Dashboard.",
                Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

    private Object invokeEnqueueSeason() {
        Activity activity = (Activity) first;
        PrefsManager prefs = (PrefsManager) second;
        List<kotlin.jvm.functions.Function1> builders = (List<kotlin.jvm.functions.Function1>) third;
        String loc = DownloadHelper2.downloadStorageLocation(activity, prefs);
        // Builders is a List, so its size is always used as the capacity and the default of 10
        // never applies.
        java.util.ArrayList<DownloadItem> items = new java.util.ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(builders, 10));
        for (kotlin.jvm.functions.Function1 b : builders) {
            DownloadItem item = (DownloadItem) b.invoke(loc);
            if (item.getAdult()) {
                String storage = item.getStorage();
                item = DownloadItem.copy(item,
                        !storage.equals("public_sd") && !storage.equals("private_sd") ? "private" : "private_sd",
                        null, null, 0, 0L, 0L, 0L, 8380415);
            }
            items.add(item);
        }
        // One item with public storage is enough to set the flag for the whole batch.
        boolean needsPublicDirs = false;
        {
            for (DownloadItem it : items) {
                if (Intrinsics.areEqual(it.getStorage(), "public")) { needsPublicDirs = true; break; }
            }
        }
        DownloadHelper2.requestNotificationPermissions(activity, needsPublicDirs);
        c5.z_2.t(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new QueueTimestampUpdater(items, null), 2);
        // The plural follows the count: one builder gives "1 episode", three give "3 episodes",
        // and an empty list gives "0 episodes".
        Toast.makeText(activity,
                items.size() + " episode" + (items.size() == 1 ? "" : "s")
                        + " added to Downloads. They start when you go back to the Dashboard.",
                Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

    private Object invokeRecordHls() {
        String streamUrl = (String) first;
        String title = (String) second;
        StreamRecorder recorder = (StreamRecorder) third;
        Context context = recorder.getContext();
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        File dir = context.getExternalFilesDir("Recordings");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Recordings");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Pattern unsafe = Pattern.compile("[^A-Za-z0-9._-]");
        // Each character other than a letter, digit, dot, underscore or dash becomes an
        // underscore, and the result is cut to 60 characters. For example, "News: Live!" becomes
        // "News__Live_".
        String safeTitle = StringsKt.take(unsafe.matcher(title).replaceAll("_"), 60);
        // Replacement never yields whitespace, so only an empty title reaches the "recording"
        // fallback.
        if (StringsKt.isBlank(safeTitle)) {
            safeTitle = "recording";
        }
        // The stamp has second resolution, so two recordings of one title started in different
        // seconds get distinct names.
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        String path;
        try {
            // Taking the URI path keeps a query string out of the extension. If parsing throws or
            // the URI has no path, the whole URL is used.
            URI u = new URI(streamUrl);
            path = u.getPath();
            if (path == null) path = streamUrl;
        } catch (Exception e) {
            path = streamUrl;
        }
        // With no dot the extension is empty. A path such as /v1.2/stream yields "2/stream", which
        // matches nothing below and falls to the .ts case.
        String ext = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);

        // Output file name and writer depend on the source: bundled asset, HLS playlist or raw stream.
        Pair<File, RecordingFormat> target;
        // The asset check ignores case. An asset keeps its own extension, or gets mp4 when it has
        // none.
        if (StringsKt.startsWith(streamUrl, "file:///android_asset/", true)) {
            target = new Pair<>(new File(dir, safeTitle + "_" + stamp + "." + (StringsKt.isBlank(ext) ? "mp4" : ext)),
                    RecordingFormat.ASSET);
        } else if (ext.equals("m3u8")) {
            target = new Pair<>(new File(dir, safeTitle + "_" + stamp + ".ts"), RecordingFormat.HLS);
        } else if (ArraysKt.toSet(new String[]{"ts", "mp4", "mkv", "avi"}).contains(ext)) {
            target = new Pair<>(new File(dir, safeTitle + "_" + stamp + "." + ext), RecordingFormat.RAW);
        } else {
            target = new Pair<>(new File(dir, safeTitle + "_" + stamp + ".ts"), RecordingFormat.RAW);
        }
        File saved = target.getFirst();
        RecordingFormat format = target.getSecond();
        // The output file is set before any writer runs; every outcome below either clears it to
        // null or sets it again.
        recorder.setOutputFile(saved);

        Throwable cause = null;
        try {
            // Ordinals 0, 1 and 2 go to recordAsset, recordHls and recordRaw, so reordering
            // RecordingFormat's constants would change which writer runs.
            int ordinal = format.ordinal();
            if (ordinal == 0) {
                recorder.recordAsset(saved, streamUrl);
            } else if (ordinal == 1) {
                recorder.recordHls(saved, streamUrl);
            } else if (ordinal == 2) {
                recorder.recordRaw(saved, streamUrl);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } catch (Throwable t) {
            cause = t;
        }
        // An empty file is deleted and the output cleared. Without a failure, the method still
        // returns the path of the deleted file.
        if (saved.exists() && saved.length() == 0) {
            try {
                saved.delete();
            } catch (Throwable ignored) { }
            recorder.setOutputFile(null);
            // sneakyThrow rethrows the original throwable unwrapped, including checked exceptions.
            if (cause != null) throw sneakyThrow(cause);
        } else if (cause != null && !saved.exists()) {
            // Without any file the output is cleared and the failure rethrown.
            recorder.setOutputFile(null);
            throw sneakyThrow(cause);
        } else {
            // With bytes on disk a failure is only logged and the method returns normally.
            if (cause != null) Log.w("StreamRecorder",
                    "Recording aborted with bytes on disk: " + cause.getMessage());
            recorder.setOutputFile(saved);
            // A verification failure is swallowed and does not stop publishing.
            try { recorder.verifyRecording(saved); }
            catch (Throwable ignored) { }
            // Publishing runs only when the recorder asks for a public copy and the file still has
            // bytes; a publish failure is only logged.
            if (recorder.getPublicCopy() && saved.exists() && saved.length() > 0) {
                try { recorder.publishToMediaStore(saved, title); }
                catch (Throwable pub) { Log.w("StreamRecorder",
                        "Gallery publish failed: " + pub.getMessage()); }
            }
            // The returned path follows the recorder's output file after verification and
            // publishing, and keeps saved if that is null.
            File out = recorder.getOutputFile();
            if (out != null) saved = out;
        }
        return saved.getAbsolutePath();
    }

    private Object invokePlayChannel() {
        Channel channel = (Channel) first;
        Context prefsContext = (Context) second;
        LiveTvFragment host = (LiveTvFragment) third;
        // playChannel toggles the stored favourite; the channel still holds the state before it,
        // so the toast tells the opposite.
        host.getViewModel().playChannel(channel);
        int msg = channel.isFavorite() ? R.string.removed_from_favorites : R.string.added_to_favorites;
        // The toast uses the Context from the second slot, not the fragment.
        Toast.makeText(prefsContext, msg, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    /** Rethrows a throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared. The RuntimeException
        // return type lets callers write throw sneakyThrow(...), though it never returns.
        throw (T) thrown;
    }
}
