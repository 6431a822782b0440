package acr.browser.lightning.view;

import acr.browser.lightning.favicon.FaviconModel;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.view.permission.PermissionManager;
import acr.browser.lightning.view.permission.PermissionView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks the user on behalf of a page: for the page's resources (camera, microphone...) and for the
 * Android permissions they need. Holds what the dependency graph injects.
 */
public class BrowserPermissionView implements PermissionView {

    public FaviconModel faviconModel;
    public UserPreferences userPreferences;
    public PermissionManager permissionsModel;
    public Scheduler ioScheduler;

    private final Activity activity;

    public BrowserPermissionView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers true when the app holds every permission; the missing ones are asked of the system,
     * so that the page's next request can pass.
     */
    public void requestPermissions(Set<String> permissions, Function1<Boolean, Unit> onResult) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
        onResult.invoke(missing.isEmpty());
    }

    /** Asks the user whether the host may use the resources. */
    public void requestResources(String host, String[] resources, Function1<Boolean, Unit> onResult) {
        new AlertDialog.Builder(activity)
                .setTitle(host)
                .setMessage(TextUtils.join("\n", resources))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onResult.invoke(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onResult.invoke(false))
                .show();
    }
}
