package app.data.query2;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.VodItem;

/**
 * Key functions used by the live screen, chosen by kind: 18 gives a category's name (the telemetry
 * sample of LiveTvObserver), 19 and 20 a channel's number and name (ChannelListFilter's number
 * order, name breaking ties). 21 and 22 give a movie's rating and name (MovieListLoader's rating
 * order). Kinds 2 and 9 run on a database connection: 2 keeps the newest watch-history row of each
 * (providerToken, type, channelId) group, 9 queues again the downloads a stopped process left
 * running.
 */
public final class DatabaseQueries implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public DatabaseQueries(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 2:
                return new LiveStreamLoadBlock(2).invoke(connection(obj));
            case 9: {
                D0.c_2 statement = connection(obj).j0("UPDATE downloads SET status = 'queued' WHERE status = 'running'");
                try {
                    statement.d0();
                } finally {
                    statement.close();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18:
                return ((Category) obj).getName();
            case 19:
                return ((CachedChannel) obj).getNum();
            case 21: {
                // An unparsable or missing rating gives null, which compareBy sorts first.
                String rating = ((VodItem) obj).getRating();
                try {
                    return rating == null ? null : Double.valueOf(rating.trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            case 22:
                return ((VodItem) obj).getName();
            default:
                return ((CachedChannel) obj).getName();
        }
    }

    /** The connection as the query code sees it (Room may hand the raw one). */
    private static D0.a_2 connection(Object obj) {
        return obj instanceof D0.a_2 ? (D0.a_2) obj : D0.a_2.wrap((androidx.sqlite.SQLiteConnection) obj);
    }
}
