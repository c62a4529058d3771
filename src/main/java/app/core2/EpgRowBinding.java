package app.core2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One holder class for three small view sets, filled field by field by whoever builds it; kind
 * tells them apart: an EPG channel row (channel icon and name, now and next), the watch library
 * screen (toolbar, search, filter chips, list, empty state) and the add-playlist dialog (name,
 * server URL, username, password, type). Fields a kind does not use stay null.
 */
public final class EpgRowBinding {
    public final int kind;
    public View root;

    public ImageView channelIcon;
    public TextView channelName;
    public View currentIndicator;
    public TextView currentTitle;
    public View nextIndicator;
    public TextView nextTitle;

    public MaterialToolbar toolbar;
    public TextInputLayout searchLayout;
    public TextInputEditText searchInput;
    public ChipGroup chipGroup;
    public RecyclerView recyclerView;
    public LinearLayout emptyState;

    public TextInputEditText name;
    public TextInputEditText serverUrl;
    public TextInputEditText username;
    public TextInputEditText password;
    public TextInputLayout usernameLayout;
    public TextInputLayout passwordLayout;
    public AutoCompleteTextView typeDropdown;
    public Object nameInput;
    public Object urlInput;
    public Object serverUrlInput;
    public Object usernameInput;
    public Object passwordInput;
    public Object typeInput;

    public EpgRowBinding(int kind) {
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
