/*
 * Turns a HostsResult into a Maybe. A Success becomes a Maybe emitting its host list. Any other
 * result becomes an empty Maybe that logs the failure when it completes, so downstream operators
 * see a value only for successful loads.
 */
package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsResult;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import java.util.List;

final class HostsResultMapper<T, R> implements Function {

    @Override
    public Object apply(Object o) {
        HostsResult result = (HostsResult) o;
        Maybe publisher;
        if (result instanceof HostsResult.Success) {
            List<String> hosts = ((HostsResult.Success) result).getHosts();
            publisher = Maybe.just(hosts);
        } else {
            publisher = Maybe.empty()
                    .doOnComplete(new HostsLoadErrorAction(this, result));
        }
        return publisher;
    }

    HostsResultMapper(BloomFilterAdBlocker.HostsLoader loader) {
        this.outer = loader;
    }

    final BloomFilterAdBlocker.HostsLoader outer;
}
