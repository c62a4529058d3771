/*
 * Turns a load progress percentage into a status message on one of the home screen's three labels:
 * variant 0 writes to channels, 1 to movies and any other value to series. Progress below 25 gives
 * the request message, 25 to 74 a download message with the percentage, and 75 or more the
 * indexing message.
 */
package app.ui.handlers;

import android.widget.TextView;

import app.binding.HomeFragmentBinding;

import com.beltaro.tv.ui.main.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeLoadProgressListener implements Function1 {
    public final int variant;
    public final HomeFragment fragment;

    public HomeLoadProgressListener(HomeFragment homeFragment, int variant) {
        this.variant = variant;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String text;
        TextView textView;
        // The argument must be a Number; any other type fails this cast with a ClassCastException.
        int progress = ((Number) obj).intValue();
        switch (this.variant) {
            case 0:
                if (progress < 25) {
                    text = "Requesting channels…";
                } else {
                    // For example, 50 gives "Downloading channels (50%)…" and 75 gives "Indexing
                    // channels…".
                    text = progress < 75 ? "Downloading channels (" + progress + "%)…" : "Indexing channels…";
                }
                HomeFragmentBinding homeFragmentBinding = this.fragment._binding;
                // When the binding or its label is null, the message is dropped and Unit is still
                // returned.
                if (homeFragmentBinding != null && (textView = homeFragmentBinding.channelsStatus) != null) {
                    textView.setText(text);
                }
                return Unit.INSTANCE;
            case 1:
                if (progress < 25) {
                    text = "Requesting movies…";
                } else {
                    text = progress < 75 ? "Downloading movies (" + progress + "%)…" : "Indexing movies…";
                }
                HomeFragmentBinding homeFragmentBinding2 = this.fragment._binding;
                if (homeFragmentBinding2 != null && (textView = homeFragmentBinding2.moviesStatus) != null) {
                    textView.setText(text);
                }
                return Unit.INSTANCE;
            default:
                if (progress < 25) {
                    text = "Requesting series…";
                } else {
                    text = progress < 75 ? "Downloading series (" + progress + "%)…" : "Indexing series…";
                }
                HomeFragmentBinding homeFragmentBinding3 = this.fragment._binding;
                if (homeFragmentBinding3 != null && (textView = homeFragmentBinding3.seriesStatus) != null) {
                    textView.setText(text);
                }
                return Unit.INSTANCE;
        }
    }
}
