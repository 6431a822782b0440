/*
 * Opens a mini app in a new OneAppWebViewActivity when the string callback fires while the
 * fragment is still attached. The activity receives a MiniAppModel built from the id, URL, name
 * and icon given at construction, under the MINI_APP_MODEL extra.
 */
package acr.browser.lightning.webview;

import acr.browser.lightning.interfaces.StringCallback;
import acr.browser.lightning.model.MiniAppModel;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class MiniAppLauncher implements StringCallback {
    @NonNull
    final OneAppWebViewFragment fragment;

    final long id;
    @Nullable
    final String url;
    @Nullable
    final String name;
    @Nullable final String iconUrl;

    MiniAppLauncher(@NonNull final OneAppWebViewFragment fragment, final long id,
            @Nullable final String url, @Nullable final String name,
            @Nullable final String iconUrl) {
        this.fragment = fragment;
        this.id = id;
        this.url = url;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    @Override
    public void onUrl(@Nullable final String url) {
        if (fragment.getActivity() == null) {
            return;
        }

        final MiniAppModel miniAppModel = new MiniAppModel();
        miniAppModel.setId(id);
        // this.url is the constructor value. The onUrl argument of the same name is ignored.
        miniAppModel.setApplicationURL(this.url);
        miniAppModel.setName(name);
        miniAppModel.setIconImageURL(iconUrl);
        final Intent intent =
                new Intent(fragment.context, OneAppWebViewActivity.class);
        intent.putExtra("MINI_APP_MODEL", miniAppModel);
        // NEW_TASK lets a non-activity context start the activity. With SINGLE_TOP, an instance
        // already on top receives the intent instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.context.startActivity(intent);
    }
}
