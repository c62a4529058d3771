package app.playlist;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class StereoDetector {
    public static final List<a5.h_2> stereo3dPatterns = CollectionsKt.listOf(new a5.h_2[]{
            new a5.h_2("\\b3D[-_.]?DE\\b", 0),
            new a5.h_2("\\bH[-_.]?SBS\\b", 0),
            new a5.h_2("\\bHSBS\\b", 0),
            new a5.h_2("\\bHALF[-_. ]SBS\\b", 0),
            new a5.h_2("\\bSBS\\b", 0),
            new a5.h_2("\\b3D[-_. ]?SBS\\b", 0),
            new a5.h_2("[.(\\[]3D[.)\\]]", 0),
            new a5.h_2("\\b3D[-_. ]?BluRay\\b", 0),
            new a5.h_2("\\b3840x1080\\b"),
            new a5.h_2("\\b1920x540\\b")
    });

    public static final List<a5.h_2> overUnderPatterns = CollectionsKt.listOf(new a5.h_2[]{
            new a5.h_2("\\bH[-_.]?OU\\b", 0),
            new a5.h_2("\\bOU\\b", 0),
            new a5.h_2("\\bTAB\\b", 0),
            new a5.h_2("\\bTOP[-_. ]BOTTOM\\b", 0),
            new a5.h_2("\\b1920x2160\\b")
    });

    public static final a5.h_2 pattern3d = new a5.h_2("\\b3D\\b", 0);
    public static final a5.h_2 pattern2d = new a5.h_2("\\b2D\\b", 0);

    /**
     * Title and file name are joined by a space, so a token cannot run across the two. Blank input
     * gives NONE.
     */
    public static StereoMode detect(String title, String pathOrUrl) {
        StringBuilder combined = new StringBuilder();
        if (title != null && !a5.j.K0(title)) {
            combined.append(title);
        }
        if (pathOrUrl != null && !a5.j.K0(pathOrUrl)) {
            if (combined.length() > 0) combined.append(' ');
            String filename = a5.j.W0(pathOrUrl, '/', pathOrUrl);
            filename = a5.j.X0(filename, '?');
            combined.append(filename);
        }
        String haystack = combined.toString();
        if (a5.j.K0(haystack)) return StereoMode.NONE;

        boolean overUnder = false;
        for (a5.h_2 pattern : overUnderPatterns) {
            if (pattern.a(haystack)) {
                overUnder = true;
                break;
            }
        }
        boolean sbs = false;
        for (a5.h_2 pattern : stereo3dPatterns) {
            if (pattern.a(haystack)) {
                sbs = true;
                break;
            }
        }

        // Over-under wins when both families match.
        if (overUnder) return StereoMode.TAB;
        if (sbs) return StereoMode.SBS;

        // A bare "3D" token counts as SBS unless "2D" also appears.
        boolean has3d = pattern3d.a(haystack) && !pattern2d.a(haystack);
        return has3d ? StereoMode.SBS : StereoMode.NONE;
    }
}
