/*
 * Builds Retrofit clients for the backend. buildClient configures an OkHttpClient.Builder with
 * timeouts, an optional host rewrite, an optional disk cache, a header interceptor and a
 * traffic-tagging socket factory. buildRetrofit then adds the base address, Gson conversion and
 * main-thread callbacks. The public getters differ only in their timeout and cache flags, and all
 * of them pass a null baseUrl. Only a call with a timeout of exactly 10 and no cache reuses the
 * static client; every other call builds a new one.
 */
package acr.browser.lightning.api;

import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {

    /**
     * Filled by the first call that reaches the last branch of buildClient and returned on every
     * later such call, so its interceptor keeps the Context of that first call.
     */
    private static Retrofit defaultClient=null;
    public static Retrofit getClient(Context context){
        return buildClient(context,-1,null,false);
    }

    public static Retrofit getClientWithCache(Context context){
        return buildClient(context,-1,null,true);
    }
    public static Retrofit getClientWithTimeout(Context context, long timeoutSeconds){
        return buildClient(context,timeoutSeconds,null,false);
    }


    private static Retrofit buildClient(final Context context, long timeoutSeconds, String baseUrl, boolean withCache)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // A value of zero or less, such as the -1 from getClient, sets only the connect timeout,
        // so read and write keep OkHttp's defaults.
        if(timeoutSeconds>0){
            builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }else {
            builder.connectTimeout(10, TimeUnit.SECONDS);
        }

        builder.addInterceptor(new HttpLoggingInterceptor());

        // The one setting: with "backend.url" set, every request (relative or absolute) goes to
        // that address, keeping its path and query.
        final String backendUrl = System.getProperty("backend.url");
        if(!TextUtils.isEmpty(backendUrl)){
            // A malformed property makes HttpUrl.get throw IllegalArgumentException, so building
            // the client fails. Only the scheme, host and port are copied and the target's own
            // path is ignored. For example, a target with scheme http and port 8080 turns an https
            // request to the base host into an http request to the target host on port 8080, with
            // the same path and query.
            final HttpUrl target = HttpUrl.get(backendUrl);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build()));
        }

        if(withCache) {
            final int cacheSize = 5 * 1024 * 1024; // 5 MiB
            builder.cache(new okhttp3.Cache(context.getCacheDir(), cacheSize));
        }

        // Adds auth, app and locale headers to every request
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                Request.Builder newRequestBuilder = realChain.request().newBuilder();
                // Tokens are read from LocalDB on every request, so a token stored after the
                // client was built applies to the next call. addHeader appends rather than
                // replaces.
                String authToken = LocalDB.getInstance().getAuthToken(context);
                if(!TextUtils.isEmpty(authToken)){
                    newRequestBuilder.addHeader("X-AUTH-TOKEN",authToken);
                }
                if(!TextUtils.isEmpty(LocalDB.getInstance().getXmppAuthId(context))){
                     newRequestBuilder.addHeader("X-Auth-Id",LocalDB.getInstance().getXmppAuthId(context));
                }
                // The version code and version name are fixed strings. The language and density
                // are read from the context on each request.
                newRequestBuilder.addHeader("appName", "browser91")
                        .addHeader("vcode", String.valueOf(7)).addHeader("vname","1.6")
                        .addHeader("lang",LocalDB.getInstance().getLanguage(context).getLanguage_code())
                        .addHeader("source","browser91")
                        .addHeader("density", CommonUtils.getDensityName(context));
                if(!TextUtils.isEmpty(LocalDB.getInstance().getJWTToken(context))){
                    newRequestBuilder.addHeader("Authorization","Bearer "+LocalDB.getInstance().getJWTToken(context));
                }

                return realChain.proceed(newRequestBuilder.build());
            }
        });

        builder.socketFactory(new WrappingSocketFactory(SocketFactory.getDefault()) {
            @Override
            protected Socket wrapSocket(Socket socket) {
                // Tags the thread that opens the socket with 120, so TrafficStats counts that
                // thread's later traffic under this tag. The socket itself is returned unchanged.
                TrafficStats.setThreadStatsTag(120);
                return socket;
            }
        });

        // For example, getClient passes -1, which is not 10, so it builds a new Retrofit on each
        // call. getClientWithTimeout(context, 10) builds once and then returns defaultClient,
        // discarding the builder made on that call.
        if(!TextUtils.isEmpty(baseUrl)){
            return buildRetrofit(baseUrl,builder);
        }else if(withCache){
            return buildRetrofit("https://api.backend.example/",builder);
        }else if(timeoutSeconds !=10){
            return buildRetrofit("https://api.backend.example/",builder);
        }else {
            if(defaultClient==null)
                defaultClient = buildRetrofit("https://api.backend.example/",builder);
            return defaultClient;
        }
    }

    private static Retrofit buildRetrofit(String base_url, final OkHttpClient.Builder builder)
    {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(base_url);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // Each build() yields a new OkHttpClient with its own connection pool and dispatcher.
        retrofitBuilder.client(builder.build());
        // Callbacks run on the main thread, as Retrofit's Android platform does; it is not detected
        // where the VM is not Dalvik (Robolectric), so the executor is given here.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

        Retrofit retrofit = retrofitBuilder.build();
        return retrofit;
    }

}
