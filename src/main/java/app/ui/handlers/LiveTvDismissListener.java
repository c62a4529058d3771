/*
 * When the dialog is dismissed in any way, sets the view model's auth state back to null, so
 * observers of that state see it cleared.
 */
package app.ui.handlers;

public final class LiveTvDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final com.beltaro.tv.ui.main.LiveTvFragment fragment;

    public LiveTvDismissListener(com.beltaro.tv.ui.main.LiveTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        this.fragment.getViewModel().getAuthState().setValue(null);
    }
}
