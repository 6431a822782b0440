package acr.browser.lightning.utils;

import acr.browser.lightning.database.history.HistoryRepository;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Scheduler;

/**
 * Utility class for some common operations within a WebView.
 */
public final class WebUtils {

    /**
     * Holds only static helpers.
     */
    private WebUtils() {
    }

    /**
     * Clears the cache for the provided web view.
     *
     * @param webView the web view to clear the cache.
     */
    public static void clearCache(@Nullable WebView webView) {
        if (webView == null) {
            return;
        }
        // Passing true also deletes the disk cache, not just memory.
        webView.clearCache(true);
    }

    /**
     * Clears all the cookies.
     */
    public static void clearCookies(@NonNull Context context) {
        final CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop, removal is asynchronous and the null callback means completion is not
        // reported. Older versions need a CookieSyncManager instance before the CookieManager is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Clear all the history of the WebView and the WebView's database.
     *
     * @param historyRepository the history repository, cannot be null.
     * @param scheduler         the scheduler to use when clearing the history.
     */
    public static void clearHistory(@NonNull Context context,
                                    @NonNull HistoryRepository historyRepository,
                                    @NonNull Scheduler scheduler) {
        historyRepository.deleteHistory()
            .subscribeOn(scheduler)
            .subscribe();

        // Form data and saved HTTP auth credentials sit in a separate WebView database and are not
        // removed by the history deletion above.
        final WebViewDatabase db = WebViewDatabase.getInstance(context);
        db.clearFormData();
        db.clearHttpAuthUsernamePassword();
        Utils.trimCache(context);
    }

    /**
     * Clears the local storage.
     */
    public static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

}
