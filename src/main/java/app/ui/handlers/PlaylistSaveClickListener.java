/*
 * Reads the playlist form when the save button is pressed and requires a name and a URL. When both
 * are present it launches PlaylistSaveCoroutine in the fragment's lifecycle scope with the trimmed
 * values, the chosen type, the playlist and isEditing. Validation failures only show a short toast
 * and launch nothing.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.textfield.TextInputEditText;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.PlaylistFragment;

import app.core2.EpgRowBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class PlaylistSaveClickListener implements DialogInterface.OnClickListener {
    public final EpgRowBinding formViews;
    public final PlaylistFragment fragment;
    public final boolean isEditing;
    public final Playlist playlist;

    public PlaylistSaveClickListener(EpgRowBinding formViews, PlaylistFragment fragment, boolean isEditing,
            Playlist playlist) {
        this.formViews = formViews;
        this.fragment = fragment;
        this.isEditing = isEditing;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List list = PlaylistFragment.cachedSlots;

        EpgRowBinding binding = formViews;
        // Name, URL, username and password are trimmed at both ends before validation and saving.
        String name = StringsKt.trim(String.valueOf(((TextInputEditText) binding.nameInput).getText())).toString();
        String url = StringsKt.trim(String.valueOf(((TextInputEditText) binding.urlInput).getText())).toString();
        String username = StringsKt.trim(String.valueOf(((TextInputEditText) binding.usernameInput).getText())).toString();
        String password = StringsKt.trim(String.valueOf(((TextInputEditText) binding.passwordInput).getText())).toString();
        // The type text is not trimmed.
        String typeText = ((AutoCompleteTextView) binding.typeInput).getText().toString();

        PlaylistFragment fragment = this.fragment;
        // Only an exact match with the string resource selects "m3u". Any other text, including an
        // empty field, saves the playlist as "xtream".
        String type = Intrinsics.areEqual(typeText, fragment.p(2132083396)) ? "m3u" : "xtream";

        // The name is checked before the URL, so when both are blank only the name toast appears.
        // Username and password may be blank.
        if (StringsKt.isBlank(name)) {
            Toast.makeText(fragment.T(), 2132083217, 0).show();
        } else if (StringsKt.isBlank(url)) {
            Toast.makeText(fragment.T(), 2132083322, 0).show();
        } else {
            // The lambda captures the values read above, so later edits to the form do not change
            // what is saved.
            c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, (scope, cont) -> new PlaylistSaveCoroutine(playlist, fragment, url, username, password, type, name, isEditing).invoke(scope, cont), 3);
        }
    }
}
