package acr.browser.lightning.database.history

import io.reactivex.Completable

/**
 * The browsing history.
 */
interface HistoryRepository {

    /** Deletes every history entry. */
    fun deleteHistory(): Completable
}
