/*
 * Handles the answer to the Android permission prompt that follows an approved resource dialog. On
 * approval it records the requested resources under the host in the manager's shared map, then
 * grants them to the WebView request. On refusal it denies the request.
 */
package acr.browser.lightning.view.permission;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AddResourcesCallback implements Function1<Boolean, Unit> {
    final PermissionManager.DialogCallback parent;

    AddResourcesCallback(PermissionManager.DialogCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public Unit invoke(Boolean isAllowed) {
        if (isAllowed) {
            HashSet<String> resources = PermissionManager.getResourcesByOrigin(parent.manager).get(parent.host);
            if (resources != null) {
                resources.addAll(Arrays.asList(parent.requiredResources));
            } else {
                // First grant for this host: stores a new set copied from the array. Later grants
                // merge into the existing set instead.
                PermissionManager.getResourcesByOrigin(parent.manager)
                        .put(parent.host, new HashSet<>(Arrays.asList(parent.requiredResources)));
            }

            parent.request.grant(parent.requiredResources);
        } else {
            parent.request.deny();
        }
        return Unit.INSTANCE;
    }
}
