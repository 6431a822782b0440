/*
 * Action that logs "Unable to load hosts" with a failed result's cause. The result is cast to
 * HostsResult.Failure to read that cause, so it must be built with a failure.
 */
package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsResult;

import io.reactivex.functions.Action;

final class HostsLoadErrorAction implements Action {

    @Override
    public final void run() {
        BloomFilterAdBlocker.getLogger(this.outer
                .outer.bloomFilterAdBlocker)
                .log("BloomFilterAdBlocker",
                        "Unable to load hosts", ((HostsResult.Failure) this.result).getCause()
                );
    }

    HostsLoadErrorAction(HostsResultMapper mapper, HostsResult loadError) {
        this.outer = mapper;
        this.result = loadError;
    }

    final HostsResultMapper outer;
    final HostsResult result;
}
