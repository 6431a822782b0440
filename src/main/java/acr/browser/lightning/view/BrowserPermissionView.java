package acr.browser.lightning.view;

import acr.browser.lightning.favicon.FaviconModel;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.view.permission.PermissionManager;
import acr.browser.lightning.view.permission.PermissionView;

import io.reactivex.Scheduler;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows nothing: holds the fields AppComponent.injectBrowserPermissionView sets, and the two requests
 * PermissionManager makes of it, which answer nothing.
 */
public class BrowserPermissionView implements PermissionView {

    public FaviconModel faviconModel;
    public UserPreferences userPreferences;
    public PermissionManager permissionsModel;
    public Scheduler ioScheduler;

    public void requestPermissions(Set<String> permissions, Function1<Boolean, Unit> onResult) {
    }

    public void requestResources(String host, String[] resources, Function1<Boolean, Unit> onResult) {
    }
}
