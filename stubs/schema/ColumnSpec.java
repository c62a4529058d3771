// Stand-in under the shrunk name schema.ColumnSpec: holds an androidx.room.util.TableInfo.Column.
package schema;

import androidx.room.util.TableInfo;

public final class ColumnSpec {
    public final TableInfo.Column column;

    /** Arguments in the order the open delegate passes them; TableInfo.Column takes them as name, type, notNull, primaryKeyPosition, defaultValue, createdFrom. */
    public ColumnSpec(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }

    @Override
    public String toString() {
        return column.toString();
    }
}
