/*
 * Retrofit callback whose success and failure handlers both do nothing, so calls using it ignore
 * the outcome. The fragment argument is not stored.
 */
package acr.browser.lightning.webview;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmptyRetrofitCallbackB implements Callback<ResponseBody> {
    EmptyRetrofitCallbackB(@NonNull OneAppWebViewFragment fragment) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
