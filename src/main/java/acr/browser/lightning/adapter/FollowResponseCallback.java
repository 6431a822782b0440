/*
 * Receives the result of the request sent by FollowClickListener. When the response has a body, it
 * updates the user at the stored position in UserAdapter's list and rebinds just that row.
 */
package acr.browser.lightning.adapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Flips the user's followed state once the follow or unfollow request succeeds.
 */
class FollowResponseCallback implements Callback<ResponseBody> {

    final UserAdapter adapter;
    final int position;

    FollowResponseCallback(final UserAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.body() != null) {
                // This toggles the flag rather than setting it, so null or false becomes true and
                // true becomes false. The position was captured at click time, so the list must
                // not have shifted since then.
                adapter.users.get(position).setFollowing(!Boolean.TRUE.equals(adapter.users.get(position).getFollowing()));
                adapter.notifyItemChanged(position);
            } else {
                response.errorBody();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
