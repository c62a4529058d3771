// Stand-in under the shrunk name messaging.StringQueueStore: com.google.firebase.messaging.SharedPreferencesQueue
// (its fields: the in-memory queue, the preferences, the key and the item separator).
package messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class StringQueueStore {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    public StringQueueStore(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
