package app.data.query2;

import androidx.sqlite.SQLiteConnection;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.VodItem;

import kotlin.jvm.functions.Function1;

/**
 * The small blocks the screens pass by kind. Kinds 2 and 9 run on a database connection: 2 keeps
 * the newest watch-history row of each (providerToken, type, channelId) group, 9 queues again the
 * downloads a stopped process left running. Kinds 18 to 22 are key functions of lists: a
 * category's name, a channel's number and name, a movie's rating and name.
 */
public final class DatabaseQueries implements Function1<Object, Object> {
    public final int kind;

    public DatabaseQueries(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 2:
                return new LiveStreamLoadBlock(2).invoke(connection(value));
            case 9: {
                D0.c_2 statement = connection(value).j0("UPDATE downloads SET status = 'queued' WHERE status = 'running'");
                try {
                    statement.d0();
                } finally {
                    statement.close();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18:
                return ((Category) value).getName();
            case 19:
                return ((CachedChannel) value).getNum();
            case 20:
                return ((CachedChannel) value).getName();
            case 21: {
                // An unparsable or missing rating gives null, which compareBy sorts first.
                String rating = ((VodItem) value).getRating();
                try {
                    return rating == null ? null : Double.valueOf(rating.trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            case 22:
                return ((VodItem) value).getName();
            default:
                throw new IllegalArgumentException("DatabaseQueries kind " + this.kind);
        }
    }

    /** The connection as the query code sees it (Room may hand the raw one). */
    private static D0.a_2 connection(Object value) {
        return value instanceof D0.a_2 ? (D0.a_2) value : D0.a_2.wrap((SQLiteConnection) value);
    }
}
