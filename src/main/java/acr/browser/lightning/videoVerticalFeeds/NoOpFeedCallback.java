/*
 * Retrofit callback for requests whose outcome no caller needs; it never reads the response, body
 * or error.
 */
package acr.browser.lightning.videoVerticalFeeds;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Callback that ignores both the response and the failure.
public final class NoOpFeedCallback implements Callback<ResponseBody> {
    /**
     * Package-private, so only code in this package can create one.
     */
    NoOpFeedCallback() {}

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }
}
