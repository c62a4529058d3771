// Stand-in under the shrunk name qrBitmap.Delegate: androidx.room.RoomOpenDelegate, handing Room's callbacks on to the app's names with the connection as D0.a_2.
package qrBitmap;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.data.helper.OpenHelperDelegate;

/**
 * onCreate(sqlite.Database) is Room's createAllTables, onDropAll its dropAllTables, onPostCreate
 * its onCreate and onValidate its onValidateSchema; onOpen, onPreMigrate and onPostMigrate keep
 * their names.
 */
public abstract class Delegate extends OpenHelperDelegate {
    public Delegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    public abstract void onCreate(sqlite.Database connection);

    public abstract void onDropAll(sqlite.Database connection);

    public abstract void onPostCreate(sqlite.Database connection);

    public abstract void onOpen(sqlite.Database connection);

    public abstract void onPostMigrate(sqlite.Database connection);

    public abstract void onPreMigrate(sqlite.Database connection);

    public abstract opendelegate.ValidationResult onValidate(sqlite.Database connection);

    private static sqlite.Database wrap(SQLiteConnection connection) {
        return D0.a_2.wrap(connection);
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        onCreate(wrap(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        onDropAll(wrap(connection));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        onPostCreate(wrap(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        onOpen(wrap(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        onPostMigrate(wrap(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        onPreMigrate(wrap(connection));
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        opendelegate.ValidationResult result = onValidate(wrap(connection));
        return new RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg);
    }
}
