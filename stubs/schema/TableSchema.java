// Stand-in under the shrunk name schema.TableSchema: holds an androidx.room.util.TableInfo and hands equals, hashCode, toString and read on to it.
package schema;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    /** columns maps names to ColumnSpec, indices holds IndexSpec; foreignKeys holds TableInfo.ForeignKey. */
    public TableSchema(String name, Map columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> columnMap = new HashMap<>();
        for (Object entry : columns.entrySet()) {
            Map.Entry column = (Map.Entry) entry;
            columnMap.put((String) column.getKey(), ((ColumnSpec) column.getValue()).column);
        }
        Set<TableInfo.Index> indexSet = new HashSet<>();
        for (Object index : indices) {
            indexSet.add(((IndexSpec) index).index);
        }
        this.info = new TableInfo(name, columnMap, foreignKeys, indexSet);
    }

    public static TableSchema read(SQLiteConnection connection, String tableName) {
        return new TableSchema(TableInfo.read(D0.a_2.unwrap(connection), tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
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
