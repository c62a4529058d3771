/*
 * Turns a raw title into a styled SpannableStringBuilder. A short prefix before the first '|' is
 * split off and made bold, and a trailing quality tag is split off, shrunk and tinted. The public
 * buildTitleSpan does the parsing, and the private overload only assembles the text and spans.
 */
package app.playlist;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card-title formatting.
 *
 * A short prefix (1-6 chars before '|') becomes bold and is followed by the name.
 * A known quality tag at the end of the name is moved after two spaces,
 * smaller in size (×0.7) and in the given faint color.
 */
public abstract class TitleFormatter {
    /**
     * The first match wins, so order matters: "Film RAW 60fps" matches "RAW 60fps" before "60fps"
     * is tried, and "UHD 3840P" comes before "3840P" for the same reason.
     */
    public static final List<String> QUALITY_TAGS = ArraysKt.asList(
            new String[]{"HD/RAW", "HD/4K", "RAW 60fps", "UHD 3840P", "RAW", "UHD", "FHD", "HEVC", "hevc", "3840P", "4K", "8K", "60fps", "HD"});

    public static SpannableStringBuilder buildTitleSpan(int faintColor, String raw) {
        Intrinsics.checkNotNullParameter(raw, "name");

        String trimmed = StringsKt.trim(raw).toString();
        String prefix = null;
        String mainPart;

        int pipe = StringsKt.indexOf(trimmed, '|', 0, false);
        // Only the first '|' counts, and only at index 1 to 6. A leading "|News", or a pipe at
        // index 7 or later, leaves the whole trimmed string as the main part.
        if (1 <= pipe && pipe < 7) {
            String left = trimmed.substring(0, pipe);
            Intrinsics.checkNotNullExpressionValue(left, "substring(...)");
            prefix = StringsKt.trim(left).toString();
            String right = trimmed.substring(pipe + 1);
            Intrinsics.checkNotNullExpressionValue(right, "substring(...)");
            mainPart = StringsKt.trim(right).toString();
        } else {
            mainPart = trimmed;
        }

        // Extract quality tag (checked in list order, case-insensitive, must follow a space)
        String qualityTag = null;
        for (String tag : QUALITY_TAGS) {
            // The match ignores case but keeps the list spelling, so "Film hd" yields the tag
            // "HD". The required space means "FilmHD" gets no tag.
            if (StringsKt.endsWith(mainPart, " " + tag, true)) {
                qualityTag = tag;
                String stripped = mainPart.substring(0, mainPart.length() - tag.length() - 1);
                Intrinsics.checkNotNullExpressionValue(stripped, "substring(...)");
                mainPart = StringsKt.trim(stripped).toString();
                break;
            }
        }

        return buildTitleSpan(prefix, mainPart, qualityTag, faintColor);
    }

    private static SpannableStringBuilder buildTitleSpan(String prefix, String main, String tag, int color) {
        Intrinsics.checkNotNullParameter(main, "main");
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // Example: "US| Movie 4K" becomes "US|  Movie  4K", with "US|" in bold and "  4K" at 0.7
        // size in faintColor. The two spaces before the tag sit inside the tag's spans.
        if (prefix != null) {
            int start = sb.length();
            sb.append(prefix);
            sb.append('|');
            sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, sb.length(), 33);
            sb.append("  ");
        }

        sb.append(main);

        if (tag != null) {
            int start = sb.length();
            sb.append("  ");
            sb.append(tag);
            sb.setSpan(new RelativeSizeSpan(0.7f), start, sb.length(), 33);
            sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), 33);
        }

        return sb;
    }
}
