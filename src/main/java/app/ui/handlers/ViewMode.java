package app.ui.handlers;

/** View mode: list or grid */
public enum ViewMode {
    /**
     * The two display modes for a list; neither carries any data.
     */
    LIST, GRID
}
