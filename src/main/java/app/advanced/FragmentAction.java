/*
 * Two-argument callback whose behaviour depends on type. Type 0 treats the target as the catalogue
 * fragment and scrolls it to the given section position. Any other type treats the target as the
 * EPG fragment and loads a channel's guide. The untyped invoke casts its arguments, so callers
 * must pass the shapes that the chosen type expects, or a ClassCastException follows.
 */
package app.advanced;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.z_2;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.epg.EpgFragment;

import androidx.fragment.app.Fragment;

import epg.ChannelEpgLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FragmentAction implements ChannelLongClickAction {
   public final int type;
   public final Fragment target;

   public FragmentAction(int type, Fragment target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object d(Object first, Object second) {
      // d forwards to invoke, so both interface methods behave the same.
      return invoke(first, second);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.type) {
      case 0:
         return this.invoke(((Integer)first).intValue(), (String)second);
      default:
         return this.invoke((CachedChannel)first, (List)second);
      }
   }

   public final Unit invoke(int position, String label) {
      // The label is only checked for null; the scroll uses the position alone.
      Intrinsics.checkNotNullParameter(label, "<unused var>");
      ((AdvancedCatalogueFragment)this.target).scrollToSection(position);
      return Unit.INSTANCE;
   }

   public final Unit invoke(CachedChannel channel, List epgItems) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(epgItems, "epgItems");
      EpgFragment fragment = (EpgFragment)this.target;
      String epgChannelId = channel.getEpgChannelId();
      // A blank id counts as missing, so a channel whose EPG id is only spaces gets the toast
      // instead of a load.
      if (epgChannelId == null || StringsKt.isBlank(epgChannelId)) {
         epgChannelId = null;
      }

      if (epgChannelId == null) {
         // Duration 0 is Toast.LENGTH_SHORT, and the message comes from a string resource.
         Toast.makeText(fragment.getContext(), fragment.getString(2132083156), 0).show();
      } else {
         // Launches ChannelEpgLoader through z_2.t in the lifecycle scope of the fragment's view,
         // so the work is tied to that view's lifecycle. The epgItems argument is not passed on.
         z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, null,
               new ChannelEpgLoader(fragment, epgChannelId, channel, null), 3);
      }

      return Unit.INSTANCE;
   }
}
