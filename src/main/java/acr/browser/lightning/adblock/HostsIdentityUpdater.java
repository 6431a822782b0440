/*
 * RxJava consumer that ignores its input. It copies the data source's current identity into the
 * hosts repository info, so a later identity comparison against the same source matches.
 */
package acr.browser.lightning.adblock;

import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;

final class HostsIdentityUpdater<T> implements Consumer {

    @Override
    public void accept(Object o) throws FileNotFoundException {

       BloomFilterAdBlocker.getHostsRepositoryInfo(this.outer.outer.bloomFilterAdBlocker).setIdentity(this.outer.identitySource.identity());

    }

    HostsIdentityUpdater(HostsLoadMapper mapper) {
        this.outer = mapper;
    }

    final HostsLoadMapper outer;
}
