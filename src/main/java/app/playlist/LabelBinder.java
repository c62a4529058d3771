package app.playlist;

import android.widget.TextView;

/**
 * Binds a rating label to a card's tag view: "★ 7.5", hidden when the text is no valid rating
 * (AppUtils.setRatingText).
 */
public final class LabelBinder {
    private LabelBinder() {
    }

    public static void bind(TextView view, String text) {
        AppUtils.Companion.setRatingText(view, text);
    }
}
