package acr.browser.lightning.adblock.source;

import io.reactivex.Single;

/**
 * A source of hosts to block.
 */
public interface HostsDataSource {

    /** Loads the hosts, or the reason they could not be loaded. */
    Single<HostsResult> loadHosts();

    /** Names the source, so that hosts stored from it can be recognised later. */
    String identity();
}
