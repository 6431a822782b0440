/*
 * Stores, lists, fetches and deletes mini app entries in the SQLite table mini_app_list through
 * Room, implementing MiniAppModelDao. Inserts and deletes run inside a database transaction. The
 * insert binds nine MiniAppModel fields through an insertion adapter, and the delete reuses one
 * shared statement that binds the id. The three reads each acquire a pooled RoomSQLiteQuery,
 * resolve column indices by name, copy cursor rows into new MiniAppModel objects, and close the
 * cursor and release the query in finally. A single fetch returns the first matching row or null,
 * and the list reads return all rows, either in table order or by descending click_frequency.
 */
package acr.browser.lightning.dao;

import acr.browser.lightning.model.MiniAppModel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Needed because the insertion adapter field uses the raw EntityInsertionAdapter type while being
 * built as EntityInsertionAdapter<MiniAppModel>.
 */
@SuppressWarnings("unchecked")
public final class MiniAppModelDao_Impl implements MiniAppModelDao {
    private final RoomDatabase db;

    /**
     * Holds the INSERT OR REPLACE text and the binding of a MiniAppModel to its nine parameters;
     * only insertData uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMiniAppModel;

    /**
     * A single compiled DELETE that deleteMiniAppData acquires and releases on each call,
     * rebinding the id every time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMiniAppData;

    public MiniAppModelDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfMiniAppModel = new EntityInsertionAdapter<MiniAppModel>(db) {
            public String createQuery() {
                // Parameter positions 1 to 9 in bind must follow this column order. With OR
                // REPLACE, a row that collides on a uniqueness constraint replaces the existing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `mini_app_list`(`id`,`name`,`display_name`,`description`,`icon_image_url`,`application_url`,`application_type`,`click_frequency`,`is_landscape`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, MiniAppModel value) {
                // id, applicationType and clickFrequency are bound directly with bindLong and have
                // no null branch, unlike the string fields.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDisplayName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getIconImageURL() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIconImageURL());
                }
                if (value.getApplicationURL() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getApplicationURL());
                }
                stmt.bindLong(7, value.getApplicationType());
                stmt.bindLong(8, value.getClickFrequency());
                // The boolean is stored as integer 1 or 0; the readers map 0 to false and any
                // other value to true.
                stmt.bindLong(9, (value.isLandscape() ? 1 : 0));
            }
        };
        this.__preparedStmtOfDeleteMiniAppData = new SharedSQLiteStatement(db) {
            public String createQuery() {
                String _query = "DELETE FROM mini_app_list where id like ?";
                return _query;
            }
        };
    }

    @Override
    public void insertData(final MiniAppModel data) {
        this.db.beginTransaction();
        try {
            // insert, not insertAndReturnId, so the new row id is not returned. If the insert
            // throws, setTransactionSuccessful is skipped and endTransaction rolls it back.
            this.__insertionAdapterOfMiniAppModel.insert(data);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteMiniAppData(long id) {
        // The statement is acquired before the transaction begins and is released in finally after
        // endTransaction, so the shared slot is freed even when the delete fails.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteMiniAppData.acquire();
        this.db.beginTransaction();
        try {
            // The id goes into LIKE with no wildcards, so only ids whose text equals this number
            // are deleted; for example, 4 does not remove 42.
            stmt.bindLong(1, id);
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteMiniAppData.release(stmt);
        }
    }

    @Override
    public MiniAppModel fetMiniAppData(long _id) {
        // The result stays null when the cursor has no rows.
        MiniAppModel _result;
        String _sql = "SELECT * FROM mini_app_list WHERE id LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The same LIKE comparison as the delete applies here; the argument is a long, so the null
        // check used for string arguments is not needed.
        _statement.bindLong(_argIndex, _id);
        Cursor _cursor = this.db.query(_statement);
        try {
            // Indices are resolved once by name; getColumnIndexOrThrow throws if the table lacks a
            // column.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfIconImageURL = _cursor.getColumnIndexOrThrow("icon_image_url");
            int _cursorIndexOfApplicationURL = _cursor.getColumnIndexOrThrow("application_url");
            int _cursorIndexOfApplicationType = _cursor.getColumnIndexOrThrow("application_type");
            int _cursorIndexOfClickFrequency = _cursor.getColumnIndexOrThrow("click_frequency");
            int _cursorIndexOfIsLandscape = _cursor.getColumnIndexOrThrow("is_landscape");
            MiniAppModel _result2 = null;
            // Only the first row is read. If the LIKE matches several rows, the others are
            // ignored, and without ORDER BY which row comes first is not fixed.
            if (_cursor.moveToFirst()) {
                MiniAppModel _item = new MiniAppModel();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setIconImageURL(_cursor.getString(_cursorIndexOfIconImageURL));
                _item.setApplicationURL(_cursor.getString(_cursorIndexOfApplicationURL));
                _item.setApplicationType(_cursor.getLong(_cursorIndexOfApplicationType));
                _item.setClickFrequency(_cursor.getInt(_cursorIndexOfClickFrequency));
                // Starts as true and becomes false only when the stored value is 0. This gives the
                // same mapping as the != 0 test in getAll and fetchMiniAppList.
                boolean landscape = true;
                if (_cursor.getInt(_cursorIndexOfIsLandscape) == 0) {
                    landscape = false;
                }
                _item.setLandscape(landscape);
                _result2 = _item;
            }
            _result = _result2;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MiniAppModel> getAll() {
        String _sql = "SELECT * FROM mini_app_list";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfIconImageURL = _cursor.getColumnIndexOrThrow("icon_image_url");
            int _cursorIndexOfApplicationURL = _cursor.getColumnIndexOrThrow("application_url");
            int _cursorIndexOfApplicationType = _cursor.getColumnIndexOrThrow("application_type");
            int _cursorIndexOfClickFrequency = _cursor.getColumnIndexOrThrow("click_frequency");
            int _cursorIndexOfIsLandscape = _cursor.getColumnIndexOrThrow("is_landscape");
            // Presized to the row count; an empty table gives an empty list, not null.
            List<MiniAppModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MiniAppModel _item = new MiniAppModel();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setIconImageURL(_cursor.getString(_cursorIndexOfIconImageURL));
                _item.setApplicationURL(_cursor.getString(_cursorIndexOfApplicationURL));
                _item.setApplicationType(_cursor.getLong(_cursorIndexOfApplicationType));
                _item.setClickFrequency(_cursor.getInt(_cursorIndexOfClickFrequency));
                // Any non-zero is_landscape value reads as true, so a value of 2 also counts as
                // landscape.
                _item.setLandscape(_cursor.getInt(_cursorIndexOfIsLandscape) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MiniAppModel> fetchMiniAppList() {
        // Rows come back with the highest click_frequency first. Rows with equal counts have no
        // defined order between them.
        String _sql = "SELECT * FROM mini_app_list ORDER BY click_frequency DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.db.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfIconImageURL = _cursor.getColumnIndexOrThrow("icon_image_url");
            int _cursorIndexOfApplicationURL = _cursor.getColumnIndexOrThrow("application_url");
            int _cursorIndexOfApplicationType = _cursor.getColumnIndexOrThrow("application_type");
            int _cursorIndexOfClickFrequency = _cursor.getColumnIndexOrThrow("click_frequency");
            int _cursorIndexOfIsLandscape = _cursor.getColumnIndexOrThrow("is_landscape");
            // The mapping below repeats getAll column for column, so a schema change must be
            // applied to the insert binder and to all three readers.
            List<MiniAppModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MiniAppModel _item = new MiniAppModel();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setIconImageURL(_cursor.getString(_cursorIndexOfIconImageURL));
                _item.setApplicationURL(_cursor.getString(_cursorIndexOfApplicationURL));
                _item.setApplicationType(_cursor.getLong(_cursorIndexOfApplicationType));
                _item.setClickFrequency(_cursor.getInt(_cursorIndexOfClickFrequency));
                // Same 0-is-false rule as the other readers, keeping the round trip with the 1/0
                // written by the insertion adapter.
                _item.setLandscape(_cursor.getInt(_cursorIndexOfIsLandscape) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
