/*
 * RxJava predicate whose input is ignored. It passes only when the identity stored in the
 * repository info equals the data source's current identity, the repository already holds hosts,
 * and the loader is not yet marked loaded.
 */
package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsDataSource;

import io.reactivex.functions.Predicate;

import java.io.FileNotFoundException;
import java.util.Objects;

final class AdBlockHostFilter<T> implements Predicate {

    @Override
    public boolean test(Object o) throws FileNotFoundException{
        // Evaluation short-circuits, so hasHosts is checked only after the identities match. A
        // FileNotFoundException from identity() propagates out of test.
        return Objects.equals(BloomFilterAdBlocker.getHostsRepositoryInfo(this.outer.bloomFilterAdBlocker).getIdentity(), this.identitySource.identity())
                && BloomFilterAdBlocker.getHostsRepository(this.outer.bloomFilterAdBlocker).hasHosts()
                && !this.outer.loaded;
    }

    AdBlockHostFilter(BloomFilterAdBlocker.HostsLoader loader, HostsDataSource identitySource) {
        this.outer = loader;
        this.identitySource = identitySource;
    }

    final BloomFilterAdBlocker.HostsLoader outer;
    final HostsDataSource identitySource;
}
