package app.data.query2;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Category;

/**
 * Key functions used by the live screen, chosen by kind: 18 gives a category's name (the telemetry
 * sample of LiveTvObserver), 19 and 20 a channel's number and name (ChannelListFilter's number
 * order, name breaking ties).
 */
public final class DatabaseQueries implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public DatabaseQueries(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 18:
                return ((Category) obj).getName();
            case 19:
                return ((CachedChannel) obj).getNum();
            default:
                return ((CachedChannel) obj).getName();
        }
    }
}
