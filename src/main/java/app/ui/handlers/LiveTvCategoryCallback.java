/*
 * Single-argument callback for the live TV fragment, with actionId choosing how the argument is
 * used. Ids 0 to 4 take a Category, ids 5 to 7 a Channel, and 8 and any other id a list index.
 * Most branches hand off to a fragment method and return Unit, but id 2 returns whether it started
 * a new load. Ids 2 and 5 also read and write fragment fields directly (the pending category task
 * and id, the preview channel, the loading spinner), so they share that state with the fragment's
 * own scheduling and playback code.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvCategoryCallback implements kotlin.jvm.functions.Function1 {
    public final int actionId;
    public final com.beltaro.tv.ui.main.LiveTvFragment fragment;

    public LiveTvCategoryCallback(com.beltaro.tv.ui.main.LiveTvFragment liveTvFragment, int i) {
        this.actionId = i;
        this.fragment = liveTvFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0: {
                // Each branch casts obj to the type it expects. A caller passing the wrong type
                // for an id gets a ClassCastException.
                com.beltaro.tv.data.model.Category it = (com.beltaro.tv.data.model.Category) obj;
                this.fragment.loadChannelsForCategory(it);
                return Unit.INSTANCE;
            }
            case 1: {
                com.beltaro.tv.data.model.Category it2 = (com.beltaro.tv.data.model.Category) obj;
                this.fragment.scheduleCategoryLoad(it2);
                return Unit.INSTANCE;
            }
            case 2: {
                com.beltaro.tv.data.model.Category it3 = (com.beltaro.tv.data.model.Category) obj;
                com.beltaro.tv.ui.main.LiveTvFragment liveTv = this.fragment;
                com.beltaro.tv.data.model.Category selected = (com.beltaro.tv.data.model.Category) liveTv.getViewModel().getSelectedCategoryFlow().getValue();
                boolean changed;
                // Ids are compared, not Category objects. A null selection counts as different, so
                // the first pick always loads.
                if (!Intrinsics.areEqual(selected != null ? selected.getId() : null, it3.getId())) {
                    java.lang.Runnable pendingTask = liveTv.categoryLoadTask;
                    // Any task still pending on categoryHandler is removed before loading
                    // directly. Otherwise it could run later and load an older category.
                    if (pendingTask != null) {
                        liveTv.categoryHandler.removeCallbacks(pendingTask);
                    }
                    liveTv.categoryLoadTask = null;
                    liveTv.pendingCategoryId = it3.getId();
                    liveTv.loadChannelsForCategory(it3);
                    changed = true;
                } else {
                    changed = false;
                }
                // The result is boxed to a Boolean; it is true only when a new load was started
                // here.
                return changed;
            }
            case 3: {
                com.beltaro.tv.data.model.Category it4 = (com.beltaro.tv.data.model.Category) obj;
                this.fragment.onCategorySelected(it4);
                return Unit.INSTANCE;
            }
            case 4: {
                com.beltaro.tv.data.model.Category it5 = (com.beltaro.tv.data.model.Category) obj;
                this.fragment.scheduleCategoryLoad(it5);
                return Unit.INSTANCE;
            }
            case 5: {
                com.beltaro.tv.data.model.Channel it6 = (com.beltaro.tv.data.model.Channel) obj;
                com.beltaro.tv.ui.main.LiveTvFragment liveTv2 = this.fragment;
                // Without a player view, the channel goes straight to fullscreen playback.
                // Otherwise the choice depends on whether a player exists and currentChannel has
                // this stream id.
                if (liveTv2.playerView != null) {
                    if (liveTv2.player != null) {
                        com.beltaro.tv.data.model.Channel channel = liveTv2.currentChannel;
                        // Channels match by stream id. For example, with currentChannel on stream
                        // 101, a click on 101 goes on to the check below, while a click on 205
                        // calls loadChannel for 205.
                        if (channel != null && channel.getStreamId() == it6.getStreamId()) {
                            java.lang.Integer currentStreamId = liveTv2.currentStreamId;
                            int streamId = it6.getStreamId();
                            // When currentStreamId is null or holds another id, the channel is
                            // only remembered in previewChannel and the spinner is shown. When it
                            // matches, previewChannel is cleared and startPreview runs.
                            if (currentStreamId == null || currentStreamId.intValue() != streamId) {
                                liveTv2.previewChannel = it6;
                                android.view.View view = liveTv2.loadingSpinner;
                                if (view != null) {
                                    view.setVisibility(0);
                                }
                            } else {
                                liveTv2.previewChannel = null;
                                liveTv2.startPreview(it6);
                            }
                        } else {
                            com.beltaro.tv.ui.main.LiveTvFragment.loadChannel(liveTv2, it6, false, 0, 0L, 14);
                        }
                    } else {
                        com.beltaro.tv.ui.main.LiveTvFragment.loadChannel(liveTv2, it6, false, 0, 0L, 14);
                    }
                } else {
                    liveTv2.playInFullscreen(it6);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                com.beltaro.tv.data.model.Channel it7 = (com.beltaro.tv.data.model.Channel) obj;
                com.beltaro.tv.ui.main.LiveTvFragment liveTv3 = this.fragment;
                android.content.Context requestedOrientation = liveTv3.T();
                java.lang.Integer v = it7.getTvArchive();
                // A null archive value counts as 0, so the catch-up entry appears only when
                // tvArchive is at least 1.
                int tvArchive = v != null ? v.intValue() : 0;
                boolean archivable = tvArchive > 0;
                java.util.ArrayList labels = new java.util.ArrayList();
                java.util.ArrayList actions = new java.util.ArrayList();
                // labels and actions are filled in step, so dialog item n runs actions.get(n). The
                // order is the favorite entry, then the optional catch-up, then Play. For example,
                // tvArchive 3 with duration 7 gives three items, the second labelled "Catch-up
                // (7d)".
                labels.add(liveTv3.p(it7.isFavorite() ? 2132083295 : 2132082731));
                actions.add(new app.download.ActionRunner(liveTv3, it7, requestedOrientation, 3));
                if (archivable) {
                    java.lang.Integer v2 = it7.getTvArchiveDuration();
                    labels.add("Catch-up (" + (v2 != null ? v2.intValue() : 0) + "d)");
                    actions.add(new ChannelEpgArchiveAction(liveTv3, it7, 0));
                }
                labels.add("Play");
                actions.add(new ChannelEpgArchiveAction(liveTv3, it7, 1));
                // toArray with a zero-length array lets the list allocate a CharSequence array of
                // the right size.
                java.lang.CharSequence[] items = (java.lang.CharSequence[]) labels.toArray(new java.lang.CharSequence[0]);
                RecordingsActionInvoker recordingsActionInvoker = new RecordingsActionInvoker(actions, 0);
                app.playlist.AppUtils.showPickerDialog(requestedOrientation, it7.getName(), items, -1, null, null, recordingsActionInvoker, 112);
                return Unit.INSTANCE;
            }
            case 7: {
                com.beltaro.tv.data.model.Channel channel2 = (com.beltaro.tv.data.model.Channel) obj;
                com.beltaro.tv.ui.main.LiveTvFragment liveTv4 = this.fragment;
                liveTv4.getViewModel().toggleFavorite(channel2);
                // The message is chosen from channel2.isFavorite() as read after toggleFavorite
                // has returned.
                android.widget.Toast.makeText(liveTv4.T(), channel2.isFavorite() ? 2132083295 : 2132082731, 0).show();
                return Unit.INSTANCE;
            }
            case 8: {
                int it8 = ((java.lang.Integer) obj).intValue();
                com.beltaro.tv.ui.main.LiveTvFragment liveTv5 = this.fragment;
                // getOrNull returns null for an index outside the channel list, such as -1 or the
                // list size. Then no channel is selected, but the error overlay is still hidden.
                com.beltaro.tv.data.model.Channel ch = (com.beltaro.tv.data.model.Channel) CollectionsKt.getOrNull(liveTv5.getViewModel().getChannels(), it8);
                if (ch != null) {
                    liveTv5.selectChannel(ch);
                }
                liveTv5.hideErrorOverlay();
                return Unit.INSTANCE;
            }
            default: {
                int it9 = ((java.lang.Integer) obj).intValue();
                com.beltaro.tv.ui.main.LiveTvFragment liveTv6 = this.fragment;
                com.beltaro.tv.data.model.Channel ch2 = (com.beltaro.tv.data.model.Channel) CollectionsKt.getOrNull(liveTv6.getViewModel().getChannels(), it9);
                if (ch2 != null) {
                    liveTv6.selectChannel(ch2);
                }
                liveTv6.hideErrorOverlay();
                return Unit.INSTANCE;
            }
        }
    }
}
