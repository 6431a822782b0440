package acr.browser.lightning.buildinfo;

import android.content.Context;

import d.c.b;
import g.a.a;

public final class TabletDetectorFactory implements b {
    private final a<Context> contextProvider;

    @Override
    public Object get() {
        // The context is fetched on every call and a new TabletDetector is built each time.
        // Nothing is cached here.
        Context context = contextProvider.get();
        return new TabletDetector(context);
    }

    public TabletDetectorFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
