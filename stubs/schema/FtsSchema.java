// Stand-in under the shrunk name schema.FtsSchema: holds an androidx.room.util.FtsTableInfo (the app passes no table name).
package schema;

import androidx.room.util.FtsTableInfo;

import java.util.Set;

public final class FtsSchema {
    public final FtsTableInfo info;

    public FtsSchema(Set columns, Set options) {
        this.info = new FtsTableInfo("", columns, options);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FtsSchema && info.equals(((FtsSchema) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
