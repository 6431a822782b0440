/*
 * Supplies the concrete database behind AppDB by building the SQLite open helper. Its callback
 * creates the version 3 tables on a fresh install, checks table shapes after a migration, and
 * records the schema identity hash. Three DAOs are created on first request and cached in volatile
 * fields, so every caller of this database shares them. The invalidation tracker watches the same
 * three tables. clearAllTables empties those tables in one transaction and then compacts the file.
 */
package acr.browser.lightning.database;

import acr.browser.lightning.dao.KeyValueLocalStorageDao;
import acr.browser.lightning.dao.KeyValueLocalStorageDao_Impl;
import acr.browser.lightning.dao.LanguageStringsDao;
import acr.browser.lightning.dao.LanguageStringsDao_Impl;
import acr.browser.lightning.dao.MiniAppModelDao;
import acr.browser.lightning.dao.MiniAppModelDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDB_Impl extends AppDB {
  private volatile KeyValueLocalStorageDao _keyValueLocalStorageDao;

  private volatile LanguageStringsDao _languageStringsDao;

  private volatile MiniAppModelDao _miniAppModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for version 3, matching the @Database annotation on AppDB;
    // RoomOpenHelper compares the hash stored in the file with the first hash string passed at the
    // end of this call, and accepts the second as a legacy match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and keys here must agree with the TableInfo checks in
        // validateMigration, since migrated files are held to the same shape as freshly created
        // ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_local_storage` (`keyName` TEXT NOT NULL, `stringValue` TEXT, `intValue` INTEGER, `booleanValue` INTEGER, `doubleValue` REAL, `lastUpdatedMillis` INTEGER, PRIMARY KEY(`keyName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `language_strings` (`language_code` TEXT NOT NULL, `version_code` INTEGER, `language_json` TEXT, `updated_at` INTEGER, PRIMARY KEY(`language_code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mini_app_list` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `display_name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon_image_url` TEXT NOT NULL, `application_url` TEXT NOT NULL, `application_type` INTEGER NOT NULL, `click_frequency` INTEGER NOT NULL, `is_landscape` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the identity hash in the file so a later open can tell whether
        // the stored schema still matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"59ada244b039c3524ce6aaef0e6a15ca\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the three entity tables but leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `key_value_local_storage`");
        _db.execSQL("DROP TABLE IF EXISTS `language_strings`");
        _db.execSQL("DROP TABLE IF EXISTS `mini_app_list`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes creation on to callbacks registered on the builder; the null check covers the
        // case where no callback list was supplied.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for the base class and sets up the invalidation tracker on it
        // before any registered callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected table is described column by column: name, type, not-null flag, and
        // primary key position, which is 1 for the key column and 0 otherwise. This is compared
        // with what TableInfo.read finds in the file, and any difference throws so the open fails
        // with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsKeyValueLocalStorage = new HashMap<String, TableInfo.Column>(6);
        _columnsKeyValueLocalStorage.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 1));
        _columnsKeyValueLocalStorage.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0));
        _columnsKeyValueLocalStorage.put("intValue", new TableInfo.Column("intValue", "INTEGER", false, 0));
        _columnsKeyValueLocalStorage.put("booleanValue", new TableInfo.Column("booleanValue", "INTEGER", false, 0));
        _columnsKeyValueLocalStorage.put("doubleValue", new TableInfo.Column("doubleValue", "REAL", false, 0));
        _columnsKeyValueLocalStorage.put("lastUpdatedMillis", new TableInfo.Column("lastUpdatedMillis", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValueLocalStorage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValueLocalStorage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValueLocalStorage = new TableInfo("key_value_local_storage", _columnsKeyValueLocalStorage, _foreignKeysKeyValueLocalStorage, _indicesKeyValueLocalStorage);
        final TableInfo _existingKeyValueLocalStorage = TableInfo.read(_db, "key_value_local_storage");
        if (! _infoKeyValueLocalStorage.equals(_existingKeyValueLocalStorage)) {
          throw new IllegalStateException("Migration didn't properly handle key_value_local_storage(acr.browser.lightning.entities.KeyValueLocalStorage).\n"
                  + " Expected:\n" + _infoKeyValueLocalStorage + "\n"
                  + " Found:\n" + _existingKeyValueLocalStorage);
        }
        // Only language_code is non-null here, which matches the columns created for this table in
        // migration2_3.
        final HashMap<String, TableInfo.Column> _columnsLanguageStrings = new HashMap<String, TableInfo.Column>(4);
        _columnsLanguageStrings.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 1));
        _columnsLanguageStrings.put("version_code", new TableInfo.Column("version_code", "INTEGER", false, 0));
        _columnsLanguageStrings.put("language_json", new TableInfo.Column("language_json", "TEXT", false, 0));
        _columnsLanguageStrings.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageStrings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguageStrings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguageStrings = new TableInfo("language_strings", _columnsLanguageStrings, _foreignKeysLanguageStrings, _indicesLanguageStrings);
        final TableInfo _existingLanguageStrings = TableInfo.read(_db, "language_strings");
        if (! _infoLanguageStrings.equals(_existingLanguageStrings)) {
          throw new IllegalStateException("Migration didn't properly handle language_strings(acr.browser.lightning.entities.LanguageStrings).\n"
                  + " Expected:\n" + _infoLanguageStrings + "\n"
                  + " Found:\n" + _existingLanguageStrings);
        }
        // Every mini_app_list column is NOT NULL here, so the CREATE in migration2_3 marks each
        // one NOT NULL too; leaving any of them out would make this comparison fail.
        final HashMap<String, TableInfo.Column> _columnsMiniAppList = new HashMap<String, TableInfo.Column>(9);
        _columnsMiniAppList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMiniAppList.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMiniAppList.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0));
        _columnsMiniAppList.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsMiniAppList.put("icon_image_url", new TableInfo.Column("icon_image_url", "TEXT", true, 0));
        _columnsMiniAppList.put("application_url", new TableInfo.Column("application_url", "TEXT", true, 0));
        _columnsMiniAppList.put("application_type", new TableInfo.Column("application_type", "INTEGER", true, 0));
        _columnsMiniAppList.put("click_frequency", new TableInfo.Column("click_frequency", "INTEGER", true, 0));
        _columnsMiniAppList.put("is_landscape", new TableInfo.Column("is_landscape", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiniAppList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiniAppList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiniAppList = new TableInfo("mini_app_list", _columnsMiniAppList, _foreignKeysMiniAppList, _indicesMiniAppList);
        final TableInfo _existingMiniAppList = TableInfo.read(_db, "mini_app_list");
        if (! _infoMiniAppList.equals(_existingMiniAppList)) {
          throw new IllegalStateException("Migration didn't properly handle mini_app_list(acr.browser.lightning.model.MiniAppModel).\n"
                  + " Expected:\n" + _infoMiniAppList + "\n"
                  + " Found:\n" + _existingMiniAppList);
        }
      }
    }, "59ada244b039c3524ce6aaef0e6a15ca", "e04ace1f837e46b0b3ac425eead97008");
    // Opens the file under the configured name, which is "appdb" from AppDB, with the callback
    // above handling creation, migration checks and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so this class does not pick the SQLite
    // implementation itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes notify observers; a new entity table has to be named here as
    // well as in createAllTables, dropAllTables and validateMigration.
    return new InvalidationTracker(this, "key_value_local_storage","language_strings","mini_app_list");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so the tables are either all emptied or left as
      // they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `key_value_local_storage`");
      _db.execSQL("DELETE FROM `language_strings`");
      _db.execSQL("DELETE FROM `mini_app_list`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction has ended, because SQLite cannot
      // VACUUM inside a transaction. The inTransaction check skips VACUUM while an outer
      // transaction is still open on this connection. The FULL checkpoint first writes the
      // write-ahead log back into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public KeyValueLocalStorageDao keyValueLocalStorageDao() {
    // The lock is taken only on a first call: the volatile read lets later calls return at once,
    // and the second null check inside synchronized stops two threads from each building a DAO.
    if (_keyValueLocalStorageDao != null) {
      return _keyValueLocalStorageDao;
    } else {
      synchronized(this) {
        if(_keyValueLocalStorageDao == null) {
          _keyValueLocalStorageDao = new KeyValueLocalStorageDao_Impl(this);
        }
        return _keyValueLocalStorageDao;
      }
    }
  }

  @Override
  public LanguageStringsDao languageStringsDao() {
    // Same once-only lazy creation as keyValueLocalStorageDao, for the language strings DAO.
    if (_languageStringsDao != null) {
      return _languageStringsDao;
    } else {
      synchronized(this) {
        if(_languageStringsDao == null) {
          _languageStringsDao = new LanguageStringsDao_Impl(this);
        }
        return _languageStringsDao;
      }
    }
  }

  @Override
  public MiniAppModelDao miniAppModelDao() {
    // Same once-only lazy creation as keyValueLocalStorageDao, for the mini app DAO.
    if (_miniAppModelDao != null) {
      return _miniAppModelDao;
    } else {
      synchronized(this) {
        if(_miniAppModelDao == null) {
          _miniAppModelDao = new MiniAppModelDao_Impl(this);
        }
        return _miniAppModelDao;
      }
    }
  }
}
