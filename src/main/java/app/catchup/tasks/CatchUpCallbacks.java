/*
 * Handles three catch-up screen callbacks in one Function1, chosen by kind: 0 for a tapped
 * channel, 1 for a chosen day offset, and any other value for a tapped programme. Every branch
 * acts on the fragment passed to the constructor. The channel and programme branches launch
 * coroutine tasks on the fragment's lifecycle scope. The day branch updates state and reloads at
 * once.
 */
package app.catchup.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.Coroutines;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.ui.catchup.CatchUpFragment;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CatchUpCallbacks implements Function1 {
    public final int kind;
    public final CatchUpFragment fragment;

    public CatchUpCallbacks(CatchUpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                CachedChannel channel = (CachedChannel) p0;
                Intrinsics.checkNotNullParameter(channel, "channel");
                CatchUpFragment host = this.fragment;
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(host.r()), null, null, new SelectCatchUpChannel(host, channel, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                // The argument is unboxed from Integer, so a null here would throw
                // NullPointerException.
                int offset = (Integer) p0;
                CatchUpFragment host = this.fragment;
                host.dayOffset = offset;
                CatchUpAdapter dayAdapter = host.dayAdapter;
                // dayAdapter is a late-initialised field; reaching this before the fragment
                // assigns it throws instead of continuing.
                if (dayAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dayAdapter");
                    throw null;
                }
                dayAdapter.setSelectedStreamId(offset);
                host.loadEpg();
                return Unit.INSTANCE;
            }
            default: {
                CachedEpgProgram program = (CachedEpgProgram) p0;
                Intrinsics.checkNotNullParameter(program, "program");
                CatchUpFragment host = this.fragment;
                CachedChannel cachedChannel = host.selectedChannel;
                // With no channel selected yet, a programme tap does nothing.
                if (cachedChannel != null) {
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(host.r()), null, null, new PlayProgramTask(host, cachedChannel, program, null), 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
