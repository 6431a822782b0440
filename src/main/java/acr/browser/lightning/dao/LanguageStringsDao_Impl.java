/*
 * Stores and reads localized string bundles in the SQLite table language_strings through Room,
 * implementing LanguageStringsDao. Writes run inside a database transaction: insert goes through
 * an insertion adapter that binds the four columns, and deleteAll reuses one shared DELETE
 * statement. Reads acquire a pooled RoomSQLiteQuery, look up column indices by name, copy each
 * cursor row into a new LanguageStrings, then close the cursor and release the query in a finally
 * block. Lookups by language code use SQL LIKE, so the argument is a pattern rather than an exact
 * key.
 */
package acr.browser.lightning.dao;

import acr.browser.lightning.entities.LanguageStrings;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Needed because the insertion adapter field is declared with the raw EntityInsertionAdapter type
 * but is built as EntityInsertionAdapter<LanguageStrings>.
 */
@SuppressWarnings("unchecked")
public final class LanguageStringsDao_Impl implements LanguageStringsDao {
  private final RoomDatabase db;

  /**
   * Owns the INSERT statement text and the binding of a LanguageStrings into its four parameters;
   * only insert uses it.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Acquired and released on each deleteAll call, so the compiled DELETE can be reused rather than
   * prepared again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public LanguageStringsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<LanguageStrings>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a uniqueness constraint
        // deletes the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `language_strings`(`language_code`,`version_code`,`language_json`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageStrings value) {
        // Parameter positions 1 to 4 must follow the column order in the INSERT list; every field
        // binds SQL NULL explicitly when it is null.
        if (value.getLanguageCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguageCode());
        }
        // versionCode and lastUpdatedAt are boxed Longs, so a null value is stored as NULL rather
        // than 0.
        if (value.versionCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.versionCode);
        }
        if (value.getAppLanguageJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppLanguageJson());
        }
        if (value.lastUpdatedAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.lastUpdatedAt);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM language_strings";
        return _query;
      }
    };
  }

  @Override
  public long insert(LanguageStrings stateDTO) {
    // The returned value is the SQLite row id of the inserted row. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(stateDTO);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction begins and is released in finally, so it
    // returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<LanguageStrings> getAllDTOs() {
    final String _sql = "SELECT * FROM language_strings";
    // The second argument is the number of bind parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Indices are resolved once before the loop; getColumnIndexOrThrow throws if the table lacks
      // one of these columns.
      final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("language_code");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfAppLanguageJson = _cursor.getColumnIndexOrThrow("language_json");
      final int _cursorIndexOfLastUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<LanguageStrings> _result = new ArrayList<LanguageStrings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LanguageStrings _item;
        _item = new LanguageStrings();
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _item.setLanguageCode(_tmpLanguageCode);
        final Long _tmpVersionCode;
        // The explicit isNull check keeps a NULL version_code as null on the entity instead of
        // reading it through getLong.
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        _item.versionCode = _tmpVersionCode;
        final String _tmpAppLanguageJson;
        _tmpAppLanguageJson = _cursor.getString(_cursorIndexOfAppLanguageJson);
        _item.setAppLanguageJson(_tmpAppLanguageJson);
        final Long _tmpLastUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmpLastUpdatedAt = null;
        } else {
          _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        }
        _item.lastUpdatedAt = _tmpLastUpdatedAt;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LanguageStrings> getLanguageFor(String languageCode) {
    // In SQLite, LIKE ignores ASCII case and treats % and _ as wildcards. For example, "en"
    // matches "EN" but not "en-US", while "en%" matches both.
    final String _sql = "SELECT * FROM language_strings WHERE language_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL; since LIKE NULL is never true, no rows match and the list is empty.
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("language_code");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      final int _cursorIndexOfAppLanguageJson = _cursor.getColumnIndexOrThrow("language_json");
      final int _cursorIndexOfLastUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final List<LanguageStrings> _result = new ArrayList<LanguageStrings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LanguageStrings _item;
        _item = new LanguageStrings();
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _item.setLanguageCode(_tmpLanguageCode);
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        _item.versionCode = _tmpVersionCode;
        final String _tmpAppLanguageJson;
        _tmpAppLanguageJson = _cursor.getString(_cursorIndexOfAppLanguageJson);
        _item.setAppLanguageJson(_tmpAppLanguageJson);
        final Long _tmpLastUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmpLastUpdatedAt = null;
        } else {
          _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        }
        _item.lastUpdatedAt = _tmpLastUpdatedAt;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLastUpdatedFor(String languageCode) {
    // Only updated_at is selected. Without ORDER BY, when the pattern matches several rows the
    // first row returned decides the result.
    final String _sql = "SELECT updated_at FROM language_strings WHERE language_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final Long _result;
      // null is returned both when no row matches and when the matched row holds NULL, so callers
      // cannot tell these cases apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
