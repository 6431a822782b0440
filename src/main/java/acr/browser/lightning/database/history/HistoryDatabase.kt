package acr.browser.lightning.database.history

import acr.browser.lightning.database.DatabaseDelegateKt
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.Completable

/**
 * The browsing history, kept in SQLite.
 */
class HistoryDatabase(application: Application) :
    SQLiteOpenHelper(application, "historyManager", null, 1), HistoryRepository {

    private val database: SQLiteDatabase by DatabaseDelegateKt.databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, url TEXT, title TEXT, time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS history")
        onCreate(db)
    }

    override fun deleteHistory(): Completable = Completable.fromAction {
        database.delete("history", null, null)
    }
}
