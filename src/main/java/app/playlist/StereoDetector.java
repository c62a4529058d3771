/*
 * Guesses a 3D layout from a title and a file path or URL, using regexes. Top-and-bottom tags win
 * over side-by-side tags. A bare 3D token with no 2D token falls back to side by side.
 */
package app.playlist;

import java.util.List;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.collections.CollectionsKt;

public abstract class StereoDetector {
    /**
     * Only the two resolution patterns are compiled without IGNORE_CASE.
     */
    public static final List<Regex> stereo3dPatterns = CollectionsKt.listOf(new Regex[]{
            new Regex("\\b3D[-_.]?DE\\b", RegexOption.IGNORE_CASE),
            new Regex("\\bH[-_.]?SBS\\b", RegexOption.IGNORE_CASE),
            new Regex("\\bHSBS\\b", RegexOption.IGNORE_CASE),
            new Regex("\\bHALF[-_. ]SBS\\b", RegexOption.IGNORE_CASE),
            new Regex("\\bSBS\\b", RegexOption.IGNORE_CASE),
            new Regex("\\b3D[-_. ]?SBS\\b", RegexOption.IGNORE_CASE),
            new Regex("[.(\\[]3D[.)\\]]", RegexOption.IGNORE_CASE),
            new Regex("\\b3D[-_. ]?BluRay\\b", RegexOption.IGNORE_CASE),
            new Regex("\\b3840x1080\\b"),
            new Regex("\\b1920x540\\b")
    });

    public static final List<Regex> overUnderPatterns = CollectionsKt.listOf(new Regex[]{
            new Regex("\\bH[-_.]?OU\\b", RegexOption.IGNORE_CASE),
            new Regex("\\bOU\\b", RegexOption.IGNORE_CASE),
            new Regex("\\bTAB\\b", RegexOption.IGNORE_CASE),
            new Regex("\\bTOP[-_. ]BOTTOM\\b", RegexOption.IGNORE_CASE),
            new Regex("\\b1920x2160\\b")
    });

    public static final Regex pattern3d = new Regex("\\b3D\\b", RegexOption.IGNORE_CASE);
    public static final Regex pattern2d = new Regex("\\b2D\\b", RegexOption.IGNORE_CASE);

    public static StereoMode detect(String title, String pathOrUrl) {
        StringBuilder combined = new StringBuilder();
        if (title != null && !StringsKt.isBlank(title)) {
            combined.append(title);
        }
        if (pathOrUrl != null && !StringsKt.isBlank(pathOrUrl)) {
            if (combined.length() > 0) combined.append(' ');
            // Only the last path segment is used, with any query removed; a string without '/' or
            // '?' is kept whole.
            String filename = StringsKt.substringAfterLast(pathOrUrl, '/', pathOrUrl);
            filename = StringsKt.substringBefore(filename, '?', filename);
            combined.append(filename);
        }
        String haystack = combined.toString();
        // Null or blank title and path together give NONE.
        if (StringsKt.isBlank(haystack)) return StereoMode.NONE;

        boolean overUnder = false;
        // Each list is scanned only until its first hit; the two results are weighed afterwards.
        for (Regex pattern : overUnderPatterns) {
            if (pattern.containsMatchIn(haystack)) {
                overUnder = true;
                break;
            }
        }
        boolean sbs = false;
        for (Regex pattern : stereo3dPatterns) {
            if (pattern.containsMatchIn(haystack)) {
                sbs = true;
                break;
            }
        }

        // Over-under is checked first, so "Movie 3D H-OU" gives TAB.
        if (overUnder) return StereoMode.TAB;
        if (sbs) return StereoMode.SBS;

        // Last resort: "Movie 3D" gives SBS, but "Movie 3D 2D" gives NONE, because any 2D token
        // vetoes it.
        boolean has3d = pattern3d.containsMatchIn(haystack) && !pattern2d.containsMatchIn(haystack);
        return has3d ? StereoMode.SBS : StereoMode.NONE;
    }
}
