/*
 * Returns a new DatabaseDelegate on every call, so each delegated property keeps its own cached
 * database handle.
 */
package acr.browser.lightning.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.properties.ReadOnlyProperty;

public final class DatabaseDelegateKt {

    public static final ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> databaseDelegate() {
        return new DatabaseDelegate();
    }
}
