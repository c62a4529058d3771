/*
 * Forwards every TextureView surface callback to an optional wrapped listener and stamps the
 * player activity's lastSurfaceFrameAt with the time of each frame update. The delegate may be
 * null: the available and size-changed callbacks then do nothing, and the destroy callback reports
 * true. The frame stamp is written before delegation, so it is set even when no delegate exists.
 */
package app.player.tasks;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.beltaro.tv.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps another surface texture listener: records the time of each frame
 * update in lastSeekMs, and delegates when non-null.
 */
public final class DelegatingSurfaceListener implements TextureView.SurfaceTextureListener {
    /**
     * May be null; each callback checks it before forwarding.
     */
    public final TextureView.SurfaceTextureListener delegate;
    public final PlayerActivity activity;

    public DelegatingSurfaceListener(TextureView.SurfaceTextureListener surfaceTextureListener, PlayerActivity playerActivity) {
        this.delegate = surfaceTextureListener;
        this.activity = playerActivity;
    }

    @Override // Landroid/view/TextureView$SurfaceTextureListener;->onSurfaceTextureAvailable(Landroid/graphics/SurfaceTexture;II)V
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // checkNotNullParameter throws on a null texture before any delegate sees it.
        Intrinsics.checkNotNullParameter(surfaceTexture, "s");
        TextureView.SurfaceTextureListener surfaceTextureListener = this.delegate;
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(surfaceTexture, i, i2);
        }
    }

    @Override // Landroid/view/TextureView$SurfaceTextureListener;->onSurfaceTextureDestroyed(Landroid/graphics/SurfaceTexture;)Z
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "s");
        TextureView.SurfaceTextureListener surfaceTextureListener = this.delegate;
        // With no delegate this returns true, which lets TextureView release the SurfaceTexture
        // itself.
        return surfaceTextureListener != null ? surfaceTextureListener.onSurfaceTextureDestroyed(surfaceTexture) : true;
    }

    @Override // Landroid/view/TextureView$SurfaceTextureListener;->onSurfaceTextureSizeChanged(Landroid/graphics/SurfaceTexture;II)V
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "s");
        TextureView.SurfaceTextureListener surfaceTextureListener = this.delegate;
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureSizeChanged(surfaceTexture, i, i2);
        }
    }

    @Override // Landroid/view/TextureView$SurfaceTextureListener;->onSurfaceTextureUpdated(Landroid/graphics/SurfaceTexture;)V
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "s");
        // Milliseconds since the epoch from System.currentTimeMillis, so the stamp follows the
        // device wall clock rather than a monotonic clock.
        long currentTimeMillis = System.currentTimeMillis();
        PlayerActivity playerActivity = this.activity;
        playerActivity.lastSurfaceFrameAt = currentTimeMillis;

        TextureView.SurfaceTextureListener surfaceTextureListener = this.delegate;
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(surfaceTexture);
        }
    }
}
