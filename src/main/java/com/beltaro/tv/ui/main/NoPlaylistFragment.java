/*
 * Shows a screen with a continue button, an icon and a text logo. onCreateView checks that all
 * three views exist and stores them in a binding, and onViewCreated sends their clicks to two
 * NoPlaylistClickListener variants.
 */
package com.beltaro.tv.ui.main;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.beltaro.tv.R;

import base.SettingsHost;

import binding.NoPlaylistFragmentBinding;

import app.tv.helpers.TvUtils;

import app.ui.handlers.NoPlaylistClickListener;

/**
 * Fragment shown when no playlist is available
 */
public final class NoPlaylistFragment extends SettingsHost {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public NoPlaylistFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_no_movie, container, false);

        int i = R.id.btn_continue;
        MaterialButton button = (MaterialButton) TvUtils.findViewByIdDeep(R.id.btn_continue, inflate);

        if (button != null) {
            i = R.id.btn_filter_enter;
            ImageView imageView = (ImageView) TvUtils.findViewByIdDeep(R.id.btn_filter_enter, inflate);

            if (imageView != null) {
                i = R.id.logo;
                TextView textView = (TextView) TvUtils.findViewByIdDeep(R.id.logo, inflate);

                if (textView != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    this.binding = new NoPlaylistFragmentBinding(root, button, imageView, textView);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }

        // Reached only when a lookup returned null, with i still set to that id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        NoPlaylistClickListener listener = new NoPlaylistClickListener(this, 0);

        NoPlaylistFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((ImageView) binding.imageView).setOnClickListener(listener);

        NoPlaylistFragmentBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((TextView) binding2.textView).setOnClickListener(listener);

        NoPlaylistFragmentBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        NoPlaylistClickListener listener2 = new NoPlaylistClickListener(this, 1);
        ((MaterialButton) binding3.button).setOnClickListener(listener2);
    }

}
