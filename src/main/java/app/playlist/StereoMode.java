package app.playlist;

/** 3D stereoscopic mode for Side-by-Side or Top-and-Bottom content. */
public enum StereoMode {
    /** Standard 2D mode (no 3D transform). */
    NONE,
    /** Side-by-Side: left/right eye views are side by side in a wide frame. */
    SBS,
    /** Top-and-Bottom: left/right eye views are stacked vertically in a tall frame. */
    TAB,
    /** Force the left eye view. */
    FORCE_2D_LEFT,
    /** Force the right eye view. */
    FORCE_2D_RIGHT;
}
