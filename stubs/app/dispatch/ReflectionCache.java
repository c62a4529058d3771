// Stand-in under the shrunk name app.dispatch.ReflectionCache: hands on to the lazy beginTransactionMethod of androidx.sqlite.db.framework.FrameworkSQLiteDatabase.
package app.dispatch;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.lang.reflect.Field;

import kotlin.Lazy;

public final class ReflectionCache {
    /** FrameworkSQLiteDatabase's own lazy lookup of SQLiteSession.beginTransaction; the field is private there. */
    public static final Lazy beginTransactionMethod = frameworkLazy("beginTransactionMethod$delegate");

    private ReflectionCache() {
    }

    private static Lazy frameworkLazy(String fieldName) {
        try {
            Field field = FrameworkSQLiteDatabase.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (Lazy) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
