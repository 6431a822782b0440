package acr.browser.lightning.api;

import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;

import android.content.Context;
import android.net.TrafficStats;
import android.text.TextUtils;

import j.b0;
import j.e0;
import j.j0.f.f_2;
import j.v;
import j.y;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import m.o;

/**
 * Builds the API client every caller uses. Only one combination of arguments returns a shared
 * instance; all others build a new client on each call.
 */
public class ApiClientFactory {

    private static o defaultClient=null;
    /**
     * Passes a timeout of -1, which is not 10, so this never reaches the shared defaultClient and
     * builds a fresh client on every call.
     */
    public static o getClient(Context context){
        return buildClient(context,-1,null,false);
    }

    public static o getClientWithCache(Context context){
        return buildClient(context,-1,null,true);
    }
    public static o getClientWithTimeout(Context context, long timeoutSeconds){
        return buildClient(context,timeoutSeconds,null,false);
    }


    private static o buildClient(final Context context, long timeoutSeconds, String baseUrl, boolean withCache)
    {
        y.b builder = new y.b();

        // A positive timeout is passed to three builder setters. Zero or negative falls back to 10
        // seconds on one setter only.
        if(timeoutSeconds>0){
            builder.a(timeoutSeconds, TimeUnit.SECONDS);
            builder.b(timeoutSeconds, TimeUnit.SECONDS);
            builder.c(timeoutSeconds, TimeUnit.SECONDS);
        }else {
            builder.a(10, TimeUnit.SECONDS);
        }

        builder.a(new j.k0.a());

        if(withCache) {
            final int cacheSize = 5 * 1024 * 1024; // 5 MiB
            // The cache sits under the app cache directory, which Android may clear when storage
            // runs low.
            builder.a(new j.c_2(context.getCacheDir(), cacheSize));
        }

        // Adds auth, app and locale headers to every request
        builder.b().add(new v() {
            @Override
            public e0 a(v.a chain) throws IOException {
                f_2 realChain = (f_2) chain;
                b0.a newRequestBuilder = realChain.g().f();
                // Tokens are read from LocalDB on every request, so a login or logout takes effect
                // without rebuilding the client. Empty or missing values add no header.
                String authToken = LocalDB.getInstance().getAuthToken(context);
                if(!TextUtils.isEmpty(authToken)){
                    newRequestBuilder.a("X-AUTH-TOKEN",authToken);
                }
                if(!TextUtils.isEmpty(LocalDB.getInstance().getXmppAuthId(context))){
                     newRequestBuilder.a("X-Auth-Id",LocalDB.getInstance().getXmppAuthId(context));
                }
                newRequestBuilder.a("appName", "browser91")
                        .a("vcode", String.valueOf(7)).a("vname","1.6")
                        .a("lang",LocalDB.getInstance().getLanguage(context).getLanguage_code())
                        .a("source","browser91")
                        .a("density", CommonUtils.getDensityName(context));
                // JWT presence is checked, then the token is read a second time to build the
                // Bearer value.
                if(!TextUtils.isEmpty(LocalDB.getInstance().getJWTToken(context))){
                    newRequestBuilder.a("Authorization","Bearer "+LocalDB.getInstance().getJWTToken(context));
                }

                // The request is passed on with the added headers; the response comes back
                // unchanged.
                return realChain.a(newRequestBuilder.a());
            }
        });

        builder.a(new WrappingSocketFactory(SocketFactory.getDefault()) {
            @Override
            protected Socket wrapSocket(Socket socket) {
                // Sets the stats tag on the thread that creates the socket, and the tag stays on
                // that thread after return.
                TrafficStats.setThreadStatsTag(120);
                return socket;
            }
        });

        // An explicit base URL wins over the cache flag, which wins over the timeout check. Only
        // an empty base URL, no cache and a timeout of exactly 10 reach the shared client.
        if(!TextUtils.isEmpty(baseUrl)){
            return buildRetrofit(baseUrl,builder);
        }else if(withCache){
            return buildRetrofit("https://api.backend.example/",builder);
        }else if(timeoutSeconds !=10){
            return buildRetrofit("https://api.backend.example/",builder);
        }else {
            // Lazy and unsynchronised: two threads arriving together may each build a client, and
            // the last assignment is the one kept.
            if(defaultClient==null)
                defaultClient = buildRetrofit("https://api.backend.example/",builder);
            return defaultClient;
        }
    }

    private static o buildRetrofit(String base_url, final y.b builder)
    {
        o.b retrofitBuilder = new o.b();
        retrofitBuilder.a(base_url);
        retrofitBuilder.a(m.r.a.a.b());
        retrofitBuilder.a(builder.a());

        o retrofit = retrofitBuilder.a();
        return retrofit;
    }

}
