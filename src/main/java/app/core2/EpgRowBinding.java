package app.core2;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One holder of view references shared by several screens: a guide row (item_epg_channel), the
 * watch library screen and the playlist form dialog. Each caller looks its views up, creates the
 * holder with kind 0 and fills only the fields of its own layout; the others stay null. Fields that
 * Java callers cast on read are kept as Object.
 */
public final class EpgRowBinding {
    public final int kind;

    public Object root;

    // guide row (item_epg_channel)
    public Object channelIcon;
    public Object channelName;
    public Object currentIndicator;
    public Object currentTitle;
    public Object nextIndicator;
    public Object nextTitle;

    // watch library screen
    public Object chipGroup;
    public Object emptyState;
    public Object recyclerView;
    public Object searchInput;
    public Object searchLayout;
    public Object toolbar;

    // playlist form dialog
    public TextInputEditText name;
    public TextInputEditText serverUrl;
    public TextInputEditText username;
    public TextInputEditText password;
    public AutoCompleteTextView typeDropdown;
    public TextInputLayout passwordLayout;
    public TextInputLayout usernameLayout;
    public Object nameInput;
    public Object urlInput;
    public Object serverUrlInput;
    public Object usernameInput;
    public Object passwordInput;
    public Object typeInput;

    public EpgRowBinding(int kind) {
        this.kind = kind;
    }
}
