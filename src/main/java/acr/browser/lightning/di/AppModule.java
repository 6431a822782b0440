/*
 * Supplies the app's shared objects: system services looked up on the Application, three
 * SharedPreferences files, the RxJava schedulers, two lazily built OkHttp clients and the pieces
 * of a suggestion request. Many providers build a new object on each call, so any sharing depends
 * on the caller keeping the result. The suggestion path runs from provideUserPreferences to
 * provideRequestFactory, whose SuggestionRequestFactory puts that cache rule on every request it
 * builds. No method reads or changes state of the module itself, so the providers can be called in
 * any order.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.buildinfo.BuildInfo;
import acr.browser.lightning.buildinfo.BuildType;
import acr.browser.lightning.listeners.PermissionListener;
import acr.browser.lightning.listeners.ResourceListener;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.page.ListPageReader;
import acr.browser.lightning.page.bookmark.BookmarkPageReader;
import acr.browser.lightning.page.start.StartPageReader;
import acr.browser.lightning.search.suggestions.RequestFactory;

import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.i2p.android.ui.I2PAndroidHelper;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The objects the dependency graph gets from the system or builds itself; the di/ factories and
 * DaggerApplicationComponent call these.
 */
public final class AppModule {

    /**
     * The application context lives as long as the process, so whoever holds it does not keep an
     * activity alive.
     */
    public Context provideContext(Application application) {
        return application.getApplicationContext();
    }

    public AssetManager provideAssetManager(Application application) {
        return application.getAssets();
    }

    public ClipboardManager provideClipboardManager(Application application) {
        // getSystemService returns Object, so each cast must match its service constant; a
        // mismatched pair would throw ClassCastException when the method is called.
        return (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public ConnectivityManager provideConnectivityManager(Application application) {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public DownloadManager provideDownloadManager(Application application) {
        return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public InputMethodManager provideInputMethodManager(Application application) {
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public NotificationManager provideNotificationManager(Application application) {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Handler provideHandler() {
        // The Handler is bound to the main looper, so runnables posted to it run on the UI thread
        // no matter which thread created it.
        return new Handler(Looper.getMainLooper());
    }

    /** The user's settings. */
    public SharedPreferences provideDefaultSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /** The developer settings. */
    public SharedPreferences providePreferences(Application application) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read or write the file.
        return application.getSharedPreferences("developer_settings", 0);
    }

    /** What the ad blocker remembers about the hosts it loaded. */
    public SharedPreferences provideSharedPreferences(Application application) {
        return application.getSharedPreferences("hosts", 0);
    }

    public Scheduler provideIoScheduler() {
        return Schedulers.io();
    }

    /** The database work runs here. */
    public Scheduler provideComputationScheduler() {
        return Schedulers.computation();
    }

    public Scheduler provideNetworkScheduler() {
        // Each call builds a new pool of four threads, so one returned scheduler runs at most four
        // tasks at once and queues the rest.
        return Schedulers.from(Executors.newFixedThreadPool(4));
    }

    public Scheduler provideMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public Logger provideLogger(BuildInfo buildInfo) {
        // Logging is on only when the build type is DEBUG; every other build type gets a Logger
        // that writes nothing.
        return new Logger(buildInfo.getBuildType() == BuildType.DEBUG);
    }

    public I2PAndroidHelper provideAppCompat(Application application) {
        return new I2PAndroidHelper(application);
    }

    /** The client for search suggestions, with a small response cache, built once off the caller's thread. */
    public Single<OkHttpClient> provideSingle(Application application) {
        // fromCallable waits to build the client until the first subscription, and cache() replays
        // that one client to every later subscriber of this Single. The disk cache holds 5 * 1024
        // * 1024 = 5,242,880 bytes in the suggestion_responses folder under the app's cache
        // directory.
        return Single.fromCallable(() -> new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "suggestion_responses"), 5 * 1024 * 1024))
                .build()).cache();
    }

    /** The client for hosts lists. */
    public Single<OkHttpClient> provideObservable(Application application) {
        // This uses the same deferred, replayed pattern with no disk cache. Each call of this
        // method returns a separate Single, so a second call yields a second client.
        return Single.fromCallable(() -> new OkHttpClient.Builder().build()).cache();
    }

    /** Suggestion responses may be served from the cache for a day. */
    public CacheControl provideUserPreferences() {
        // maxStale accepts a cached response for up to one day after it has expired; it does not
        // cap the response's total age.
        return new CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build();
    }

    public RequestFactory provideRequestFactory(CacheControl cacheControl) {
        // Every request the factory builds carries whichever CacheControl is passed in here.
        return new SuggestionRequestFactory(cacheControl);
    }

    public StartPageReader provideStartPageReader() {
        return new StartPageReader();
    }

    public BookmarkPageReader provideBookmarkPageReader() {
        return new BookmarkPageReader();
    }

    public ListPageReader provideListPageReader() {
        return new ListPageReader();
    }

    public PermissionListener providePermissionListener() {
        // The anonymous class overrides nothing, so the listener behaves exactly as the
        // interface's own members define.
        return new PermissionListener() {
        };
    }

    public ResourceListener provideResourceListener() {
        return new ResourceListener() {
        };
    }

    /**
     * Builds the suggestion requests: the url, the charset the answer should come in, and the
     * cache rule.
     */
    public static final class SuggestionRequestFactory implements RequestFactory {

        /**
         * This cache rule is set once in the constructor and applied to every request the factory
         * builds.
         */
        private final CacheControl cacheControl;

        SuggestionRequestFactory(CacheControl cacheControl) {
            this.cacheControl = cacheControl;
        }

        /**
         * encoding goes into Accept-Charset exactly as given, for example "UTF-8". Each call
         * starts a fresh builder, so headers never carry over between requests.
         */
        public Request createSuggestionsRequest(HttpUrl url, String encoding) {
            return new Request.Builder().url(url)
                    .addHeader("Accept-Charset", encoding)
                    .cacheControl(cacheControl)
                    .build();
        }
    }
}
