package acr.browser.lightning.database.history

import io.reactivex.Completable

/**
 * The type WebUtils' history clearing takes (it calls deleteHistory); nothing here implements it.
 */
interface HistoryRepository {

    /** Deletes every history entry. */
    fun deleteHistory(): Completable
}
