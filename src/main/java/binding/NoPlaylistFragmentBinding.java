package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the no-playlist screen (fragment_no_movie): the add-playlist button, the image and the
 * text. NoPlaylistFragment looks them up itself and hands them in.
 */
public final class NoPlaylistFragmentBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final ImageView imageView;
    public final TextView textView;

    public NoPlaylistFragmentBinding(ConstraintLayout root, MaterialButton button, ImageView imageView, TextView textView) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
