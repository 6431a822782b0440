package acr.browser.lightning.webview;

import androidx.annotation.NonNull;

import j.f0;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmptyRetrofitCallbackA implements Callback<f0> {
    EmptyRetrofitCallbackA(@NonNull OneAppWebViewFragment fragment) {
    }

    @Override
    public void onResponse(Call<f0> call, Response<f0> response) {

    }

    @Override
    public void onFailure(Call<f0> call, Throwable t) {

    }
}
