package app.data.query2;

import android.app.Activity;

import androidx.room.RoomDatabase;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationComponentImpl;

import com.beltaro.tv.data.model.CachedEpgProgram;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * The EPG DAO (epg_programs and epg_sync_meta; AppDatabase.getPlaylistDao hands it out), merged
 * with the activity component builder that ActivityRetainedComponentImpl creates. Each
 * constructor fills only the fields of its own role.
 */
public final class ActivityAdvancedBinding implements ActivityComponentBuilder {
    public final RoomDatabase db;
    /** epg_programs insert adapter (EntityInsertAdapter 3), used by ActionCallback mode 4. */
    public final Object itemsAdapter;
    /** epg_sync_meta insert adapter (EntityInsertAdapter 4), used by ActionCallback mode 5. */
    public final Object syncMetaAdapter;

    public final ApplicationComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public Activity activity;

    public ActivityAdvancedBinding(RoomDatabase db) {
        this.db = db;
        this.itemsAdapter = new EntityInsertAdapter(3);
        this.syncMetaAdapter = new EntityInsertAdapter(4);
        this.singletonImpl = null;
        this.activityRetainedImpl = null;
    }

    public ActivityAdvancedBinding(ApplicationComponentImpl singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.db = null;
        this.itemsAdapter = null;
        this.syncMetaAdapter = null;
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    /** The programmes of one EPG channel that overlap [startMs, endMs], by start time. */
    public Object loadPrograms(String channelEpgId, long startMs, long endMs, kotlin.coroutines.Continuation<? super List<CachedEpgProgram>> continuation) {
        return A0.h_2.k(continuation, new ProgramRangeQuery(channelEpgId, startMs, endMs), db, true, false);
    }

    /** The programmes of one EPG channel between startMs and endMs (LiveEpgLoader's name for loadPrograms). */
    public Object getProgramsInRange(String channelEpgId, long startMs, long endMs, kotlin.coroutines.Continuation<? super List<CachedEpgProgram>> continuation) {
        return loadPrograms(channelEpgId, startMs, endMs, continuation);
    }

    /** Before an XMLTV import: the stored programmes are dropped (LiveStreamLoadBlock mode 24). */
    public Object prepareForSync(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return A0.h_2.k(continuation, new app.playlist.LiveStreamLoadBlock(24), db, false, true);
    }

    /** After an XMLTV import: programmes that ended before cutoffUtcMs are dropped. */
    public Object finishSync(long cutoffUtcMs, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return A0.h_2.k(continuation, connection -> {
            D0.c_2 statement = ((D0.a_2) connection).j0("DELETE FROM epg_programs WHERE endUtcMs < ?");
            try {
                statement.d(1, cutoffUtcMs);
                statement.d0();
            } finally {
                statement.close();
            }
            return kotlin.Unit.INSTANCE;
        }, db, false, true);
    }

    /** Stores (or replaces) the sync row of one playlist (ActionCallback mode 5). */
    public Object saveSyncMeta(com.beltaro.tv.data.model.EpgSyncMeta meta, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return A0.h_2.k(continuation, new app.events.ActionCallback(this, meta, 5), db, false, true);
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        activity.getClass();
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(singletonImpl, activityRetainedImpl);
    }
}
