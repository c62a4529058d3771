/*
 * Handles clicks for the dashboard's buttons, with the action code given at construction deciding
 * the effect: 0 goes back through the activity's back dispatcher, 1 renders the content view to a
 * PNG in the cache and offers it in a share chooser, 2 starts a playlist check unless one is
 * running, and any other code calls m on the object obtained for the fragment.
 */
package app.dashboard;

import app.playlist.RunningState;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.binding.DashboardBinding;

import com.beltaro.tv.ui.dashboard.DashboardFragment;

import kotlin.ResultKt;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.io.CloseableKt;

public final class DashboardClickListener implements android.view.View.OnClickListener {
    public final DashboardFragment fragment;
    // selects which dashboard button this listener serves
    public final int action;

    public DashboardClickListener(DashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                DashboardFragment dashboard = this.fragment;
                Context context = dashboard.T();
                DashboardBinding binding = dashboard.getBinding();
                if (binding != null) {
                    View contentView = binding.contentView;
                    if (contentView != null) {

                        // Bitmap.createBitmap rejects a zero width or height, so a view that has
                        // not been laid out yet ends the click without sharing anything.
                        if (contentView.getWidth() == 0 || contentView.getHeight() == 0) {
                            return;
                        }
                        final Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
                        final Canvas canvas = new Canvas(bitmap);
                        // The canvas is filled with a solid color before the view draws, so any
                        // area the view leaves transparent comes out in that color in the PNG.
                        canvas.drawColor(dashboard.o().getColor(2131099685, null));
                        contentView.draw(canvas);

                        final File shareDir = new File(context.getCacheDir(), "share");
                        // The mkdirs result is ignored because it is also false when the directory
                        // already exists; a real failure surfaces when the output stream opens.
                        boolean ignored = shareDir.mkdirs();
                        // The millisecond timestamp gives each share its own file name, so
                        // repeated shares do not overwrite one another.
                        final String filename = "mediabox-account-" + System.currentTimeMillis() + ".png";
                        final File imageFile = new File(shareDir, filename);
                        try {
                            final FileOutputStream out = new FileOutputStream(imageFile);
                            try {
                                boolean ignored2 = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            } catch (Throwable th) {
                                // closeFinally closes the stream and attaches any error from
                                // closing to the original throwable, which is then rethrown to the
                                // outer catch.
                                CloseableKt.closeFinally(out, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(out, null);
                        } catch (Exception e) {
                            Toast.makeText(context, "Couldn't save image: " + e.getMessage(), 1).show();
                            return;
                        } finally {
                            bitmap.recycle();
                        }

                        final String authority = context.getPackageName() + ".fileprovider";
                        final Uri uri = FileProvider.getUriForFile(context, authority, imageFile);

                        final Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("image/png");
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        // Flag 1 grants the receiving app read access to the content URI, which it
                        // needs to open the image.
                        shareIntent.addFlags(1);
                        dashboard.startActivity(Intent.createChooser(shareIntent, "Share account info"));
                    }
                    return;
                }
                return;
            }
            case 2: {
                DashboardFragment dashboard = this.fragment;
                // Starting only when the state is not a RunningState keeps repeated taps from
                // launching overlapping checks.
                if (!(dashboard.getPlaylistRefresh().state.getValue() instanceof RunningState)) {
                    dashboard.getPlaylistRefresh().startChecking();
                    break;
                }
                break;
            }
            default: {
                DashboardFragment dashboard = this.fragment;
                try {
                    N0.a_2.t(dashboard).m(2131428336, null, null);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
            }
        }
    }

}
