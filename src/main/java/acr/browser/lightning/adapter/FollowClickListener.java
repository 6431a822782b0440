/*
 * Handles a tap on a user's follow control by sending a follow or unfollow request, whichever is
 * the opposite of the user's current following flag. With a network connection, it builds an
 * AuthTokenModel carrying the user's XMPP id and calls BackendApi. It then enqueues the call with
 * a FollowResponseCallback that updates the same adapter position on success. Without a
 * connection, it shows a localized no-internet toast instead.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.model.AuthTokenModel;
import acr.browser.lightning.model.UserLiteModel;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.CommonUtils;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;

class FollowClickListener implements View.OnClickListener {

    final UserAdapter adapter;
    final UserLiteModel user;
    final int position;

    FollowClickListener(final UserAdapter adapter,
            final UserLiteModel user, final int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        String xmppId = user.getXmppUserId();
        // A null flag counts as not following. For example, getFollowing() returning null or false
        // gives follow = true, so a follow request is sent.
        boolean follow = !Boolean.TRUE.equals(user.getFollowing());

        if (AppUtils.isNetworkAvailable(adapter.context)) {

            AuthTokenModel authTokenModel = new AuthTokenModel();
            authTokenModel.setConnectionXAuthId(xmppId);
            BackendApi backendApi = ApiClientFactory.getClient(BrowserApp.getAppContext()).create(BackendApi.class);

            Call<ResponseBody> followCall;

            if (follow)
                followCall = backendApi.followUser(authTokenModel);
            else
                followCall = backendApi.unfollowUser(authTokenModel);

            // The request runs asynchronously. The user model is left untouched here and changes
            // only in the callback, once a response body arrives.
            followCall.enqueue(new FollowResponseCallback(adapter, position));

        } else {
            Toast.makeText(adapter.context, CommonUtils.getLocalizedString(BrowserApp.getAppContext(), R.string.no_internet_message), Toast.LENGTH_SHORT).show();
        }

    }
}
