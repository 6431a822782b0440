/*
 * Declares the operations a browser screen offers to the rest of the app: moving through pages and
 * tabs, showing or hiding the toolbar, bookmarks and history, and receiving WebView events such as
 * downloads, file choosing, full-screen custom views and favicons. It holds no state of its own,
 * and every method is abstract, so all behavior comes from whichever class implements it.
 */
package acr.browser.lightning.browser;

import acr.browser.lightning.database.Bookmark;
import acr.browser.lightning.dialog.builder.DialogType;
import acr.browser.lightning.tabs.TabsManager;
import acr.browser.lightning.view.LightningView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.ColorInt;

public interface BrowserCallbacks {
    void updateUi();
    void focusSearch();
    void showBookmarks();
    void showHistory();
    boolean isIncognito();
    void stopLoading();
    void goForward();
    /**
     * Hands out the TabsManager, so callers reach tab state through this getter rather than
     * through the interface itself.
     */
    TabsManager getBrowserState();
    /**
     * The returned int is a packed ARGB color, as the AndroidX ColorInt annotation marks, not a
     * resource id.
     */
    @ColorInt
    int getToolbarColor();
    void goBack();
    void refreshPage();
    void closeTab();
    void showNewTab();
    void selectTab(int position);
    void hideToolbar();
    void showProgress(int position);
    void removeWebView(LightningView currentView);
    void setTabIndex(int position);
    void setDesktopMode(boolean desktopMode);
    void setFullscreen(boolean fullscreen);
    void loadUrl(String url, boolean isOpenNewTab);
    void onDownloadRequested(final String url, final String userAgent);
    void setFileChooserCallback(ValueCallback<Uri[]> filePathCallback);
    void onShowCustomView(final View view, final WebChromeClient.CustomViewCallback callback, int requestedOrientation);
    void sendMessage(final Message msg);
    void setFavicon(Bitmap icon, Drawable glob);
    void setWebView(LightningView webView);
    void showDialog(DialogType type, String url);
    void addBookmark(Bookmark.Entry bookmark);
    void addBookmarkEntry(Bookmark entry);
    void setProgress(int progress);

}
