package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsResult;

import f.a.b0.e.c.l_2;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.List;

final class HostsResultMapper<T, R> implements Function {

    @Override
    public Object apply(Object o) {
        HostsResult result = (HostsResult) o;
        f.a.j_2 publisher;
        if (result instanceof HostsResult.Success) {
            List<String> hosts = ((HostsResult.Success) result).getHosts();
            // A null host list fails right here with "item is null" instead of later downstream.
            ObjectHelper.requireNonNull(hosts, "item is null");
            publisher = f.a.e0.a.a(new l_2(hosts));
        } else {
            publisher = f.a.e0.a.a(f.a.b0.e.c.d_2.a)
                    .a(new HostsLoadErrorAction(this, result));
        }
        return publisher;
    }

    HostsResultMapper(BloomFilterAdBlocker.HostsLoader loader) {
        this.outer = loader;
    }

    final BloomFilterAdBlocker.HostsLoader outer;
}
