/*
 * Two play actions for a home poster item, chosen by kind. Kind 0 builds an intent and starts the
 * player activity itself, while the default hands the item to the fragment's own playStream.
 */
package app.advanced;

import app.playlist.ServerUrlHelper;

import android.content.Context;
import android.content.Intent;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;
import com.beltaro.tv.ui.player.PlayerActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PlayChannelAction implements Function0 {
    public final int kind;
    public final AdvancedHomeFragment fragment;
    public final AdvPoster item;

    public PlayChannelAction(AdvancedHomeFragment fragment, AdvPoster item, int id) {
        this.kind = id;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Object invoke() { switch (kind) {
        case 0: return openPlayer();
        default: return play();
    } }

    private Unit openPlayer() { int streamId = this.item.id;
        String explicitUrl = this.item.streamUrl;
        Context context = this.fragment.getContext();
        // A fragment without a context does nothing here, unlike requireContext, which would
        // throw.
        if (context != null) {
            // A non-blank stream URL on the item wins. Otherwise a live URL is built from the
            // saved server, username and password, each empty when unset, plus the item's id.
            String url = (explicitUrl != null && !StringsKt.isBlank(explicitUrl) ? explicitUrl : null);
            if (url == null) {
                String serverHost = this.fragment.getSettings().getServerUrl();
                if (serverHost == null) serverHost = "";
                String username = this.fragment.getSettings().getUsername();
                if (username == null) username = "";
                String password = this.fragment.getSettings().getPassword();
                if (password == null) password = "";
                url = ServerUrlHelper.liveUrl(serverHost, username, password, streamId);
            }
            Intent starter = new Intent(context, PlayerActivity.class);
            // The item's id is sent as stream_id and its title as channel_name, along with the
            // chosen URL and the poster as the logo.
            starter.putExtra("stream_id", streamId);
            starter.putExtra("channel_name", this.item.title);
            starter.putExtra("stream_url", url);
            starter.putExtra("logo_url", this.item.posterUrl);
            this.fragment.startActivity(starter);
        }
        return Unit.INSTANCE;
    }

    private Unit play() { this.fragment.playStream(this.item);
        return Unit.INSTANCE;
    }
}
