package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsResult;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

final class HostsResultMapper<T, R> implements Function {

    @Override
    public Object apply(Object o) {
        HostsResult result = (HostsResult) o;
        Maybe publisher;
        if (result instanceof HostsResult.Success) {
            List<String> hosts = ((HostsResult.Success) result).getHosts();
            // A null host list fails right here with "item is null" instead of later downstream.
            ObjectHelper.requireNonNull(hosts, "item is null");
            publisher = RxJavaPlugins.onAssembly(new MaybeJust(hosts));
        } else {
            publisher = RxJavaPlugins.onAssembly(MaybeEmpty.INSTANCE)
                    .doOnComplete(new HostsLoadErrorAction(this, result));
        }
        return publisher;
    }

    HostsResultMapper(BloomFilterAdBlocker.HostsLoader loader) {
        this.outer = loader;
    }

    final BloomFilterAdBlocker.HostsLoader outer;
}
