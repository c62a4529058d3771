/*
 * Function that takes a File and acts on it for the recordings screen; the action is chosen by the
 * variant given at construction. Variant 0 logs a recording_play event and opens the file in
 * PlayerActivity. Variant 1 builds a dialog whose positive button carries a MultiClickListener for
 * the file. Any other variant shares the file through a chooser. Files are exposed as a
 * FileProvider content URI under the authority made of the package name plus ".fileprovider". Each
 * failure path shows a short toast, and every path returns Unit.
 */
package app.recordings;

import app.playlist.DevTelemetry;
import app.playlist.MultiClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.LruCache;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import java.io.File;
import java.util.Locale;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class FileAction implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final RecordingsFragment fragment;

    public FileAction(RecordingsFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = Unit.INSTANCE;
        final RecordingsFragment fragment = this.fragment;
        final File file = (File) obj;
        switch (this.variant) {
            case 0: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                // The argument must be a non-null File: the cast above fails for other types and
                // this check throws for null.
                Intrinsics.checkNotNullParameter(file, "file");
                final Context context = fragment.T();
                Set set = DevTelemetry.allowedDevices;
                kotlin.Pair[] pairs = new kotlin.Pair[4];
                pairs[0] = new kotlin.Pair("filename", file.getName());
                pairs[1] = new kotlin.Pair("ext", FilesKt.getExtension(file));
                // File.length() gives 0 and exists() gives false for a missing file, so the event
                // is still logged for one.
                Long size = file.length();
                pairs[2] = new kotlin.Pair("size_bytes", size);
                Boolean exists = file.exists();
                pairs[3] = new kotlin.Pair("exists", exists);
                DevTelemetry.track(context, "recording_play", MapsKt.mapOf(pairs));
                String authority = context.getPackageName() + ".fileprovider";
                Uri uri2;
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths. Any Throwable here becomes a "Cannot open"
                    // toast with its message, and no intent is sent.
                    uri2 = FileProvider.getUriForFile(context, authority, file);
                } catch (Throwable th) {
                    Toast.makeText(context, "Cannot open: " + th.getMessage(), 0).show();
                    return unit;
                }
                Intent intent = new Intent(context, PlayerActivity.class);
                // The content URI string goes in stream_url, the display name fills both
                // channel_name and vod_title, and is_vod is true.
                intent.putExtra("stream_url", uri2.toString());
                intent.putExtra("channel_name", RecordingsFragment.displayName(file));
                intent.putExtra("is_vod", true);
                intent.putExtra("vod_title", RecordingsFragment.displayName(file));
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving activity
                // read the content URI.
                intent.addFlags(1);
                fragment.X(intent);
                return unit;
            }
            case 1: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                Intrinsics.checkNotNullParameter(file, "file");
                h.h_2 builder = new h.h_2(fragment.T(), 2132148932);
                builder.j(2132083290);
                builder.a.f = file.getName();
                // Confirming hands the file and the fragment to MultiClickListener with variant 4;
                // the negative button is given no listener.
                builder.setPositiveButton(2132083457, new MultiClickListener(file, fragment, 4)).setNegativeButton(2132082805, null).k();
                return unit;
            }
            default: {
                LruCache cache = RecordingsFragment.THUMB_CACHE;
                Intrinsics.checkNotNullParameter(file, "file");
                Context context2 = fragment.T();
                String message;
                // Missing or zero-length files skip sharing and fall through to the "Nothing to
                // share" toast.
                if (file.exists() && file.length() != 0L) {
                    String authority = context2.getPackageName() + ".fileprovider";
                    Uri uriForFile;
                    try {
                        uriForFile = FileProvider.getUriForFile(context2, authority, file);
                    } catch (Throwable th) {
                        message = "Cannot share: " + th.getMessage();
                        Toast.makeText(context2, message, 0).show();
                        return unit;
                    }
                    // Locale.ROOT keeps the lowercasing independent of the device language, so
                    // CLIP.MKV maps to mkv and then to video/x-matroska.
                    String lowerCase = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    String str = "video/*";
                    switch (lowerCase) {
                        case "mp4":
                        case "mov":
                            str = "video/mp4";
                            break;
                        case "mkv":
                            str = "video/x-matroska";
                            break;
                        case "ts":
                            str = "video/mp2t";
                            break;
                        case "m4v":
                            str = "video/mp4";
                            break;
                    }
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType(str);
                    intent2.putExtra("android.intent.extra.STREAM", uriForFile);
                    intent2.putExtra("android.intent.extra.TITLE", RecordingsFragment.displayName(file));
                    // Same read-permission flag as the play path, so the chosen app can open the
                    // URI.
                    intent2.addFlags(1);
                    Object result;
                    try {
                        fragment.X(Intent.createChooser(intent2, "Share recording"));
                        result = unit;
                    } catch (Throwable th) {
                        // A Throwable from handing the chooser to the fragment is turned into a
                        // failed Result instead of propagating.
                        result = ResultKt.createFailure(th);
                    }
                    // Returns when E4.j.a gives null for the result; otherwise the code falls
                    // through to the "No app available to share" toast.
                    if (E4.j.a(result) == null) {
                        return unit;
                    }
                    message = "No app available to share";
                } else {
                    message = "Nothing to share";
                }
                Toast.makeText(context2, message, 0).show();
                return unit;
            }
        }
    }
}
