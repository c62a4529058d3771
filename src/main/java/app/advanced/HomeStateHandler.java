/*
 * Flow collector for AdvancedHomeFragment whose behavior is chosen by kind. Kind 0 reacts to the
 * current playlist block or its absence, and kind 1 may recheck the playlist status when a number
 * arrives. Any other kind shows playlist-refresh progress on the refresh button. Each branch reads
 * and writes the fragment's fields directly, and each branch returns Unit without suspending.
 */
package app.advanced;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import java.text.NumberFormat;

import app.binding.HomeBinding;
import app.playlist.DoneProgress;
import app.playlist.LoadState;
import app.playlist.PlaylistBlock;
import app.playlist.PlaylistStatusChecker;
import app.playlist.ProblemState;
import app.playlist.RunningState;
import app.ui.handlers.MainActivity2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeStateHandler implements FlowCollector {

   public final AdvancedHomeFragment fragment;
   public final int kind;

   public HomeStateHandler(AdvancedHomeFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.kind) {
         case 0: {
            PlaylistBlock block = (PlaylistBlock) value;
            AdvancedHomeFragment homeFragment = this.fragment;
            HomeBinding binding = homeFragment.viewBinding;
            // With a null binding the emission is dropped entirely, including the bannerVisible
            // update at the end.
            if (binding != null) {
               boolean hasBlock;
               if (block != null) {
                  hasBlock = true;
               } else {
                  hasBlock = false;
               }

               // Visibility 0 is VISIBLE and 8 is GONE. A block shows the content container and
               // hides the placeholder, while a null block shows the placeholder. The loading view
               // is only ever hidden here, never shown.
               binding.contentContainer.setVisibility(hasBlock ? 0 : 8);
               if (hasBlock) {
                  binding.loadingView.setVisibility(8);
               }

               binding.placeholderView.setVisibility(hasBlock ? 8 : 0);
               if (block != null) {
                  // Before the block's texts are shown, hero and trailer jobs are cancelled, the
                  // scheduled auto-scroll is removed and the hero area is cleared.
                  Job heroJob = homeFragment.heroJob;
                  if (heroJob != null) {
                     heroJob.cancel(null);
                  }

                  Job trailerJob = homeFragment.trailerJob;
                  if (trailerJob != null) {
                     trailerJob.cancel(null);
                  }

                  Runnable autoScroll = homeFragment.autoScrollRunnable;
                  if (autoScroll != null) {
                     homeFragment.mainHandler.removeCallbacks(autoScroll);
                  }

                  homeFragment.showBanner(null, false);
                  androidx.recyclerview.widget.O_2 sectionAdapter = homeFragment.sectionAdapter;
                  sectionAdapter.b(F4.t_2.k);
                  com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(homeFragment);
                  ImageView backdrop = binding.backdropView;
                  requestManager.clear(backdrop);
                  backdrop.setImageDrawable(null);
                  binding.titleView.setText("");
                  homeFragment.heroItem = null;
                  homeFragment.getPlaylistHealth();
                  Pair texts = PlaylistStatusChecker.buildStatusDialog(homeFragment.requireContext(), block);
                  String name = (String) texts.getFirst();
                  String meta = (String) texts.getSecond();
                  binding.nameView.setText(name);
                  binding.metaView.setText(meta);
                  String playlistUrl = homeFragment.getPrefsManager().getPlaylistUrl();
                  View actionView = binding.actionView;
                  // The action view is hidden when no playlist URL is stored. The listener is
                  // attached either way and receives the URL as it is, including null.
                  actionView.setVisibility(playlistUrl == null ? 8 : 0);
                  actionView.setOnClickListener(new OpenUrlClickListener(playlistUrl, homeFragment, 1));
                  // bannerVisible still holds the previous state here, so hero loading starts only
                  // when a block first appears, not on repeated block emissions.
                  if (!homeFragment.bannerVisible) {
                     c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(homeFragment.getViewLifecycleOwner()), null, null, new LoadHeroSuspend(homeFragment, null), 3);
                  }
               } else if (homeFragment.bannerVisible) {
                  homeFragment.homeData = null;
                  homeFragment.loadHomeContent();
               }

               // This is written last so that the checks above compare against the previous
               // emission.
               homeFragment.bannerVisible = hasBlock;
            }

            return Unit.INSTANCE;
         }
         case 1: {
            ((Number) value).intValue();
            AdvancedHomeFragment homeFragment = this.fragment;
            // The emitted number is ignored. A status check runs only when a refresh is pending
            // and the playlist health status has no value yet.
            if (homeFragment.pendingRefresh && homeFragment.getPlaylistHealth().getStatus().getValue() == null) {
               homeFragment.checkPlaylistStatus();
            }

            return Unit.INSTANCE;
         }
         default: {
            LoadState state = (LoadState) value;
            AdvancedHomeFragment homeFragment = this.fragment;
            HomeBinding binding = homeFragment.viewBinding;
            if (binding != null) {
               TextView btnRefreshPlaylist = binding.btnRefreshPlaylist;
               // A running state puts step and percent into the button text and keeps the button
               // disabled until a done, problem or null state arrives.
               if (state instanceof RunningState) {
                  Object[] args = new Object[2];
                  RunningState running = (RunningState) state;
                  args[0] = running.step;
                  args[1] = running.percent;
                  btnRefreshPlaylist.setText(homeFragment.formatString(args, 2132082759));
                  btnRefreshPlaylist.setEnabled(false);
               } else {
                  MainActivity2 mainActivity = null;
                  if (state instanceof DoneProgress) {
                     Object[] args = new Object[3];
                     NumberFormat numberFormat = NumberFormat.getNumberInstance();
                     Context context = homeFragment.requireContext();
                     DoneProgress done = (DoneProgress) state;
                     // Counts use the default locale's grouping; for example, 12345 becomes
                     // "12,345" in an English locale before it fills the long toast message.
                     args[0] = numberFormat.format((long) done.channels);
                     args[1] = numberFormat.format((long) done.movies);
                     args[2] = numberFormat.format((long) done.series);
                     Toast.makeText(context, homeFragment.formatString(args, 2132082757), 1).show();
                     homeFragment.showContent();
                     // Health is refreshed only if a status is already present. After that, home
                     // data is dropped and reloaded and the refresh status is cleared.
                     if (homeFragment.getPlaylistHealth().getStatus().getValue() != null) {
                        c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(homeFragment.getViewLifecycleOwner()), null, null, new RefreshHealthSuspend(homeFragment, null), 3);
                     }

                     homeFragment.homeData = null;
                     homeFragment.loadHomeContent();
                     homeFragment.getPlaylistRefresh().clearStatus();
                  } else if (state instanceof ProblemState) {
                     // The health UI is updated only when the host is MainActivity2, while the
                     // status check and the status clear always run.
                     androidx.fragment.app.FragmentActivity hostActivity = homeFragment.getActivity();
                     if (hostActivity instanceof MainActivity2) {
                        mainActivity = (MainActivity2) hostActivity;
                     }

                     if (mainActivity != null) {
                        mainActivity.applyPlaylistHealthUi();
                     }

                     homeFragment.checkPlaylistStatus();
                     homeFragment.getPlaylistRefresh().clearStatus();
                  } else if (state != null) {
                     throw new NoWhenBranchMatchedException();
                  }

                  btnRefreshPlaylist.setText(2132082758);
                  btnRefreshPlaylist.setEnabled(true);
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
