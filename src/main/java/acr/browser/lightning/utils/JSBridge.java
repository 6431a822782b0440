/*
 * Exposes native actions of the hosting web-view fragment to page JavaScript: each
 * @JavascriptInterface method becomes callable from script once this object is added to the web
 * view, and most of them null-check the fragment and forward their arguments to it. The fragment
 * and web view come in through the constructor and are shared by every method. These methods are
 * invoked on a WebView background thread rather than the UI thread, so view changes are posted to
 * the main looper or to the web view. JSON payloads from the page are parsed here before being
 * handed on. Results reach the page either through fragment calls that take a script callback name
 * or by loading a javascript: URL.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.interfaces.ObjectCallback;
import acr.browser.lightning.model.AesKeysModel;
import acr.browser.lightning.webview.OneAppWebViewFragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Fragment that receives the forwarded calls; most methods check it for null before using it.
     */
    OneAppWebViewFragment mContext;
    private final static String TAG = "";
    /**
     * Web view that withCallback posts its script result back into.
     */
    WebView _webView;

    public JSBridge(OneAppWebViewFragment context, WebView webView) {
        mContext = context;
        _webView = webView;
    }

    /**
     * Parses the group id first: a non-numeric id shows a short "Fail.." toast and leaves id at 0,
     * and an id of "0" also ends at 0, so no request is sent in either case. For "1234" it logs an
     * analytics event, shows the fragment's progress overlay, and asks AppUtils to join group
     * 1234. Only the failure callback hides the overlay and shows a localized error toast.
     */
    @JavascriptInterface
    public void joinMall91Group(String groupId) {
        long id = 0;
        try {
            id = Long.parseLong(groupId);
        } catch (NumberFormatException e) {
            if (mContext != null && mContext.getActivity() != null) {
                Toast.makeText(mContext.getActivity(), "Fail..", Toast.LENGTH_SHORT).show();
            }
        }
        if (mContext != null && id != 0) {
            BrowserApp.logEvent("join_shopping_group_by_link_group_list");
            // Posted to the main looper because this method runs off the UI thread, and views may
            // only be changed on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> mContext.rlProgressBar.setVisibility(View.VISIBLE));
            AppUtils.apiJoinGroup(id, new ObjectCallback() {
                @Override
                public void onSuccess(@Nullable Object o) {

                }

                @Override
                public void onFailure() {
                    if (mContext != null) {
                        // The fragment is checked again inside the posted block, because it may
                        // have detached from its activity by the time the block runs.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (mContext != null && mContext.getActivity() != null) {
                                mContext.rlProgressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (mContext != null && mContext.getActivity() != null) {
                        Toast.makeText(mContext.getActivity(), CommonUtils.getLocalizedString(mContext.getActivity(), R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * Finishes the activity hosting the fragment while it is still attached; openMiniApp calls
     * this before opening a mini app.
     */
    @JavascriptInterface
    public void gotToHome() {
        android.os.Process.myPid();
        if (mContext != null && mContext.getActivity() != null) {
            mContext.finishHostActivity();
        }
    }


    /**
     * Builds a fixed JSON object and passes its text to the page's JSPluginCallbackHandler
     * function. The call is posted to the web view because loadUrl must run on the web view's own
     * thread.
     */
    @JavascriptInterface
    public void withCallback(String callbackName, String somethingToReturn) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", "fName");
        jsonObject.put("country", "india");
        String returnString = jsonObject.toString();
        _webView.post(new Runnable() {
            @Override
            public void run() {
                // The JSON text is wrapped in single quotes inside the script, so the page
                // receives it as a string.
                _webView.loadUrl("javascript: JSPluginCallbackHandler('" + returnString + "')");
            }
        });
    }

    /**
     * Reads the optional keys imageUrl, message, appPackageName, isStatusShare and jid; any absent
     * key stays null, or false for the flag. Without an imageUrl, the text goes through showToast;
     * otherwise the fragment shares the image together with the message and jid. Malformed JSON is
     * only logged.
     */
    @JavascriptInterface
    public void share(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            String imageUrl = null;
            if (jsonObject.has("imageUrl")) {
                imageUrl = jsonObject.getString("imageUrl");
            }
            String message = null;
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
            String appPackage = null;
            if (jsonObject.has("appPackageName")) {
                appPackage = jsonObject.getString("appPackageName");
            }
            boolean isStatusShare = false;
            if (jsonObject.has("isStatusShare")) {
                isStatusShare = jsonObject.getBoolean("isStatusShare");
            }
            String jid = null;
            if (jsonObject.has("jid")) {
                jid = jsonObject.getString("jid");
            }
            // Traced: {"message":"hi"} and {"imageUrl":"","message":"hi"} take the text path;
            // {"imageUrl":"","message":""} fails the second clause, so it takes the image path
            // with an empty URL.
            if (imageUrl == null || (imageUrl.isEmpty() && (message != null && !message.isEmpty()))) {
                showToast(message, appPackage, isStatusShare);
            } else {
                if (mContext != null && mContext.getActivity() != null) {
                    mContext.shareImage(imageUrl, message, appPackage, true, isStatusShare, jid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads groupId and message from the JSON, each defaulting to an empty string when absent, and
     * logs that the call arrived as JSON. Parse errors are only logged.
     */
    @JavascriptInterface
    public void shoppingGroupPurchase(String json) {
        Log.d(">> purchase complete", " by json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            String groupId = "";
            if (jsonObject.has("groupId")) {
                groupId = jsonObject.getString("groupId");
            }
            String message = "";
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that takes the two values as separate arguments; it only logs the call.
     */
    @JavascriptInterface
    public void shoppingGroupPurchase(String groupId, String message) {
        Log.d(">> purchase complete", " by parameters");
    }

    @JavascriptInterface
    public void openGroupConnectionListActivity() {

    }


    /**
     * Same flow as joinMall91Group, but with the create_shopping_group event and
     * AppUtils.apiShoppingGroupCreate. A non-numeric or zero id sends no request.
     */
    @JavascriptInterface
    public void shoppingGroupCreate(String groupId) {
        long id = 0;
        try {
            id = Long.parseLong(groupId);
        } catch (NumberFormatException e) {
            if (mContext != null && mContext.getActivity() != null) {
                Toast.makeText(mContext.getActivity(), "Fail..", Toast.LENGTH_SHORT).show();
            }
        }
        if (mContext != null && id != 0) {
            BrowserApp.logEvent("create_shopping_group");
            new Handler(Looper.getMainLooper()).post(() -> mContext.rlProgressBar.setVisibility(View.VISIBLE));
            AppUtils.apiShoppingGroupCreate(id, new ObjectCallback() {
                @Override
                public void onSuccess(@Nullable Object o) {

                }

                @Override
                public void onFailure() {
                    if (mContext != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (mContext != null && mContext.getActivity() != null) {
                                mContext.rlProgressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                    if (mContext != null && mContext.getActivity() != null) {
                        Toast.makeText(mContext.getActivity(), CommonUtils.getLocalizedString(mContext.getActivity(), R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void openNavigationDrawer(boolean isOpen) {
        if (mContext != null) {
            mContext.openNavigationDrawer(isOpen);
        }
    }

    /**
     * The id arrives as a string and is parsed to a long; a non-numeric id throws
     * NumberFormatException out of this method.
     */
    @JavascriptInterface
    public void bookmarkProduct(String id, boolean isBookmarked) {
        if (mContext != null && id != null) {
            long bookId = Long.parseLong(id);
            mContext.bookmarkProduct(bookId, isBookmarked);
        }
    }

    @JavascriptInterface
    public void keepScreenOn(boolean isOn) {
        if (mContext != null) {
            mContext.keepScreenOn(isOn);
        }
    }

    @JavascriptInterface
    public void checkAndOpenWhatsappNumber(String number, String message) {
        if (mContext != null) {
            mContext.openWhatsappChat(number,message);
        }
    }

    @JavascriptInterface
    public void showNativeMic() {
        if (mContext != null) {
            mContext.showNativeMic();
        }
    }

    @JavascriptInterface
    public void hideNativeMic() {
        if (mContext != null) {
            mContext.hideNativeMic();
        }
    }

    /**
     * Passes the script callback name on to the fragment's location request.
     */
    @JavascriptInterface
    public void getLocation(final String callbackName) {
        if (mContext != null) {
            mContext.requestLocation(callbackName);
        }
    }

    @JavascriptInterface
    public void loginSiteName(final String siteName) {
        if (mContext != null) {
            mContext.setLoginSiteName(siteName);
        }
    }

    /**
     * A null or empty URL is ignored.
     */
    @JavascriptInterface
    public void addCookiesOn(final String url) {
        if (!TextUtils.isEmpty(url) && mContext != null) {
            mContext.addCookies(url);
        }
    }

    @JavascriptInterface
    public void openInBrowser(final String url) {
        if (mContext != null) {
            mContext.openInBrowser(url);
        }
    }

    /**
     * A null or empty URL returns before the fragment is called.
     */
    @JavascriptInterface
    public void addHomeScreenShortcut(final String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mContext.addHomeScreenShortcut(url, name);
    }

    /**
     * An empty URL is ignored; fileName is passed through as given, including null.
     */
    @JavascriptInterface
    public void downloadVideoAndShare(final String url, String fileName) {
        if (!TextUtils.isEmpty(url)) {
            if (mContext != null) {
                mContext.downloadVideo(url, fileName);
            }
        }
    }

    @JavascriptInterface
    public void refreshTokens(final String callbackName) {
        mContext.refreshTokens(callbackName);
    }

    @JavascriptInterface
    public void closeTab() {
        if (mContext != null) {
            mContext.closePopup();
        }
    }

    /**
     * Logs the callback name at verbose level before forwarding it.
     */
    @JavascriptInterface
    public void promptLogin(final String callbackName) {
        Log.v("promptLoginJSBridge", callbackName);
        if (mContext != null) {
            mContext.promptLogin(callbackName);
        }

    }

    @JavascriptInterface
    public void genericIntentLaunch(String deeplink) {
        if (mContext != null) {
            mContext.openDeepLink(deeplink);
        }
    }

    /**
     * Forwards the permission names, the removePermission flag, and the name of the script
     * function to run on success.
     */
    @JavascriptInterface
    public void checkForPermission(String[] permissions, boolean removePermission, String successCallBack) {
        if (mContext != null) {
            mContext.checkPermissions(permissions, removePermission, successCallBack);
        }
    }

    @JavascriptInterface
    public void nativeSpeechToTextDialog(boolean isEnabled, String options, String successCallBack) {
        if (mContext != null) {
            // The fragment takes the success callback before options, the reverse of this method's
            // parameter order.
            mContext.openSpeechToTextDialog(isEnabled, successCallBack, options);
        }
    }

    @JavascriptInterface
    public void showNativeProfileView(String deepLink) {
        if (mContext != null) {
            mContext.showNativeProfile(deepLink);
        }
    }

    /**
     * Decrypts the incoming string with the AES key, IV and cipher stored in LocalDB. It then
     * opens the native profile for the resulting deep link, just as showNativeProfileView does
     * with plain text.
     */
    @JavascriptInterface
    public void showNativeProfileViewEnc(String encryptionString) {
        if (mContext != null) {
            AesKeysModel aes = LocalDB.getInstance().getAesKeysModel(BrowserApp.getAppContext());
            String decryptedString = Encryptor.decrypt(aes.getAES_KEY(), aes.getINIT_VECTOR(), aes.getCIPHER(), encryptionString);
            mContext.showNativeProfile(decryptedString);
        }
    }

    @JavascriptInterface
    public void getSpeechToText() {
        if (mContext != null) {
            mContext.startSpeechToText(false);
            BrowserApp.logEvent("mic_triggered_by_js_func");
        }
    }

    /**
     * Appends "_js" before logging, so a page event "open_cart" is logged as "open_cart_js". Empty
     * or null names are ignored.
     */
    @JavascriptInterface
    public void fireEvents(String eventName) {
        if (mContext != null && !TextUtils.isEmpty(eventName)) {
            eventName = eventName + "_js";
            BrowserApp.logEvent(eventName);
        }
    }

    @JavascriptInterface
    public void fireEvent(String serviceName, String eventName, String parameters) {
        if (!TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(eventName) && !serviceName.equalsIgnoreCase("clevertap") && serviceName.equalsIgnoreCase("firebase")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(eventName, true);
        }
    }

    /**
     * Asks the fragment to request app permissions, but only while the fragment is attached to an
     * activity.
     */
    @JavascriptInterface
    public void initZapbook() {
        if (mContext != null && mContext.getActivity() != null) {
            mContext.requestAppPermissions();
        }
    }

    @JavascriptInterface
    public void showBottomTabs(boolean isShow) {
        mContext.showBottomTabs(isShow);
    }

    /**
     * Builds and shows an alert titled "JS triggered Dialog" that uses the argument as its
     * message; pressing OK shows a "Dialog dismissed!" toast.
     */
    @JavascriptInterface
    public void showDialog(String title) {
        if (mContext != null && mContext.getActivity() != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext.getActivity()).create();
            // Setting Dialog Title
            alertDialog.setTitle("JS triggered Dialog");

            // Setting Dialog Message
            alertDialog.setMessage(title);

            // Setting "OK" Button
            alertDialog.setButton("OK", (dialog, which) -> {
                if (mContext != null && mContext.getActivity() != null) {
                    Toast.makeText(mContext.getActivity(), "Dialog dismissed!", Toast.LENGTH_SHORT).show();
                }
            });
            // Showing Alert Message
            alertDialog.show();
        }
    }

    @JavascriptInterface
    public void setPortrait(final boolean status) {
        if (mContext != null) {
            mContext.setPortrait(status);
        }
    }

    @JavascriptInterface
    public void setLandscape(final boolean status) {
        if (mContext != null) {
            mContext.setLandscape(status);
        }
    }

    /**
     * Expects both imageUrl and message to be JSON arrays; a missing key or a non-array value
     * throws JSONException, which is only logged. Each element is converted to a string, and only
     * messages are trimmed.
     */
    @JavascriptInterface
    public void shareMultiple(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            org.json.JSONArray imageUrlsArray = jsonObject.getJSONArray("imageUrl");
            org.json.JSONArray messagesArray = jsonObject.getJSONArray("message");
            ArrayList<String> imageUrls = new ArrayList<>();
            ArrayList<String> messages = new ArrayList<>();
            imageUrls.clear();
            for (int i = 0; i < imageUrlsArray.length(); i++) {
                Log.d(TAG, "image url%%%%  " + imageUrlsArray.get(i).toString());
                imageUrls.add(imageUrlsArray.get(i).toString());
            }
            messages.clear();
            for (int i = 0; i < messagesArray.length(); i++) {
                Log.d(TAG, "image url%%%%  " + messagesArray.get(i));
                messages.add(messagesArray.get(i).toString().trim());
            }

            // Nothing is shared if either list is empty; for example,
            // {"imageUrl":["a"],"message":[]} returns here.
            if (imageUrls.size() == 0 || messages.size() == 0) {
                return;
            }
            // The fragment is not null-checked here; a null fragment raises a
            // NullPointerException, which the generic Exception catch logs.
            mContext.shareMultiple(imageUrls, messages);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls gotToHome first, which finishes the host activity when it is attached, and then
     * forwards the app id, URL, name and icon to the same fragment.
     */
    @JavascriptInterface
    public void openMiniApp(long appId, String appUrl, String name, String icon) {
        if (mContext != null) {
            gotToHome();
            mContext.openMiniApp(appId, appUrl, name, icon);
        }
    }

    @JavascriptInterface
    public void addToContacts() {
        if (mContext != null) {
            mContext.addToContacts();
        }
    }

    @JavascriptInterface
    public void nativeTextToSpeech(String text, boolean speak) {
        if (mContext != null) {
            mContext.speak(text, speak);
            BrowserApp.logEvent("mic_triggered_by_js_func");
        }

    }

    /**
     * Stores the name of a script handler for back presses; an empty or null name skips the call,
     * so a handler set earlier is left in place.
     */
    @JavascriptInterface
    public void backpressHandler(String onBackHandler) {
        if (!TextUtils.isEmpty(onBackHandler) && mContext != null) {
            mContext.setBackPressHandler(onBackHandler);
        }

    }

    @JavascriptInterface
    public void vibrate(long[] pattern, int repeat) {
        if (mContext != null) {
            mContext.vibrate(pattern, repeat);
        }
    }

    /**
     * Passes the message, package name and status flag to UtilityMethods.shareUtilIntent while the
     * fragment is attached; share calls this for text-only payloads.
     */
    @JavascriptInterface
    public void showToast(String message, String appPackageName, boolean isStatusShare) {
        if (mContext != null && mContext.getActivity() != null) {
            UtilityMethods.shareUtilIntent(mContext.getActivity(), message, appPackageName, isStatusShare);
        }
    }

    @JavascriptInterface
    public void playPauseNativeAudioPlayer(boolean isPlay) {
    }

    @JavascriptInterface
    public void showHideNativeAudioPlayer(boolean isShow) {
    }

    @JavascriptInterface
    public void stopSpeech() {
        if (mContext != null) {
            mContext.stopSpeech();
        }
    }

}
