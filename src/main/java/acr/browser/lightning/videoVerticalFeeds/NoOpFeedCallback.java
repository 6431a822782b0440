package acr.browser.lightning.videoVerticalFeeds;

import j.f0;

import m.d_2;
import m.n;

// Callback that ignores both the response and the failure.
public final class NoOpFeedCallback implements d_2<f0> {
    /**
     * Package-private, so only classes in this package can create it.
     */
    NoOpFeedCallback() {}

    @Override
    public void onFailure(m.b<f0> call, Throwable t) {
    }

    @Override
    public void onResponse(m.b<f0> call, n<f0> response) {
    }
}
