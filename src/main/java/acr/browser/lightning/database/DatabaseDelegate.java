/*
 * Acts as a read-only Kotlin property delegate that returns an SQLiteOpenHelper's writable
 * database, caching the handle between reads. The cached handle is reused only while it is still
 * open. When it is missing or has been closed, the next read asks the helper again and caches the
 * new handle.
 */
package acr.browser.lightning.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

final class DatabaseDelegate implements ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> {

    private SQLiteDatabase sqLiteDatabase;

    @Override
    public SQLiteDatabase getValue(SQLiteOpenHelper thisRef, KProperty<?> property) {
        // reuse the cached database while it is still open
        SQLiteDatabase it;
        if (sqLiteDatabase != null) {
            it = sqLiteDatabase;
            if (!it.isOpen()) {
                it = null;
            }
            if (it != null) {
                return it;
            }
        }

        sqLiteDatabase = thisRef.getWritableDatabase();

        return sqLiteDatabase;
    }
}
