/*
 * Turns each KeyValueLocalStorageDao method into a parameterized SQLite statement on the shared
 * RoomDatabase. Writes go through a reusable insertion adapter or a shared delete statement, each
 * wrapped in a begin/setSuccessful/end transaction so that a failure rolls back. Reads acquire a
 * pooled RoomSQLiteQuery with one bound argument, run it, and take only the first row. They close
 * the cursor and release the query in finally, so both are returned even when reading throws.
 */
package acr.browser.lightning.dao;

import acr.browser.lightning.entities.KeyValueLocalStorage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class KeyValueLocalStorageDao_Impl implements KeyValueLocalStorageDao {

    /**
     * Database that every statement here runs on, and whose transactions the write methods open.
     */
    private final RoomDatabase __db;

    /**
     * Compiled once in the constructor and reused by putValue; binds an entity's fields to the
     * INSERT OR REPLACE placeholders.
     */
    private final EntityInsertionAdapter __insertionAdapterOfKeyValueLocalStorage;

    /**
     * Shared DELETE statement; each acquire must be paired with a release because the same
     * compiled statement is handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDataFor;

    public KeyValueLocalStorageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeyValueLocalStorage =
                new EntityInsertionAdapter<KeyValueLocalStorage>(__db) {
                    public String createQuery() {
                        return
                                "INSERT OR REPLACE INTO `key_value_local_storage`(`keyName`,`stringValue`,`intValue`,`booleanValue`,`doubleValue`,`lastUpdatedMillis`) VALUES (?,?,?,?,?,?)";
                    }

                    // Placeholders are 1-based and follow the column order in createQuery; each
                    // nullable field binds SQL NULL when null instead of being unboxed, which
                    // would throw NullPointerException.
                    public void bind(SupportSQLiteStatement stmt, KeyValueLocalStorage value) {
                        if (value.keyName == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.keyName);
                        }
                        if (value.stringValue == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.stringValue);
                        }
                        if (value.intValue == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindLong(3, value.intValue.intValue());
                        }
                        // Booleans are stored as integers: true becomes 1, false 0, and null stays
                        // NULL; for example, Boolean.FALSE binds 0 to placeholder 4.
                        Integer tmp = value.booleanValue == null ? null
                                : (value.booleanValue ? 1 : 0);
                        if (tmp == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindLong(4, tmp.intValue());
                        }
                        if (value.doubleValue == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindDouble(5, value.doubleValue.doubleValue());
                        }
                        if (value.lastUpdatedMillis == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindLong(6, value.lastUpdatedMillis.longValue());
                        }
                    }
                };
        this.__preparedStmtOfDeleteDataFor = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String str =
                        "DELETE from key_value_local_storage where keyName LIKE ?";
                return str;
            }
        };
    }

    /**
     * setTransactionSuccessful is reached only if insert returns normally; endTransaction in
     * finally then commits, or rolls back if insert threw.
     */
    public void putValue(KeyValueLocalStorage keyValueLocalStorage) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfKeyValueLocalStorage.insert(keyValueLocalStorage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public long getLastUpdatedMillis(String key) {
        String _sql =
                "SELECT lastUpdatedMillis FROM key_value_local_storage where keyName LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null key binds SQL NULL, and since NULL LIKE anything is never true, the query then
        // finds no row.
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // With no matching row the result is 0; otherwise column 0 of the first row is read.
            long _result = _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public String getStringValueFor(String key) {
        String _sql =
                "SELECT stringValue FROM key_value_local_storage where keyName LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // null when no row matches.
            String _result = _cursor.moveToFirst() ? _cursor.getString(0) : null;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public Integer getIntValueFor(String key) {
        String _sql =
                "SELECT intValue FROM key_value_local_storage where keyName LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // isNull is checked before getInt so a stored NULL comes back as null rather than a
            // number; a missing row also yields null.
            Integer _result = (_cursor.moveToFirst() && !_cursor.isNull(0)) ? Integer.valueOf(
                    _cursor.getInt(0)) : null;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public boolean getBooleanValueFor(String key) {
        boolean _result;
        String _sql =
                "SELECT booleanValue FROM key_value_local_storage where keyName LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // A false moveToFirst means no row and yields false without reading the column;
            // otherwise any nonzero stored value, for example 1, gives true.
            if (!_cursor.moveToFirst() || _cursor.getInt(0) == 0) {
                _result = false;
            } else {
                _result = true;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public Double getDoubleValueFor(String key) {
        String _sql =
                "SELECT doubleValue FROM key_value_local_storage where keyName LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            Double _result;
            // Like getIntValueFor: null for a missing row or a NULL column.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = Double.valueOf(_cursor.getDouble(0));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public void deleteDataFor(String key) {
        // The statement is acquired before the transaction and released only in finally, after
        // endTransaction, so it goes back to the shared holder even if binding or executing
        // throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteDataFor.acquire();
        this.__db.beginTransaction();
        try {
            if (key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, key);
            }
            // Deletes every matching row; the affected-row count it returns is ignored.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteDataFor.release(_stmt);
        }
    }
}
