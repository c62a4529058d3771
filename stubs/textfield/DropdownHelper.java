// Stand-in under the shrunk name textfield.DropdownHelper: com.google.android.material.textfield.DropdownMenuEndIconDelegate
// (package-private there): the dropdown's text view, its end icon and the recorded popup state.
package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownHelper {
    public final TextInputLayout layout;
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public DropdownHelper(TextInputLayout layout, AutoCompleteTextView autoCompleteView) {
        this.layout = layout;
        this.autoCompleteView = autoCompleteView;
    }

    /** The end icon shows the popup state: activated while the popup is open. */
    public void updateEndIcon(boolean showing) {
        layout.setEndIconActivated(showing);
    }
}
