package acr.browser.lightning.database.adblock

import io.reactivex.Completable

/**
 * The hosts the ad blocker blocks.
 */
interface HostsRepository {

    /** Stores the hosts. */
    fun addHosts(hosts: List<String>): Completable

    /** Removes every stored host. */
    fun removeAllHosts(): Completable

    /** Whether any host is stored. */
    fun hasHosts(): Boolean
}
