// Stand-in under the shrunk name h2.a_2: R8's outlines of the API 26 picture-in-picture calls
// (android.app.PictureInPictureParams.Builder and Activity.enterPictureInPictureMode).
package h2;

import android.app.Activity;
import android.app.PictureInPictureParams;

public final class a_2 {
    /** new PictureInPictureParams.Builder() (its result unused) */
    public static PictureInPictureParams.Builder r() {
        return new PictureInPictureParams.Builder();
    }

    /** new PictureInPictureParams.Builder() */
    public static PictureInPictureParams.Builder c() {
        return new PictureInPictureParams.Builder();
    }

    /** activity.enterPictureInPictureMode(params) */
    public static boolean x(Activity activity, PictureInPictureParams params) {
        return activity.enterPictureInPictureMode(params);
    }
}
