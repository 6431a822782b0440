/*
 * Keeps blocked host names in a one-column SQLite table keyed by the name, so a host is stored at
 * most once. addHosts and removeAllHosts return Completables that touch the database only when
 * subscribed. hasHosts runs its count query at once, on the caller's thread. The database handle
 * comes from DatabaseDelegateKt.databaseDelegate().
 */
package acr.browser.lightning.database.adblock

import acr.browser.lightning.database.DatabaseDelegateKt
import android.app.Application
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.Completable

/**
 * The blocked hosts, kept in SQLite.
 */
class HostsDatabase(application: Application) :
    SQLiteOpenHelper(application, "hostsDatabase", null, 1), HostsRepository {

    private val database: SQLiteDatabase by DatabaseDelegateKt.databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE hosts (name TEXT PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A schema version change drops the stored hosts instead of migrating them, leaving an
        // empty table until hosts are added again.
        db.execSQL("DROP TABLE IF EXISTS hosts")
        onCreate(db)
    }

    override fun addHosts(hosts: List<String>): Completable = Completable.fromAction {
        // The whole list goes in one transaction. If an insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, so none of that batch is kept.
        database.beginTransaction()
        try {
            for (host in hosts) {
                val values = ContentValues()
                values.put("name", host)
                // CONFLICT_IGNORE turns an already stored name into a no-op, so adding ["a", "a"]
                // leaves one row and raises no error.
                database.insertWithOnConflict("hosts", null, values, SQLiteDatabase.CONFLICT_IGNORE)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun removeAllHosts(): Completable = Completable.fromAction {
        database.delete("hosts", null, null)
    }

    override fun hasHosts(): Boolean = DatabaseUtils.queryNumEntries(database, "hosts") > 0
}
