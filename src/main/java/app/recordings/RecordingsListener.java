/*
 * Both callbacks act on the single RecordingsFragment given at construction. a() receives the
 * permission outcome as a Boolean, and c() receives the chip group and the list of checked chip
 * ids.
 */
package app.recordings;

import android.util.LruCache;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.z_2;

import com.google.android.material.chip.ChipGroup;
import com.beltaro.tv.ui.recordings.RecordingsFragment;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/** Handles the video permission result and the filter chip selection. */
public final class RecordingsListener implements e.b_2, r2.j {
    public final RecordingsFragment fragment;

    public RecordingsListener(RecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        Boolean grantedResult = (Boolean) obj;
        LruCache cache = RecordingsFragment.THUMB_CACHE;
        Intrinsics.checkNotNullParameter(grantedResult, "granted");
        boolean granted = grantedResult;
        RecordingsFragment recordingsFragment = this.fragment;
        // On grant, a new ImportPhoneVideos for this fragment is handed to z_2.t with the
        // lifecycle scope of recordingsFragment.r(); on denial, a long toast explains why nothing
        // happens.
        if (granted) {
            z_2.t(LifecycleOwnerKt.getLifecycleScope(recordingsFragment.r()), null, null, new ImportPhoneVideos(recordingsFragment, null), 3);
        } else {
            Toast.makeText(recordingsFragment.T(), "Can't look for videos without that permission.", 1).show();
        }
    }

    @Override
    public final void c(ChipGroup chipGroup, ArrayList arrayList) {
        LruCache cache = RecordingsFragment.THUMB_CACHE;
        Intrinsics.checkNotNullParameter(chipGroup, "<unused var>");
        // Only the first checked id is used; an empty list selects the fixed id 2131427678.
        // applyFilter then runs with whichever id was stored.
        Integer num = (Integer) CollectionsKt.firstOrNull(arrayList);
        RecordingsFragment recordingsFragment = this.fragment;
        recordingsFragment.selectedFilterId = num != null ? num.intValue() : 2131427678;
        recordingsFragment.applyFilter();
    }
}
