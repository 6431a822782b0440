/*
 * Maps a freshly loaded host list into a chain of steps. It logs the list size, clears the
 * repository, stores the new hosts and builds the bloom filter from the same list. When the filter
 * completes successfully, HostsIdentityUpdater records the data source's identity.
 */
package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsDataSource;

import io.reactivex.functions.Function;

import java.util.List;

final class HostsLoadMapper<T, R> implements Function {

    @Override
    public Object apply(Object o) {
        List it = (List) o;
        BloomFilterAdBlocker.getLogger(this.outer.bloomFilterAdBlocker).log("BloomFilterAdBlocker",
                "Loaded " + it.size() + " hosts"
        );
        // The steps run in sequence, so the repository ends up holding only this list. If any step
        // errors, the later steps and the identity update are skipped and the stored identity
        // keeps its previous value.
        return BloomFilterAdBlocker.getHostsRepository(this.outer.bloomFilterAdBlocker).removeAllHosts()
                .andThen(BloomFilterAdBlocker.getHostsRepository(this.outer.bloomFilterAdBlocker).addHosts(it))
                .andThen(BloomFilterAdBlocker.buildFilter(this.outer.bloomFilterAdBlocker, it))
                .doOnSuccess(new HostsIdentityUpdater(this));

    }

    HostsLoadMapper(BloomFilterAdBlocker.HostsLoader loader, HostsDataSource identitySource) {
        this.outer = loader;
        this.identitySource = identitySource;
    }

    final BloomFilterAdBlocker.HostsLoader outer;
    final HostsDataSource identitySource;
}
