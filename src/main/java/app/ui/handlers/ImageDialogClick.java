/*
 * Dialog button listener that passes its stored text, together with the value returned by the
 * fragment's T(), to com.bumptech.glide.d_2.A. The same call runs whatever actionId holds, and the
 * index of the pressed button is not used.
 */
package app.ui.handlers;

public final class ImageDialogClick implements android.content.DialogInterface.OnClickListener {
    public final int actionId;
    public final com.beltaro.tv.ui.main.HomeFragment fragment;
    public final java.lang.String text;

    public ImageDialogClick(com.beltaro.tv.ui.main.HomeFragment fragment, java.lang.String str, int i) {
        this.actionId = i;
        this.fragment = fragment;
        this.text = str;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                com.bumptech.glide.d_2.A(this.fragment.T(), this.text);
                return;
            default:
                com.bumptech.glide.d_2.A(this.fragment.T(), this.text);
                return;
        }
    }
}
