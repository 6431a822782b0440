/*
 * Dagger factory exposed as a lazily created singleton through the holder idiom. INSTANCE is built
 * on the first getInstance call, yet every get still returns a new NoOpAdBlocker.
 */
package acr.browser.lightning.adblock;

import dagger.internal.Factory;

/**
 * A singleton factory for creating {@link NoOpAdBlocker}s.
 */

public final class NoOpAdBlockerFactory implements Factory {
    private static final class InstanceHolder {
        private static final NoOpAdBlockerFactory INSTANCE = new NoOpAdBlockerFactory();
    }

    @Override
    public Object get() {
        return new NoOpAdBlocker();
    }

    public static NoOpAdBlockerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
