/*
 * Pairs a cached channel with its current and next program, either of which may be null, and gives
 * the trio value semantics. equals compares the three fields with null-safe checks, hashCode
 * combines them with the usual multiplier of 31, and toString also prints an allPrograms entry
 * that is the empty list.
 */
package epg;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.XtreamEpgItem;

public final class EpgChannelItem {
    public final CachedChannel channel;
    public final XtreamEpgItem currentProgram;
    public final XtreamEpgItem nextProgram;

    public EpgChannelItem(CachedChannel cachedChannel, XtreamEpgItem currentProgram, XtreamEpgItem nextProgram) {
        this.channel = cachedChannel;
        this.currentProgram = currentProgram;
        this.nextProgram = nextProgram;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgChannelItem)) {
            return false;
        }
        EpgChannelItem epgChannelItem = (EpgChannelItem) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two items for the same channel with no
        // programs compare equal.
        if (!Intrinsics.areEqual(this.channel, epgChannelItem.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentProgram, epgChannelItem.currentProgram)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextProgram, epgChannelItem.nextProgram)) {
            return false;
        }
        // allPrograms is always the empty list
        EmptyList emptyList = EmptyList.INSTANCE;
        if (!emptyList.equals(emptyList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // channel must be non-null, as its hashCode is called directly, while each program adds 0
        // when null. Example: with both programs null and a channel hash of h, the result is
        // ((h*31 + 0)*31 + 0)*31 + 1, which is h*29791 + 1.
        int channelHash = (this.channel.hashCode() * 31);
        XtreamEpgItem xtreamEpgItem = this.currentProgram;
        int i = 0;
        int currentHash;
        if (xtreamEpgItem == null) {
            currentHash = 0;
        } else {
            currentHash = xtreamEpgItem.hashCode();
        }
        int hashCode = (channelHash + currentHash) * 31;
        XtreamEpgItem nextItem = this.nextProgram;
        if (nextItem != null) {
            i = nextItem.hashCode();
        }
        // The last term stands for allPrograms, which is always the empty list
        return ((hashCode + i) * 31) + 1;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("EpgChannelItem(channel=");
        stringBuilder.append(this.channel);
        stringBuilder.append(", currentProgram=");
        stringBuilder.append(this.currentProgram);
        stringBuilder.append(", nextProgram=");
        stringBuilder.append(this.nextProgram);
        stringBuilder.append(", allPrograms=");
        stringBuilder.append(EmptyList.INSTANCE);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
