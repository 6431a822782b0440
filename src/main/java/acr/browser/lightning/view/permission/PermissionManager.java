/*
 * Decides each WebView permission request, remembering per host which resources the user has
 * approved. If the host already holds every requested resource, the resource dialog is skipped and
 * only the Android permissions are asked. Otherwise the resource dialog runs with a
 * DialogCallback. On approval, that callback asks the Android permissions through an
 * AddResourcesCallback, which stores the resources and grants the request. Both callbacks share
 * the map through the static accessor. The view passed in must be a BrowserPermissionView, since
 * each path casts to it.
 */
package acr.browser.lightning.view.permission;

import acr.browser.lightning.view.BrowserPermissionView;

import android.Manifest;
import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Remembers which WebView resources each host has been granted and asks the user for the rest.
 */
@TargetApi(21)
public final class PermissionManager {

    /**
     * Granted resources, keyed by origin host
     */
    private final Map<String, HashSet<String>> resourcesByOrigin = new LinkedHashMap<>();

    /**
     * Returns the live map, not a copy. Entries that AddResourcesCallback adds through it are what
     * later requests on this manager check.
     */
    public static Map<String, HashSet<String>> getResourcesByOrigin(PermissionManager manager) {
        return manager.resourcesByOrigin;
    }

    public final void onPermissionRequest(PermissionRequest permissionRequest, PermissionView permissionView) {
        Uri origin = permissionRequest.getOrigin();
        String host = origin.getHost();
        // A request whose origin has no host is stored under the empty-string key, so all such
        // origins share one entry.
        if (host == null) {
            host = "";
        }
        String[] requiredResources = permissionRequest.getResources();
        // The LinkedHashSet drops repeats while keeping first-seen order. For example, two
        // audio-capture entries still yield RECORD_AUDIO and MODIFY_AUDIO_SETTINGS once each.
        Set<String> permissions = new LinkedHashSet<>(getRequiredPermissions(permissionRequest));

        HashSet<String> grantedResources = resourcesByOrigin.get(host);
        // Skips the dialog only when the stored set covers every requested resource. For example,
        // stored {audio} against a request for {audio, video} falls through to the dialog. This
        // path never changes the map.
        if (grantedResources != null && grantedResources.containsAll(Arrays.asList(requiredResources))) {
            ((BrowserPermissionView) permissionView).requestPermissions(permissions, isAllowed -> {
                if (isAllowed) {
                    permissionRequest.grant(requiredResources);
                } else {
                    permissionRequest.deny();
                }
                return Unit.INSTANCE;
            });
            // Without this return the resource dialog would also open, and the request would be
            // answered twice.
            return;
        }
        ((BrowserPermissionView) permissionView).requestResources(host, requiredResources,
                new DialogCallback(this, permissionView, permissions, permissionRequest, host, requiredResources));
    }

    // Only audio and video capture map to Android permissions; other resources need none
    private static List<String> getRequiredPermissions(PermissionRequest request) {
        List<String> permissions = new ArrayList<>();
        for (String resource : request.getResources()) {
            // Switching on a null String throws NullPointerException, so null entries are skipped
            // first.
            if (resource == null) {
                continue;
            }
            switch (resource) {
                // Audio capture needs two Android permissions, and video capture needs one.
                case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                    permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
                    break;
                case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                    permissions.add(Manifest.permission.CAMERA);
                    break;
                case PermissionRequest.RESOURCE_MIDI_SYSEX:
                case PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID:
                default:
                    break;
            }
        }
        return permissions;
    }

    /**
     * Called with the user's answer to the resource dialog; on approval asks for the Android permissions.
     */
    static final class DialogCallback implements Function1<Boolean, Unit> {
        /**
         * Fields hold the whole request context until the asynchronous dialog answers.
         * AddResourcesCallback reads them through its parent reference.
         */
        final PermissionManager manager;
        final PermissionView permissionView;
        final Set<String> permissions;
        final PermissionRequest request;
        final String host;
        final String[] requiredResources;

        DialogCallback(PermissionManager manager, PermissionView permissionView, Set<String> permissions,
                       PermissionRequest request, String host, String[] requiredResources) {
            this.manager = manager;
            this.permissionView = permissionView;
            this.permissions = permissions;
            this.request = request;
            this.host = host;
            this.requiredResources = requiredResources;
        }

        @Override
        public Unit invoke(Boolean isAllowed) {
            // Resources are stored only after this second, Android-level approval, so refusing it
            // leaves the host unrecorded.
            if (isAllowed) {
                ((BrowserPermissionView) permissionView).requestPermissions(permissions,
                        new AddResourcesCallback(this));
            } else {
                request.deny();
            }
            return Unit.INSTANCE;
        }
    }
}
