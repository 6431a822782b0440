/*
 * Every method is void, so nothing comes back through a return value. requestLocation,
 * refreshTokens, promptLogin, openSpeechToTextDialog and checkPermissions also take a callback
 * name string, and setBackPressHandler takes a handler string.
 */
package acr.browser.lightning.interfaces;

import java.util.ArrayList;

/**
 * The web app's requests that JSBridge passes on to the page hosting it. Each method is a single
 * command.
 */
public interface DataListener {
    void shareImage(String imageUrl, String message, String appPackageName, boolean toStamp, boolean isStatusShare, String jid);

    void openSpeechToTextDialog(boolean autoProcessSpeechToText, String callbackName, String languageCode);

    void openMiniApp(long appId, String appUrl, String name, String iconUrl);

    void setLoginSiteName(String siteName);

    void hideNativeMic();

    void openDeepLink(String url);

    void closePopup();

    void openInBrowser(String url);

    void openWhatsappChat(String number, String message);

    void requestLocation(String callbackName);

    void refreshTokens(String callbackName);

    void showNativeMic();

    void setBackPressHandler(String handler);

    void showNativeProfile(String deepLink);

    void requestAppPermissions();

    void addCookies(String url);

    void addToContacts();

    void vibrate(long[] pattern, int repeat);

    void promptLogin(String callbackName);

    void checkPermissions(String[] permissions, boolean request, String javascriptCallback);

    void addHomeScreenShortcut(String url, String name);

    void shareMultiple(ArrayList<String> imageUrls, ArrayList<String> messages);

    void stopSpeech();

    void speak(String text, boolean continuous);

    void setPortrait(boolean portrait);

    void setLandscape(boolean landscape);

    void keepScreenOn(boolean keepOn);

    /**
     * productId is a boxed Long and may be null, unlike the primitive appId in openMiniApp.
     */
    void bookmarkProduct(Long productId, boolean bookmarked);

    void openNavigationDrawer(boolean open);

    void showBottomTabs(boolean show);

    void startSpeechToText(boolean withDialog);

    void downloadVideo(String url, String fileName);
}
