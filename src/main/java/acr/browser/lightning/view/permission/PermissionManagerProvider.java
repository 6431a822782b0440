/*
 * Dagger factory for PermissionManager. A single provider is created lazily through the holder
 * class, but each get returns a new manager with its own empty granted-resources map.
 */
package acr.browser.lightning.view.permission;

import dagger.internal.Factory;

public final class PermissionManagerProvider implements Factory<PermissionManager> {
    private static final class Holder {
        private static final PermissionManagerProvider instance = new PermissionManagerProvider ();
    }

    public static PermissionManagerProvider getInstance() {
        return Holder.instance;
    }

    @Override
    public PermissionManager get () {
        return new PermissionManager ();
    }
}
