// Stand-in under the name app.dispatch.DatabaseConfig: androidx.sqlite's FrameworkSQLiteOpenHelper, the settings its lazy OpenHelper is built from (TaskDispatcher kind 0).
package app.dispatch;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseConfig {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback errorHandler;
    public boolean writeAheadLogging;

    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        this.context = context;
        this.name = name;
        this.errorHandler = callback;
    }
}
