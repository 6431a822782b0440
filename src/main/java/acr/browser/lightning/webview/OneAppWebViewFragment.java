/*
 * Hosts a web-based mini app inside a fragment. It works out which app to show from its arguments,
 * the launch intent or a backend lookup, then sets cookies and WebView settings. It loads the app
 * URL into a main WebView, while a second WebView preloads an optional base URL. A JSBridge object
 * is given this fragment and exposed to pages as JSBridgePlugin; the listener overrides here
 * mostly post to the main thread and answer by evaluating a named JavaScript callback in the main
 * WebView. Permission prompts and activity results resume their flow by request code, and speech,
 * location, popups, file choosing, downloads and multi-image sharing each keep state in fields
 * between those calls.
 */
package acr.browser.lightning.webview;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.dialogfragment.SpeechToTextDialogFragment;
import acr.browser.lightning.download.FileDownloadTask;
import acr.browser.lightning.interfaces.DataListener;
import acr.browser.lightning.interfaces.SimpleCallback;
import acr.browser.lightning.interfaces.SingleStringListener;
import acr.browser.lightning.model.BotNumberModel;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.model.NavigationContract;
import acr.browser.lightning.model.OneAppModel;
import acr.browser.lightning.model.UserActivityRequestDto;
import acr.browser.lightning.model.UserLocationModel;
import acr.browser.lightning.services.LocationFetchService;
import acr.browser.lightning.utils.AppConstants;
import acr.browser.lightning.utils.AppDialogs;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.AppUtilsKottlin;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.DownLoadImageTask;
import acr.browser.lightning.utils.GuestLoginUtils;
import acr.browser.lightning.utils.IaAppUtils;
import acr.browser.lightning.utils.JSBridge;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.utils.UtilityMethods;
import acr.browser.lightning.utils.VideoDownloadManager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.selderix.adsview.banner.M91AdsView;
import com.selderix.adsview.banner.error.AdsLoadError;
import com.skyfishjy.library.RippleBackground;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneAppWebViewFragment extends Fragment implements DataListener, RecognitionListener, SingleStringListener, M91AdsView.AdsListener {
    private static final String TAG = OneAppWebViewFragment.class.getSimpleName();
    /**
     * Request codes for permission prompts and activity results. onRequestPermissionsResult and
     * onActivityResult switch on them to resume the flow that asked, so each value must stay
     * distinct from the others, including the literal 126 that onActivityResult leaves alone.
     */
    private static final int MEDIA_MESSAGE = 115;
    private static final int MEDIA_MESSAGE_SHEET = 124;
    private static final int STORAGE_CAMERA = 107;
    private static final int NUMBER_PERMISSION_REQUEST = 112;
    private static final int STORAGE_PERMISSION_WEBVIEW_LOAD = 105;
    private static final int STORAGE_PERMISSION_REQUEST = 104;
    private static final int FILE_DOWNLOAD_REQUEST = 127;
    /**
     * Argument key for the flag that marks the fragment as shown inside a tab. When true it
     * enables the options menu, loads the mini app through loadMiniApp and adds the render cookie,
     * and it makes handleBackPress leave the back press to the host.
     */
    private String isInTabKey = "IS_IN_TAB";
    RelativeLayout rlSplash;
    RelativeLayout rlRetry;
    public RelativeLayout rlProgressBar;
    /**
     * Second WebView that preloads baseUrl when the app has a separate source URL; handleBackPress
     * makes it visible once the main WebView has no history left.
     */
    WebView webviewCache;
    WebView webview;
    ImageView ivAppIcon;
    Button btnRetry;
    /**
     * URL handed over by the WebView download listener. Only the non-image branch of
     * requestStorageAndDownload uses it, and that branch may run again after the storage
     * permission prompt.
     */
    String downloadUrl;
    TextToSpeech tts;
    ImageView micImage;
    FrameLayout flContainerForVoiceView;
    TextView tvErrorMessageRetryLayout;
    /**
     * Main-looper handler created lazily by startVoiceRecognition and showNativeMic; the other
     * listener callbacks post through a fresh Handler each time.
     */
    private Handler mainHandler;
    /**
     * True from the moment recognition starts until onResults, onError or hideNativeMic clears it;
     * while it is set, startVoiceRecognition, speak and mic taps do nothing.
     */
    boolean listening = false;
    private RippleBackground rippleBackground;

    /**
     * Name of the JavaScript function that receives the next result. promptLogin, checkPermissions
     * and openSpeechToTextDialog overwrite it, while onResult and the PERMISSION_REQUEST branch
     * read it, so only the latest request gets an answer.
     */
    private String jsCallbackName = "";
    /**
     * Request code of the chooser started by onShowFileChooser; onActivityResult routes its result
     * back to the WebView callbacks.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;

    /**
     * Child WebView that onCreateWindow creates when a page opens a new window. It is null when no
     * popup is shown, and handleBackPress and closePopup rely on that.
     */
    private WebView popupWebView;
    private WebView overlayWebView;

    /**
     * Data URI of the launching activity's intent, set in onViewCreated. When it is set,
     * loadMiniApp keeps the fetched model in this fragment instead of on the app instance, and
     * setupAppFromArguments can use this URI as the app URL.
     */
    private Uri intentUri;
    private static final int VIDEO_REQUEST = 106;

    private OneAppModel oneAppModel;
    private MiniAppModel miniAppModel;

    private String appName = "appname";
    String appUrl = "https://store.example/";
    /**
     * appUrl is what the main WebView loads. baseUrl is non-null only when a mini app has a source
     * URL, and then holds its application URL for the cache WebView and the second cookie set;
     * handleBackPress clears it after swapping the views.
     */
    private String baseUrl = null;
    private FrameLayout container;

    private String iconUrl = "https://store.example/";
    /**
     * Id of the open app, -1 until a model is resolved; it is sent as the miniapp-id cookie and in
     * the tracking call.
     */
    private long miniAppId = -1;
    private static final int LOCATION_SERVICE_REQUEST = 125;

    private static final int PERMISSION_REQUEST = 118;
    private Intent speechIntent;
    private SpeechRecognizer speechRecognizer = null;
    /**
     * autoProcessSpeech and languageCode are passed to the speech dialog. openSpeechToTextDialog
     * sets both from the page, and it keeps the previous language code when the page sends an
     * empty one.
     */
    private boolean autoProcessSpeech = false;
    /**
     * Records whether the last speak call asked for continuous listening; startVoiceRecognition
     * and hideNativeMic reset it to false.
     */
    boolean ttsAutoListen = false;
    private String languageCode = "en";
    /**
     * Host name the page sets through setLoginSiteName; buildUrl and isAppOrigin compare against
     * it, and it stays empty until then.
     */
    private String userHost = "";
    private static final String MINI_APP_ID_COOKIE = "miniapp-id";
    private static final String whatsappOrderingNumber = "whatsappOrderingNumber";
    /**
     * JavaScript function name given to requestLocation; both the status messages and the
     * coordinates from LocationReceiver are delivered by calling it.
     */
    private String locationCallback = "";

    private AlertDialog dialog;
    private ProgressBar progressBar;
    private LocationReceiver locationReceiver;
    /**
     * Set from the SHOULD_SHOW_AD argument in onCreateView; when true, setupAppFromArguments loads
     * the banner after the app is set up.
     */
    private boolean showAds = false;

    private ProgressDialog progressDialog;
    private M91AdsView adsView;
    Context context;
    /**
     * Built in setupAppFromArguments from the app name; recordSessionDuration returns at once
     * while it is still null, that is before any app has been set up.
     */
    private String cacheKey;

    /**
     * filePathCallback serves the single-URI chooser path used below Lollipop, and
     * filePathCallbackLollipop serves the array path; each is answered and then set to null.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Path of the temp file the camera writes to, prefixed with file: so that Uri.parse in
     * onActivityResult turns it back into a file URI.
     */
    private String cameraImagePath;

    /**
     * One client instance is shared by both WebViews, so page events from either view hide the
     * splash.
     */
    private OneAppWebViewClient webViewClient = new OneAppWebViewClient();

    /**
     * Creates an empty JPEG file in the public Pictures directory. Its name is img_ plus a
     * yyyyMMdd_HHmmss timestamp plus an underscore, and createTempFile adds a unique number before
     * the .jpg suffix, so two captures in the same second still get distinct files. It throws
     * IOException when the file cannot be created, which onShowFileChooser catches in order to
     * drop the camera option.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        return imageFile;
    }


    /**
     * Tears down both WebViews in turn: it loads a blank page first, then pauses each view,
     * removes its child views and destroys it. It then drops the references, so later null checks
     * treat the views as gone. It runs at the start of onCreateView and in onDestroy, and it also
     * clears the keep-screen-on flag that keepScreenOn may have set on the activity window.
     */
    private void destroyWebViews() {
        if (webview != null) {
            webview.loadUrl("about:blank");
            webview.onPause();
            webview.removeAllViews();
            webview.destroyDrawingCache();
            webview.destroy();
        }

        if (webviewCache != null) {
            webviewCache.loadUrl("about:blank");
            webviewCache.onPause();
            webviewCache.removeAllViews();
            webviewCache.destroyDrawingCache();
            webviewCache.destroy();
        }

        webview = null;
        webviewCache = null;

        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private String buildUrl(UrlScheme urlScheme, boolean isHome) {
        String scheme = "";
        String params = isHome ? "/#/home" : "";

        switch (urlScheme) {
            case HTTP:
                scheme = "http://";
                break;
            case HTTPS:
                scheme = "https://";
                break;
        }

        return scheme + this.userHost + params;
    }

    /**
     * Starts LocationFetchService with the LOCATION_ACTION extra. LocationReceiver, registered in
     * onStart, is what forwards a received location to the page.
     */
    private void startLocationService() {
        Intent intent = new Intent(getActivity(), LocationFetchService.class);
        intent.putExtra("LOCATION_ACTION", 3);
        getActivity().startService(intent);
    }

    /**
     * Resolves the app to show and starts it. The first matching source wins: a serialized
     * OneAppModel, a serialized MiniAppModel, a MiniAppModel given as JSON, the app-wide model
     * from BrowserApp when in a tab or given a MINI_APP_ID, and last a model already held here
     * together with a launch URI. It then sets cookies, configures both WebViews, applies the
     * orientation, loads the URLs and the icon, and reports the open. It uses the WebViews and
     * icon view, so it must run after the layout is bound.
     */
    private void setupAppFromArguments() {
        if (context != null) {
            if (getArguments().containsKey("ONE_APP_MODEL")) {
                oneAppModel = (OneAppModel) getArguments().getSerializable("ONE_APP_MODEL");
                appName = oneAppModel.getName();
                iconUrl = oneAppModel.getIconImageURL();
                appUrl = oneAppModel.getApplicationURL();
                baseUrl = oneAppModel.getBaseURL();
                miniAppId = oneAppModel.getId();
            } else if (getArguments().containsKey("MINI_APP_MODEL")) {
                miniAppModel = (MiniAppModel) getArguments().getSerializable("MINI_APP_MODEL");
                appName = miniAppModel.getName();
                if (!TextUtils.isEmpty(miniAppModel.getIconImageURL())) {
                    ivAppIcon.setVisibility(View.VISIBLE);
                    iconUrl = miniAppModel.getIconImageURL();
                } else {
                    ivAppIcon.setVisibility(View.GONE);
                }
                miniAppId = miniAppModel.getId();
                // For a mini app with a source URL, the main WebView loads the source and the
                // cache WebView preloads the application URL. Without a source URL, the
                // application URL goes straight to the main WebView and baseUrl stays null.
                if (miniAppModel.getSourceURL() != null) {
                    baseUrl = miniAppModel.getApplicationURL();
                    appUrl = miniAppModel.getSourceURL();
                } else {
                    appUrl = miniAppModel.getApplicationURL();
                }
            } else if (getArguments().containsKey("MINI_APP_MODEL_JSON")) {
                miniAppModel = new Gson().fromJson(getArguments().getString("MINI_APP_MODEL_JSON"), MiniAppModel.class);
                appName = miniAppModel.getName();
                iconUrl = miniAppModel.getIconImageURL();
                miniAppId = miniAppModel.getId();
                if (miniAppModel.getSourceURL() != null) {
                    baseUrl = miniAppModel.getApplicationURL();
                    appUrl = miniAppModel.getSourceURL();
                } else {
                    appUrl = miniAppModel.getApplicationURL();
                }
            } else if (getArguments().getBoolean(isInTabKey) || getArguments().containsKey("MINI_APP_ID")) {
                miniAppModel = BrowserApp.getInstance().getMiniAppModel();
                String url = getArguments().getString("APPLICATION_URL", null);
                if (!TextUtils.isEmpty(url)) {
                    miniAppModel.setApplicationURL(url);
                }
                appName = miniAppModel.getName();
                iconUrl = miniAppModel.getIconImageURL();
                miniAppId = miniAppModel.getId();
                if (miniAppModel.getSourceURL() != null) {
                    baseUrl = miniAppModel.getApplicationURL();
                    appUrl = miniAppModel.getSourceURL();
                } else {
                    appUrl = miniAppModel.getApplicationURL();
                }
            } else if (miniAppModel != null && intentUri != null) {
                appName = miniAppModel.getName();
                iconUrl = miniAppModel.getIconImageURL();
                miniAppId = miniAppModel.getId();
                if (miniAppModel.getSourceURL() != null) {
                    baseUrl = miniAppModel.getApplicationURL();
                    appUrl = miniAppModel.getSourceURL();
                } else {
                    appUrl = intentUri.toString();
                }

            }
            // The key uses the first word of the name, lower-cased: a name of Daily Deals gives
            // one_app_open_daily.
            cacheKey = "one_app_open_" + appName.split(" ")[0].toLowerCase();

            // With no URL there is nothing to load, so the method returns here and skips the
            // WebView setup and the ad banner as well.
            if (TextUtils.isEmpty(appUrl)) {
                return;
            }
            // Cookies are set before any loadUrl, so the first request of each WebView already
            // carries them.
            setCookies(appUrl);

            // The marker is appended to each WebView's default user agent, so every request from
            // these views carries it.
            String userAgent = webview.getSettings().getUserAgentString();
            userAgent = userAgent + "[NATIVE/WV]";
            webview.getSettings().setUserAgentString(userAgent);
            webview.getSettings().setSupportZoom(false);
            if (webviewCache != null) {
                String userAgentCache = webviewCache.getSettings().getUserAgentString();
                userAgentCache = userAgentCache + "[NATIVE/WV]";
                webviewCache.getSettings().setUserAgentString(userAgentCache);
            }

            webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webviewCache.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webview.setWebChromeClient(new CustomWebChromeClient());
            webviewCache.setWebChromeClient(new CustomWebChromeClient());
            webview.getSettings().setJavaScriptEnabled(true);
            webviewCache.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webviewCache.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDatabaseEnabled(true);
            webviewCache.getSettings().setDatabaseEnabled(true);


            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setAllowFileAccess(true);

            // Allowing multiple windows makes the WebView call onCreateWindow of
            // CustomWebChromeClient for new-window requests instead of loading them in place.
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webview.getSettings().setSupportMultipleWindows(true);

            // video support
            webview.getSettings().setPluginState(WebSettings.PluginState.ON);
            webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

            // Any download the page starts goes to requestStorageAndDownload(false), which checks
            // for storage access first and then hands downloadUrl to VideoDownloadManager.
            webview.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                    downloadUrl = url;

                    url.substring(url.lastIndexOf(".") + 1, url.length());
                    requestStorageAndDownload(false);

                }
            });

            webview.setWebViewClient(webViewClient);
            webviewCache.setWebViewClient(webViewClient);

            // Each WebView gets its own bridge object, bound to that view, under the same
            // JavaScript name; popups created in onCreateWindow get none.
            webview.addJavascriptInterface(new JSBridge(this, webview), "JSBridgePlugin");
            webviewCache.addJavascriptInterface(new JSBridge(this, webviewCache), "JSBridgePlugin");

            // A mini app flagged as landscape is locked to landscape; otherwise the user's
            // orientation setting applies. The page can change this later through setLandscape and
            // setPortrait.
            if (miniAppModel != null && miniAppModel.isLandscape()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                applyUserOrientation();
            }

            // load url after setting cookies
            webview.loadUrl(appUrl);
            // The cache WebView loads only when a source URL split the app in two.
            if (baseUrl != null) {
                webviewCache.loadUrl(baseUrl);
            }

            Glide.with(this)
                    .load(iconUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_img))
                    .into(ivAppIcon);
            FirebaseAnalytics.getInstance(getActivity());

            if (!LocalDB.getInstance().getIsGuestLogin(context.getApplicationContext()) && AppUtils.isNetworkAvailable(context.getApplicationContext())) {
                ApiClientFactory.getClient(context.getApplicationContext()).create(BackendApi.class).trackApplication(miniAppId).enqueue(new EmptyRetrofitCallbackA(this));
            }

            // A gcm_event argument is logged as an analytics event, using its own value as the
            // event.
            if (getArguments() != null && getArguments().containsKey("gcm_event")) {
                BrowserApp.getInstance();
                String deepLink = getArguments().getString("gcm_event");
                BrowserApp.logEvent(deepLink);
            }
        }

        // The banner loads only when the SHOULD_SHOW_AD argument asked for it; onAdLoaded makes it
        // visible once an ad arrives.
        if (showAds) {
            adsView = (M91AdsView) getView().findViewById(R.id.banner);
            adsView.setAdUnitId("YOUR_AD_UNIT_ID");
            adsView.setAdsListener(this);
            adsView.loadAd();
        }
    }

    /**
     * Opens the speech dialog with the current auto-process flag and language code, and registers
     * this fragment as its listener. It does nothing once the fragment is detached.
     */
    private void showSpeechToTextDialog() {
        if (getActivity() == null) {
            return;
        }
        SpeechToTextDialogFragment speechDialog = new SpeechToTextDialogFragment();
        Bundle b = new Bundle();
        b.putBoolean("AUTO_PROCESS", autoProcessSpeech);
        b.putString("LANGUAGE_CODE", languageCode);
        speechDialog.setArguments(b);
        speechDialog.setListener(this);
        speechDialog.show(getActivity().getSupportFragmentManager(), "speechToText");
    }

    private enum UrlScheme {
        HTTP,
        HTTPS
    }

    /**
     * Writes the bitmap as a JPEG at quality 70 into the app's private files directory under a
     * random name, and returns a file URI to it. It returns null when the bitmap is null or
     * writing fails, and the error is only logged. onActivityResult uses it to hand the camera
     * photo to the WebView.
     */
    public Uri saveBitmapToUri(Bitmap b) {
        FileOutputStream out = null;
        Uri imageUri = null;
        if (null != b) {
            String path = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inJustDecodeBounds = false;
                File outFile = new File(context.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
                out = context.openFileOutput(outFile.getName(), Context.MODE_PRIVATE);
                b.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
                out.close();
                path = outFile.getAbsolutePath();
                File file = new File(path);
                imageUri = Uri.fromFile(file);
            } catch (Exception e) {
                Log.e("Your Error Message", e.getMessage());
            }
        }
        return imageUri;
    }

    private void applyUserOrientation() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * State for shareMultiple: the URIs of the images saved so far, how many were saved, how many
     * are still expected, and the numbered text sent after the images.
     */
    private ArrayList<Uri> selectedImageUris = new ArrayList<>();
    private int savedImageCount = 0;
    private int totalImageCount;
    private String shareMessage = "";

    /**
     * Downloads pendingDownloadUrl under pendingDownloadName on the thread pool executor while a
     * non-cancelable progress dialog is shown. The callbacks return early once the fragment is
     * detached. onComplete dismisses the dialog and shows the failure toast, while onSuccess only
     * dismisses it.
     */
    private void startFileDownload() {

        // The dialog is created once and reused by shareImage, so this fragment holds at most one
        // such dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        new FileDownloadTask(pendingDownloadUrl, pendingDownloadName, null, getActivity(), false, new SimpleCallback() {
            @Override
            public void onStart() {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(context,
                        CommonUtils.getLocalizedString(getActivity(), R.string.downloading_your_file),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                if (getActivity() == null) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context,
                        CommonUtils.getLocalizedString(getActivity(), R.string.downloading_failed_try_again),
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Starts listening on the main thread unless it is already listening, stopping speech output
     * first so the two do not overlap. setupVoiceView rebuilds the mic view and replaces the
     * recognizer. That is why stopListening must come before it, while the old recognizer still
     * exists, and startListening after it, on the new one.
     */
    private void startVoiceRecognition() {
        if (listening) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
            listening = true;
            ttsAutoListen = false;
            speechRecognizer.stopListening();
            setupVoiceView(true);
            speechRecognizer.startListening(speechIntent);
            micImage.setImageResource(R.drawable.ic_mic_yellow_blurb);
            if (rippleBackground != null) {
                rippleBackground.setVisibility(View.VISIBLE);
                rippleBackground.startRippleAnimation();
            }
        });

    }

    // Removes the overlay web view once the page on the user's host has loaded
    private void hideOverlayWebView(String url) {
        // Only the hosts are compared, so the HTTP form from buildUrl also matches a page loaded
        // over HTTPS on the same host.
        String domain = Uri.parse(url).getHost();
        String baseUrl = Uri.parse(buildUrl(UrlScheme.HTTP, false)).getHost();

        if (domain != null && domain.equals(baseUrl)) {
            if (overlayWebView != null) {
                overlayWebView.setVisibility(View.GONE);
                container.removeView(overlayWebView);
                overlayWebView = null;
            }
        }
    }

    /**
     * Calls the location callback with null as its first argument and the status text as its
     * second, as in cb(null, 'LOCATION_NOT_ENABLED') for a callback named cb. From KitKat on it
     * uses evaluateJavascript, and below that it loads a javascript: URL; this class repeats that
     * pattern throughout.
     */
    private void sendLocationStatus(final String value) {
        String sendLatLng = "javascript: " + locationCallback + "(null, \'" + value + "\')";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.evaluateJavascript(sendLatLng, null);
        } else {
            webview.loadUrl(sendLatLng);
        }
    }

    /**
     * Removes the popup from the main WebView, destroys it and clears the reference. It then
     * resumes the main WebView, which the popup's onPageStarted had paused.
     */
    private void closePopupWebView() {
        webview.removeView(popupWebView);
        if (popupWebView != null) {
            popupWebView.loadUrl("about:blank");
            popupWebView.onPause();
            popupWebView.removeAllViews();
            popupWebView.destroyDrawingCache();
            popupWebView.destroy();
        }
        popupWebView = null;
        webview.onResume();
        // When the main WebView has history, it steps back after 200 ms, for example past a page
        // that the popup's onPageStarted loaded into it. Any failure of the delayed call is
        // ignored.
        if (webview.canGoBack()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        webview.goBack();
                    } catch (Exception e) {
                    }
                }
            }, 200);

        }
    }

    /**
     * Routes activity results. On RESULT_OK, a video pick is shown as a toast, request 126 is left
     * alone, and file chooser results go to whichever WebView callback matches the platform level.
     * On any other result code, a pending array callback is answered through parseResult, which
     * yields no URIs for a cancelled pick and releases the WebView's chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getActivity() == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VIDEO_REQUEST) {
                final Uri myUri = data.getData();
                if (myUri != null) {
                    Toast.makeText(context, myUri.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode != 126) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    Uri[] results = null;
                    // A file picked in the intent data wins. Without one, the photo at
                    // cameraImagePath is saved again through saveBitmapToUri, and if reading it
                    // fails, the raw camera path is passed on instead.
                    if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                        if (null == filePathCallbackLollipop) {
                            return;
                        }
                        if (data != null && data.getData() != null) {
                            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                        } else if (cameraImagePath != null) {
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                                        Uri.parse(cameraImagePath));
                                Uri uri = saveBitmapToUri(bitmap);
                                results = new Uri[]{uri};

                            } catch (Exception e) {
                                e.printStackTrace();
                                results = new Uri[]{Uri.parse(cameraImagePath)};
                            }
                        }
                    }

                    // The callback is answered and then cleared, so the next chooser starts from a
                    // clean state; results stays null when nothing was picked.
                    filePathCallbackLollipop.onReceiveValue(results);
                    filePathCallbackLollipop = null;

                } else {

                    // Below Lollipop only the single-URI callback exists; it receives the data
                    // URI, or null when there is no data.
                    if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                        if (null == filePathCallback) return;
                        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (filePathCallbackLollipop != null) {
                    filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    filePathCallbackLollipop = null;
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.e(TAG, "onBeginningOfSpeech");
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        Log.e(TAG, "onBufferReceived" + buffer.length);
    }

    /**
     * Retry button handler: hides the error layout, shows progress and loads the mini app with the
     * default id, whatever id the fragment was opened with.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_retry) {
            rlRetry.setVisibility(View.GONE);
            rlProgressBar.setVisibility(View.VISIBLE);
            loadMiniApp(-1);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns no view when the fragment has no arguments. Otherwise it reads the tab and ad flags,
     * releases the WebViews of any earlier view, then inflates and binds the layout. When the
     * stored flag asks for it, the WebView cache is cleared once, the time is recorded and the
     * flag is reset, so later opens skip this.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() == null) {
            return null;
        }
        if (getArguments().getBoolean(isInTabKey)) {
            setHasOptionsMenu(true);
        }

        if (getArguments().containsKey("SHOULD_SHOW_AD")) {
            showAds = getArguments().getBoolean("SHOULD_SHOW_AD", false);
        }
        destroyWebViews();
        View view = inflater.inflate(R.layout.fragment_one_app_webview, container, false);
        ButterKnife.bind(this, view);
        if (LocalDB.getInstance().getWhetherToClearCache(BrowserApp.getInstance())) {
            webview.clearCache(true);
            LocalDB.getInstance().updateLastCacheClearMillis(BrowserApp.getInstance());
            LocalDB.getInstance().setToClearCache(BrowserApp.getInstance(), false);
        }
        return view;
    }

    /**
     * Releases the ad view, destroys both WebViews and puts the activity back to portrait. It then
     * cancels and destroys the recognizer, only logging errors, stops any speech still playing,
     * and cancels a vibration pattern that vibrate may have left repeating.
     */
    @Override
    public void onDestroy() {

        if (adsView != null) {
            adsView.release();
        }

        destroyWebViews();

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (speechRecognizer != null) {
            try {
                speechRecognizer.cancel();
                speechRecognizer.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onEndOfSpeech() {
        Log.e(TAG, "onEndOfSpeech");
    }

    /**
     * A recognition error resets the mic to its idle image, hides the ripple, clears listening and
     * rebuilds the voice view before showing the error text. ERROR_CLIENT, and any error arriving
     * after detach, is skipped entirely and leaves that state as it was.
     */
    @Override
    public void onError(int error) {
        if (getActivity() != null && error != SpeechRecognizer.ERROR_CLIENT) {
            micImage.setImageResource(R.drawable.ic_mic_yellow_full);

            if (rippleBackground != null) {
                rippleBackground.setVisibility(View.GONE);
                rippleBackground.stopRippleAnimation();
            }
            listening = false;
            Log.e(TAG, "onError");
            setupVoiceView(true);
            Toast.makeText(context, IaAppUtils.Companion.getErrorText(getActivity(), error), Toast.LENGTH_SHORT).show();
            Log.e("mic", IaAppUtils.Companion.getErrorText(getActivity(), error));
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

        Log.e(TAG, "onEvent");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        Log.e(TAG, "onPartialResults");
    }

    /**
     * Records the session time, then calls the page's _onPause hook before pausing the WebView;
     * onResume mirrors this with the _onResume hook.
     */
    @Override
    public void onPause() {
        recordSessionDuration();
        if (webview != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview.evaluateJavascript("javascript: __native_money91._onPause()", null);
            } else {
                webview.loadUrl("javascript: __native_money91._onPause()");
            }
            webview.onPause();
        }

        super.onPause();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        Log.e(TAG, "onReadyForSpeech");
    }

    /**
     * Resumes the flow that asked for permissions, chosen by request code. The storage, download
     * and microphone cases retry their action only if the permission is now held; otherwise those
     * cases end without a reply to the page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // onPermissionsGranted runs only when camera, storage and microphone are all granted;
            // a partial grant leaves it uncalled.
            case STORAGE_PERMISSION_WEBVIEW_LOAD: {
                if (AppUtils.isCameraEnabled(context.getApplicationContext()) &&
                        AppUtils.isStorageEnabled(context.getApplicationContext()) &&
                        UtilityMethods.isMicEnabled(context.getApplicationContext())) {
                    onPermissionsGranted();
                }

            }
            break;
            case STORAGE_PERMISSION_REQUEST:
                if (AppUtils.isStorageEnabled(context.getApplicationContext())) {
                    requestStorageAndDownload(false);
                }
                break;
            case FILE_DOWNLOAD_REQUEST:
                if (AppUtils.isStorageEnabled(context.getApplicationContext())) {
                    startFileDownload();
                }
                break;
            case STORAGE_CAMERA: {
                if (AppUtils.isStorageEnabled(context.getApplicationContext())) {

                    AppUtils.isCameraEnabled(context.getApplicationContext());
                }
            }
            break;
            case MEDIA_MESSAGE: {
                if (UtilityMethods.isMicEnabled(getActivity())) {
                    startVoiceRecognition();
                }

            }
            break;
            case MEDIA_MESSAGE_SHEET: {
                if (UtilityMethods.isMicEnabled(getActivity())) {
                    showSpeechToTextDialog();
                }

            }
            break;
            // Builds a comma-separated list of the denied permissions, where a grant result of -1
            // is PERMISSION_DENIED, and passes it to the stored callback; an empty string means
            // all were granted. With camera granted and audio denied, the call is
            // callback("android.permission.RECORD_AUDIO").
            case PERMISSION_REQUEST: {
                StringBuilder stringBuilder = new StringBuilder();

                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == -1) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(permissions[i]);
                    }
                }


                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("stringBuilder", String.valueOf(permissions.length));
                        String javaScript = "javascript: " + jsCallbackName + "(\"" + stringBuilder.toString() + "\")";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webview.evaluateJavascript(javaScript, null);
                        } else {
                            webview.loadUrl(javaScript);
                        }
                    }
                });

            }
            break;
            // After the contacts are saved, the stored bot numbers are sent to the page's
            // addedToContacts as one bracketed, comma-separated string, so two numbers 111 and 222
            // give "[111,222]".
            case NUMBER_PERMISSION_REQUEST: {

                AppUtils.saveContacts(getActivity());

                ArrayList<BotNumberModel> botNumber = LocalDB.getInstance().getBotNumberList(getActivity().getApplicationContext());
                StringBuilder phones = new StringBuilder();
                phones.append("[");
                if (botNumber != null && botNumber.size() > 0) {
                    for (int i = 0; i < botNumber.size(); i++) {
                        phones.append(botNumber.get(i).getPhone());
                        if (i == botNumber.size() - 1) {
                            phones.append("]");
                        } else {
                            phones.append(",");
                        }
                    }
                }

                String javaScript = "javascript: addedToContacts(\"" + phones + "\")";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview.evaluateJavascript(javaScript, null);
                } else {
                    webview.loadUrl(javaScript);
                }
            }
            break;
            // After the location prompt, the page hears LOCATION_PERMISSION_DENIED if permission
            // is still missing and LOCATION_NOT_ENABLED if the device setting is off; otherwise
            // the location service starts.
            case LOCATION_SERVICE_REQUEST:
                if (!AppUtils.isLocationPermissionEnabled()) {
                    sendLocationStatus("LOCATION_PERMISSION_DENIED");
                } else if (!AppUtils.isLocationEnabled(getActivity())) {
                    sendLocationStatus("LOCATION_NOT_ENABLED");
                } else {
                    startLocationService();
                }
                break;

        }
    }

    /**
     * Takes the first of the up to three candidates that onViewCreated requested and rebuilds the
     * voice view. It then sends the text to the page's _AI.speechToTextCallback 500 ms later; the
     * delayed task checks the WebView and activity again, because the fragment may be gone by
     * then. An empty result list only resets the mic state.
     */
    @Override
    public void onResults(Bundle results) {
        listening = false;
        ArrayList<String> heard = results.getStringArrayList("results_recognition");
        micImage.setImageResource(R.drawable.ic_mic_yellow_full);

        if (rippleBackground != null) {
            rippleBackground.stopRippleAnimation();
        }

        if (heard.size() > 0) {
            final String spokenText = heard.get(0);

            setupVoiceView(true);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webview == null || getActivity() == null) {
                        return;
                    }
                    final String speechJavaScript = "javascript: _AI.speechToTextCallback(\"" + spokenText + "\")";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webview.evaluateJavascript(speechJavaScript, null);
                    } else {
                        webview.loadUrl(speechJavaScript);
                    }
                }
            }, 500);
        }
    }

    /**
     * Set on each resume; recordSessionDuration measures from it, so the measured time covers only
     * the latest resumed period.
     */
    private long openTimeMillis = -1;

    /**
     * Drives the share sequence. Once the image share returns (pendingShare), the text share is
     * scheduled; once the text share returns (shareLaunched), the progress dialog is dismissed.
     * After that, the page's _onResume hook runs and the WebView resumes.
     */
    @Override
    public void onResume() {
        openTimeMillis = System.currentTimeMillis();
        if (pendingShare) {
            shareViaWhatsapp();
            pendingShare = false;
        }
        if (shareLaunched) {
            if (dialog != null) {
                dialog.dismiss();
            }
            shareLaunched = false;
        }

        super.onResume();

        if (webview != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview.evaluateJavascript("javascript: __native_money91._onResume()", null);
            } else {
                webview.loadUrl("javascript: __native_money91._onResume()");
            }

            webview.onResume();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.e(TAG, "onBeginningOfSpeech" + rmsdB);
    }

    /**
     * Registers LocationReceiver for the location broadcast each time the fragment starts, and
     * onStop unregisters it, so coordinates reach the page only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();

        // For location service
        locationReceiver = new LocationReceiver();
        // From Android 13 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(locationReceiver,
                    new IntentFilter("payboard.location.receved"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(locationReceiver,
                    new IntentFilter("payboard.location.receved"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationReceiver != null) {
            getActivity().unregisterReceiver(locationReceiver);
        }
    }

    /**
     * Sets up speech input and output, then decides how the app is loaded. A launch URI with one
     * of the four link prefixes, or the tab flag, loads the default mini app through loadMiniApp,
     * and a MINI_APP_ID argument loads that id. Anything else goes straight to
     * setupAppFromArguments with the models in the arguments. A launch URI without a known prefix
     * is only stored in intentUri.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupVoiceView(false);
        listening = false;

        container = view.findViewById(R.id.container);
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        speechRecognizer.setRecognitionListener(this);
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Recognition uses hi-IN when the stored language code is hi and en otherwise, with the
        // free-form model and at most three candidates.
        if (LocalDB.getInstance().getLanguage(getActivity()).getLanguage_code().equalsIgnoreCase("hi")) {

            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi-IN");
        } else {
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        }
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        // Once the engine reports success, it is set to UK English at pitch 1.3 and rate 0.9, and
        // only then does TtsInitListener run. A missing or unsupported language is logged, but
        // setup carries on.
        tts = new TextToSpeech(getActivity().getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.UK);
                    tts.setPitch(1.3f);
                    tts.setSpeechRate(0.9f);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    }
                    new TtsInitListener(OneAppWebViewFragment.this).onInit(status);
                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });

        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getAction() != null && intent.getData() != null) {

            intentUri = intent.getData();

            if (intentUri.toString().contains("http://links.example") || intentUri.toString().contains("https://links.example")
                    || intentUri.toString().contains("http://market.example") || intentUri.toString().contains("https://market.example")) {
                loadMiniApp(-1);
            }
        } else if (getArguments().getBoolean(isInTabKey)) {
            loadMiniApp(-1);
        } else if (getArguments().containsKey("MINI_APP_ID")) {
            // The id may have been stored as an int or as a long. getInt yields the default -1
            // when the value is absent or is a long, so a negative result falls back to getLong; a
            // stored long of 42 reads as -1 first and then as 42.
            int miniappId = getArguments().getInt("MINI_APP_ID", -1);
            long tempMiniappId = miniappId;
            if (miniappId < 0) {
                tempMiniappId = getArguments().getLong("MINI_APP_ID", -1);
            }
            loadMiniApp(tempMiniappId);
        } else {
            setupAppFromArguments();
        }
    }

    /**
     * Shared by two download paths. imagecall true downloads pendingDownloadUrl through
     * startFileDownload, while false hands downloadUrl to VideoDownloadManager and shows the
     * success toast right away. Without storage permission it asks for it under a separate code
     * for each path, and onRequestPermissionsResult calls back into the same path once it is
     * granted.
     */
    private void requestStorageAndDownload(boolean imagecall) {
        if (context == null) {
            return;
        }
        ArrayList<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!AppUtils.isStorageEnabled(context.getApplicationContext())) {
            String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);

            requestPermissions(permissions, imagecall ? FILE_DOWNLOAD_REQUEST : STORAGE_PERMISSION_REQUEST);
        } else {
            if (imagecall) {
                startFileDownload();
            } else {
                VideoDownloadManager.getUdateManagerInstance().download(BrowserApp.getInstance(), downloadUrl);
                Toast.makeText(context, CommonUtils.getLocalizedString(context, R.string.video_downloaded_succesfully), Toast.LENGTH_LONG).show();

                pendingDownloadUrl = "";
            }
        }
    }

    /**
     * Chooses between the dialog and the inline mic. Without the microphone permission it asks
     * first, using MEDIA_MESSAGE_SHEET or MEDIA_MESSAGE, so a grant resumes the same choice.
     */
    @Override
    public void startSpeechToText(boolean withDialog) {
        if (UtilityMethods.isMicEnabled(getActivity())) {
            if (withDialog) {
                showSpeechToTextDialog();
            } else {
                startVoiceRecognition();
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    withDialog ? MEDIA_MESSAGE_SHEET : MEDIA_MESSAGE);
        }
    }

    /**
     * Like most listener callbacks below, it posts to the main looper so window and WebView calls
     * run on the main thread, and it skips the work if the fragment is detached by then. Passing
     * false restores the user's orientation rather than forcing portrait.
     */
    @Override
    public void setLandscape(boolean landscape) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            if (landscape) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                applyUserOrientation();
            }
        });
    }

    /**
     * The window flag stays until it is cleared here or in destroyWebViews.
     */
    @Override
    public void keepScreenOn(boolean keepOn) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            if (keepOn) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Only a host activity that implements NavigationContract is told to open or close its drawer;
     * any other host ignores the call.
     */
    @Override
    public void openNavigationDrawer(boolean open) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof NavigationContract) {
                if (open) {
                    ((NavigationContract) getActivity()).openDrawer();
                } else {
                    ((NavigationContract) getActivity()).closeDrawer();
                }
            }
        });
    }

    /**
     * Passing false restores the user's orientation rather than switching to landscape.
     */
    @Override
    public void setPortrait(boolean portrait) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            if (portrait) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                applyUserOrientation();
            }
        });
    }

    @Override
    public void showBottomTabs(boolean show) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
        });
    }

    /**
     * Ignored while listening; continuous is stored in ttsAutoListen. QUEUE_FLUSH drops any speech
     * still queued, and the current time in milliseconds serves as the utterance id.
     */
    @Override
    public void speak(String text, boolean continuous) {
        if (listening) {
            return;
        }
        ttsAutoListen = continuous;

        HashMap<String, String> ttsParams = new HashMap<String, String>();
        ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                String.valueOf(System.currentTimeMillis()));
        tts.speak(text,
                TextToSpeech.QUEUE_FLUSH,
                ttsParams);
    }

    /**
     * Fetches the mini app's details and then runs setupAppFromArguments. A negative id stands for
     * the default app and is replaced by a fixed id. When offline, or when the call fails or
     * returns no body, the retry layout shows an error, and callbacks arriving after detach are
     * ignored.
     */
    private void loadMiniApp(long miniappId) {
        if (miniappId < 0) {
            miniappId = 137L;
        }

        if (AppUtils.isNetworkAvailable(BrowserApp.getInstance())) {
            rlProgressBar.setVisibility(View.VISIBLE);
            rlRetry.setVisibility(View.GONE);
            ApiClientFactory.getClient(BrowserApp.getInstance()).create(BackendApi.class).getMiniAppDetails(Long.valueOf(miniappId)).enqueue(new Callback<MiniAppModel>() {

                @Override
                public void onFailure(Call<MiniAppModel> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    rlProgressBar.setVisibility(View.GONE);
                    showErrorMessage(R.string.oops_something_went_wrong, true);
                }

                @Override
                public void onResponse(Call<MiniAppModel> call, Response<MiniAppModel> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    rlProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {

                        // With a launch URI, the model stays in this fragment for the intentUri
                        // branch of setupAppFromArguments; otherwise it is stored on the app
                        // instance, which the tab and MINI_APP_ID branch reads.
                        if (intentUri != null) {
                            miniAppModel = response.body();
                        } else {
                            BrowserApp.getInstance().setMiniAppModel(response.body());
                        }
                        setupAppFromArguments();

                    } else if (response.errorBody() != null) {

                        showErrorMessage(R.string.oops_something_went_wrong, true);

                    } else {
                        showErrorMessage(R.string.oops_something_went_wrong, true);
                    }
                }
            });

        } else {
            showErrorMessage(R.string.oops_no_internet, true);
        }
    }

    /**
     * Shows the retry layout with a localized message; showRetry controls only the button, not the
     * layout.
     */
    private void showErrorMessage(@StringRes int errorMessage, boolean showRetry) {
        if (getActivity() == null) {
            return;
        }
        if (showRetry) {
            btnRetry.setVisibility(View.VISIBLE);
        } else {
            btnRetry.setVisibility(View.GONE);
        }
        rlRetry.setVisibility(View.VISIBLE);
        tvErrorMessageRetryLayout.setText(CommonUtils.getLocalizedString(getActivity(), errorMessage));
    }

    /**
     * When online, sends a bookmark activity record for the product, with bookmarked as its value;
     * when offline it only shows a toast. Nothing happens if the fragment is already detached when
     * the call arrives.
     */
    @Override
    public void bookmarkProduct(Long productId, boolean bookmarked) {
        if (getActivity() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppUtils.isNetworkAvailable(context)) {
                UserActivityRequestDto userCrtivityRequestDto = new UserActivityRequestDto();
                userCrtivityRequestDto.setIdentifier(productId);
                userCrtivityRequestDto.setActivitySource(AppConstants.ActivitySource.MALL_91_PRODUCT.activitySourceName);
                userCrtivityRequestDto.setActivityType(AppConstants.ActivityType.BOOKMARK.activityTypeName);
                userCrtivityRequestDto.setActivityTypeValue(bookmarked);
                ApiClientFactory.getClient(context.getApplicationContext()).create(BackendApi.class).recordUserActivity(userCrtivityRequestDto).enqueue(new EmptyRetrofitCallbackB(this));
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the shared progress dialog and runs DownLoadImageTask with all the share parameters;
     * both of its completion callbacks dismiss the dialog.
     */
    @Override
    public void shareImage(String imageUrl, String message, String appPackageName, boolean toStamp, boolean isStatusShare, String jid) {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        new DownLoadImageTask(imageUrl, message, appPackageName, getActivity(), toStamp, isStatusShare, jid, new SimpleCallback() {
            @Override
            public void onComplete() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onStart() {

            }
        }).execute();
    }

    /**
     * Delivers a text result to the function named by jsCallbackName, as one double-quoted string
     * argument; nothing happens once the WebView or activity is gone.
     */
    @Override
    public void onResult(String result) {
        if (webview == null || getActivity() == null) {
            return;
        }
        final String javaScript = "javascript: " + jsCallbackName + "(\"" + result + "\")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.evaluateJavascript(javaScript, null);
        } else {
            webview.loadUrl(javaScript);
        }
    }

    /**
     * True when the origin's host matches, ignoring case, the host of any known app URL or
     * userHost. The known URLs are appUrl, baseUrl, the one-app base URL and the mini app's
     * application and source URLs. A missing or empty host never counts as an app origin. For an
     * appUrl on host a.h, an origin on A.H matches, but one on b.a.h does not.
     */
    private boolean isAppOrigin(Uri origin) {
        String host = origin == null ? null : origin.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String[] appUrls = {appUrl, baseUrl,
                oneAppModel != null ? oneAppModel.getBaseURL() : null,
                miniAppModel != null ? miniAppModel.getApplicationURL() : null,
                miniAppModel != null ? miniAppModel.getSourceURL() : null};
        for (String appLink : appUrls) {
            if (!TextUtils.isEmpty(appLink) && host.equalsIgnoreCase(Uri.parse(appLink).getHost())) {
                return true;
            }
        }
        return host.equalsIgnoreCase(userHost);
    }

    /** A popup may load any site, so it gets no JSBridgePlugin; its page moves to the main web view. */
    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Writes the session cookies for the given URL: language, auth and JWT tokens, the auth id for
     * non-guests, fixed version and app tags, the mini app id, location, the tab render mode, the
     * ordering number and the city. When the field baseUrl is set, most of the same cookies go to
     * it too, but latitude and longitude are set only for the URL passed in. The parameter shadows
     * the field, so this.baseUrl refers to the field.
     */
    void setCookies(String baseUrl) {
        if (context == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted in both WebViews, so cookies from other sites embedded
        // in the pages are accepted as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webview, true);
            cookieManager.setAcceptThirdPartyCookies(webviewCache, true);
        }
        cookieManager.setCookie(
                baseUrl,
                "lang=" + LocalDB.getInstance().getLanguage(context.getApplicationContext()).getLanguage_code());
        cookieManager.setCookie(
                baseUrl,
                "X-Auth-Token=" + LocalDB.getInstance().getAuthToken(context.getApplicationContext()));

        cookieManager.setCookie(
                baseUrl,
                "JWT-TOKEN=" + LocalDB.getInstance().getJWTToken(context.getApplicationContext()));
        if (!LocalDB.getInstance().getIsGuestLogin(context.getApplicationContext())) {
            cookieManager.setCookie(
                    baseUrl,
                    "X-Auth-Id=" + LocalDB.getInstance().getXmppAuthId(context.getApplicationContext()));
        }
        cookieManager.setCookie(
                baseUrl,
                "version-code=7");


        cookieManager.setCookie(
                baseUrl,
                "version-name=1.6");

        cookieManager.setCookie(
                baseUrl,
                "app-name=browser91");

        cookieManager.setCookie(
                baseUrl,
                "source=browser91");

        cookieManager.setCookie(
                baseUrl,
                MINI_APP_ID_COOKIE + "=" + miniAppId);

        // Latitude and longitude are written only when both stored values are non-empty.
        if (!TextUtils.isEmpty(LocalDB.getInstance().getLocationLatitude(getActivity())) &&
                !TextUtils.isEmpty(LocalDB.getInstance().getLocationLongitute(getActivity()))) {
            cookieManager.setCookie(
                    baseUrl,
                    "latitude" + "=" + LocalDB.getInstance().getLocationLatitude(getActivity()));

            cookieManager.setCookie(
                    baseUrl,
                    "longitude" + "=" + LocalDB.getInstance().getLocationLongitute(getActivity()));
        }

        if (getArguments().containsKey(isInTabKey) && getArguments().getBoolean(isInTabKey)) {
            cookieManager.setCookie(
                    baseUrl,
                    "render=browser91");
        }

        // The ordering number cookie is always written: the saved bot number when one exists, and
        // -1 otherwise.
        if (LocalDB.getInstance().getIsWhatsappOrderingNumberSaved(BrowserApp.getInstance()) &&
                AppUtils.getWhatsAppBotNumber() != null) {
            cookieManager.setCookie(
                    baseUrl,
                    whatsappOrderingNumber + "=" + AppUtils.getWhatsAppBotNumber().getPhone());
        } else {
            cookieManager.setCookie(
                    baseUrl,
                    whatsappOrderingNumber + "=" + "-1");
        }

        String cityName = LocalDB.getInstance().getLocationName(BrowserApp.getInstance());
        if (cityName != null) {
            cookieManager.setCookie(
                    baseUrl,
                    "cityName" + "=" + cityName);
        }

        if (this.baseUrl != null) {
            cookieManager.setCookie(
                    this.baseUrl,
                    "lang=" + LocalDB.getInstance().getLanguage(context.getApplicationContext()).getLanguage_code());
            cookieManager.setCookie(
                    this.baseUrl,
                    "X-Auth-Token=" + LocalDB.getInstance().getAuthToken(context.getApplicationContext()));

            cookieManager.setCookie(
                    this.baseUrl,
                    "JWT-TOKEN=" + LocalDB.getInstance().getJWTToken(context.getApplicationContext()));

            if (!LocalDB.getInstance().getIsGuestLogin(context.getApplicationContext())) {
                cookieManager.setCookie(
                        this.baseUrl,
                        "X-Auth-Id=" + LocalDB.getInstance().getXmppAuthId(context.getApplicationContext()));
            }

            cookieManager.setCookie(
                    this.baseUrl,
                    "version-code=7");


            cookieManager.setCookie(
                    this.baseUrl,
                    "version-name=1.6");

            cookieManager.setCookie(
                    this.baseUrl,
                    "app-name=browser91");

            cookieManager.setCookie(
                    this.baseUrl,
                    "source=browser91");

            cookieManager.setCookie(
                    this.baseUrl,
                    MINI_APP_ID_COOKIE + "=" + miniAppId);
            if (getArguments().containsKey(isInTabKey) && getArguments().getBoolean(isInTabKey)) {
                cookieManager.setCookie(
                        this.baseUrl,
                        "render=browser91");
            }

            if (LocalDB.getInstance().getIsWhatsappOrderingNumberSaved(BrowserApp.getInstance()) &&
                    AppUtils.getWhatsAppBotNumber() != null) {
                cookieManager.setCookie(
                        this.baseUrl,
                        whatsappOrderingNumber + "=" + AppUtils.getWhatsAppBotNumber().getPhone());
            } else {
                cookieManager.setCookie(
                        this.baseUrl,
                        whatsappOrderingNumber + "=" + "-1");
            }
            if (cityName != null) {
                cookieManager.setCookie(
                        this.baseUrl,
                        "cityName" + "=" + cityName);
            }

        }
    }

    /**
     * Lets the page apply the cookie set to another URL. It runs on the main thread and only while
     * attached, because setCookies reads stored values through the context.
     */
    @Override
    public void addCookies(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            setCookies(url);
        });
    }

    /**
     * Stored directly on the calling thread; it affects later buildUrl and isAppOrigin checks,
     * including which origins are granted media permissions.
     */
    @Override
    public void setLoginSiteName(String siteName) {
        userHost = siteName;
    }

    /**
     * Stores the script that handleBackPress evaluates after each goBack in the main or popup
     * WebView; its start value is an empty script.
     */
    @Override
    public void setBackPressHandler(String handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            backScript = handler;
        });
    }

    /**
     * Opens the URL through the system chooser in a new task, so the user picks which app handles
     * it.
     */
    @Override
    public void openDeepLink(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            share = Intent.createChooser(share, "select app");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(share);
        });
    }

    /**
     * Does nothing without a callback name; otherwise the token refresh runs, with a JwtCallback
     * given this fragment and that name.
     */
    @Override
    public void refreshTokens(String callbackName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null || TextUtils.isEmpty(callbackName)) {
                return;
            }
            AppUtilsKottlin.apiRefreshToken(new JwtCallback(this, callbackName));
        });

    }

    /**
     * Asks only for the missing storage, camera and microphone permissions. With none missing, it
     * calls onPermissionsGranted right away; otherwise the STORAGE_PERMISSION_WEBVIEW_LOAD result
     * does so, once all three end up granted.
     */
    @Override
    public void requestAppPermissions() {
        if (context == null) {
            return;
        }
        ArrayList<String> permissionsList = new ArrayList<>();
        if (!AppUtils.isStorageEnabled(BrowserApp.getInstance())) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!AppUtils.isCameraEnabled(BrowserApp.getInstance())) {
            permissionsList.add(Manifest.permission.CAMERA);
        }
        if (!UtilityMethods.isMicEnabled(BrowserApp.getInstance())) {
            permissionsList.add(Manifest.permission.RECORD_AUDIO);
        }

        if (permissionsList.size() == 0) {
            onPermissionsGranted();
        } else {
            String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);

            requestPermissions(permissions, STORAGE_PERMISSION_WEBVIEW_LOAD);
        }
    }

    @Override
    public void stopSpeech() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        });
    }

    /**
     * Shows the mic in its idle image on the main thread and leaves the recognizer as it is.
     */
    @Override
    public void showNativeMic() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                micImage.setImageResource(R.drawable.ic_mic_yellow_full);
                micImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Closes the popup only when one is open and the fragment is still attached.
     */
    @Override
    public void closePopup() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() != null && popupWebView != null) {
                closePopupWebView();
            }
        });
    }

    /**
     * Cancels a running recognition first, then hides the ripple and the mic and turns off
     * continuous listening.
     */
    @Override
    public void hideNativeMic() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listening) {
                    speechRecognizer.cancel();
                    listening = false;
                }
                rippleBackground.setVisibility(View.GONE);
                micImage.setVisibility(View.GONE);
                ttsAutoListen = false;
            }
        });
    }

    /**
     * Stores the callback, then starts the location service when both the device setting and the
     * permission allow it. Without the permission it asks for it, from Marshmallow on, and
     * onRequestPermissionsResult continues from there. With the permission but the setting off,
     * the page gets LOCATION_NOT_ENABLED at once.
     */
    @Override
    public void requestLocation(String callbackName) {

        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            locationCallback = callbackName;
            // Request location permission

            if (AppUtils.isLocationEnabled(getActivity()) && AppUtils.isLocationPermissionEnabled()) {
                startLocationService();
            } else if (!AppUtils.isLocationPermissionEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_SERVICE_REQUEST);
                }
            } else {
                sendLocationStatus("LOCATION_NOT_ENABLED");
            }
        });
    }

    public void onPermissionsGranted() {
        getActivity();
    }

    /**
     * Rebuilds the mic view from its layout on every call and replaces the speech recognizer with
     * a new one bound to this listener, so any earlier recognizer state is discarded. visible
     * shows the mic in its idle image; otherwise the mic and ripple are hidden. Tapping the mic,
     * unless already listening, stops speech, gives a 60 ms vibration and starts inline
     * recognition through startSpeechToText.
     */
    public void setupVoiceView(boolean visible) {
        if (getActivity() == null) {
            return;
        }
        flContainerForVoiceView.removeAllViews();
        flContainerForVoiceView.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_voice_view, null));
        micImage = (ImageView) flContainerForVoiceView.findViewById(R.id.voice_view);
        rippleBackground = (RippleBackground) flContainerForVoiceView.findViewById(R.id.rippleBackground);
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        speechRecognizer.setRecognitionListener(this);
        if (visible) {
            micImage.setImageResource(R.drawable.ic_mic_yellow_full);
            micImage.setVisibility(View.VISIBLE);
        } else {
            rippleBackground.setVisibility(View.GONE);
            micImage.setVisibility(View.GONE);
        }
        micImage.setOnClickListener(v -> {
            if (listening) {
                return;
            }
            micImage.setVisibility(View.VISIBLE);
            BrowserApp.logEvent("mic_triggered_by_user");
            if (tts.isSpeaking()) {
                tts.stop();
            }
            Context activity = getActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE))
                        .vibrate(VibrationEffect.createOneShot(60L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(60L);
            }
            startSpeechToText(false);
        });
    }

    /**
     * Shows the login sheet, and nothing is shown without a callback name. When the sheet calls
     * back, whatever the outcome, cookies are written again for appUrl so the page gets the
     * current tokens, and the page's callback is called with "success".
     */
    @Override
    public void promptLogin(String callbackName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.v("promptLoginOneAppFrag", String.valueOf(callbackName));
            if (getActivity() == null || TextUtils.isEmpty(callbackName)) {
                Log.v("promptLoginOneAppFrag", String.valueOf(callbackName));
                return;
            }

            jsCallbackName = callbackName;
            GuestLoginUtils.showLoginSheet(getActivity(), "guest_js_prompt_login", success -> {

                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(appUrl)) {
                    return;
                }
                setCookies(appUrl);
                final String javaScript = "javascript: " + callbackName + "(\"success\")";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview.evaluateJavascript(javaScript, null);
                } else {
                    webview.loadUrl(javaScript);
                }
            });
        });
    }

    /**
     * Lists the requested permissions not yet granted. When request is false or none are missing,
     * the list goes to the callback at once as a comma-separated string, empty when all are held.
     * Otherwise only the missing ones are requested, and the PERMISSION_REQUEST result reports the
     * denied ones. For example, camera granted, audio missing and request false give
     * callback("android.permission.RECORD_AUDIO").
     */
    @Override
    public void checkPermissions(String[] permissions, boolean request, final String javascriptCallback) {
        if (permissions == null || getActivity() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            jsCallbackName = javascriptCallback;

            ArrayList<String> blockedPermissionsList = new ArrayList<>();

            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(BrowserApp.getInstance(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    blockedPermissionsList.add(permissions[i]);
                }
            }

            if (!request || blockedPermissionsList.size() <= 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < blockedPermissionsList.size(); i++) {
                    stringBuilder.append(blockedPermissionsList.get(i));
                    if (i < blockedPermissionsList.size() - 1) {
                        stringBuilder.append(", ");
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("stringBuilder", stringBuilder.toString());
                        String javaScript = "javascript: " + javascriptCallback + "(\"" + stringBuilder.toString() + "\")";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webview.evaluateJavascript(javaScript, null);
                        } else {
                            webview.loadUrl(javaScript);
                        }
                    }
                });

            } else {
                // Request permissions
                requestPermissions(blockedPermissionsList.toArray(new String[blockedPermissionsList.size()]), PERMISSION_REQUEST);
            }
        });

    }

    /**
     * Targets the Chrome package when it is installed and still wraps the intent in a chooser;
     * otherwise any app that handles the URL can be picked.
     */
    @Override
    public void openInBrowser(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (AppUtils.isAppInstalled(getActivity(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
            }
            Intent chooser = Intent.createChooser(intent, "select app");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(chooser);
        });
    }

    @Override
    public void showNativeProfile(String deepLink) {
        if (getActivity() != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void addHomeScreenShortcut(String url, String name) {
    }

    /**
     * Shows the login sheet and gives it a MiniAppLauncher carrying the app's id, URL, name and
     * icon as its callback.
     */
    @Override
    public void openMiniApp(long appId, String appUrl, String name, String iconUrl) {
        new Handler(Looper.getMainLooper()).post(() -> GuestLoginUtils.showLoginSheet(getActivity(), "guest_login_js_miniapp_open",
                new MiniAppLauncher(this, appId, appUrl, name, iconUrl)));
    }

    @Override
    public void shareMultiple(ArrayList<String> imagesUrlArray, ArrayList<String> titlesArray) {
        totalImageCount = imagesUrlArray.size();
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(totalImageCount);
            dialog = new AlertDialog.Builder(context).setTitle(R.string.please_wait).setView(progressBar).show();
        });
        // The share flags and numbering restart for this batch; savedImageCount was reset when the
        // previous batch was shared.
        shareLaunched = false;
        pendingShare = false;
        shareMessage = "";
        imageCounter = 1;
        // get pictures URL
        for (int i = 0; i < imagesUrlArray.size(); i++) {
            shareMessage += " " + (imageCounter) + ". " + titlesArray.get(i).toString() + "\n\n";
            imageCounter += 1;
            // Bitmap from urls
            new ImageDownloadTask().execute(imagesUrlArray.get(i));

        }
        shareMessage += "\n By click on these link you reach to the product \n";

        Log.d(TAG, "))))" + shareMessage);


    }

    /**
     * Opens the add-to-contacts sheet, passing this fragment, only when there is a bot number to
     * save.
     */
    @Override
    public void addToContacts() {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (!AppUtils.hasBotNumberToSave()) {
                    return;
                }
                AppDialogs.showAddToContactBottomSheet(getActivity(), OneAppWebViewFragment.this);
            }
        });
    }

    /**
     * Takes the image path of requestStorageAndDownload. The URL and name are stored as pending,
     * so a storage permission grant can resume startFileDownload with them.
     */
    @Override
    public void downloadVideo(String url, String fileName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            pendingDownloadUrl = url;
            pendingDownloadName = fileName;
            requestStorageAndDownload(true);
        });
    }

    /**
     * Runs only when the number is saved as a contact. It builds the send URL with the message
     * percent-encoded, targets the WhatsApp package, and starts it only when that package can
     * handle the intent; failures are logged.
     */
    @Override
    public void openWhatsappChat(String number, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppUtils.contactExists(BrowserApp.getInstance(), number)) {
                PackageManager packageManager = context.getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(message);
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Before taking the dialog path of startSpeechToText, it stores the auto-process flag, the
     * callback name that onResult answers, and the language code when it is non-empty.
     */
    @Override
    public void openSpeechToTextDialog(boolean autoProcessSpeechToText, String callbackName, String code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            if (!TextUtils.isEmpty(code)) {
                languageCode = code;
            }
            jsCallbackName = callbackName;
            autoProcessSpeech = autoProcessSpeechToText;
            startSpeechToText(true);
        });
    }

    /**
     * Kept from the last vibrate call, so onDestroy can cancel a pattern that is still repeating.
     */
    private Vibrator vibrator = null;

    /**
     * pattern and repeat have the platform meaning: alternating off and on durations in
     * milliseconds, and the index to repeat from, or -1 to play once. Errors such as an
     * out-of-range index are caught and logged.
     */
    @Override
    public void vibrate(long[] pattern, int repeat) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null) {
                return;
            }
            try {
                vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(
                            pattern, repeat));
                } else {
                    vibrator.vibrate(pattern, repeat);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Asks for the missing storage and camera permissions under STORAGE_CAMERA. onShowFileChooser
     * calls it and reports that no chooser was shown, so the page has to open the chooser again
     * after the grant.
     */
    public void requestCameraPermissions() {
        if (context == null) {
            return;
        }
        ArrayList<String> permissionsList = new ArrayList<>();
        if (!AppUtils.isStorageEnabled(context.getApplicationContext())) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!AppUtils.isCameraEnabled(context.getApplicationContext())) {
            permissionsList.add(Manifest.permission.CAMERA);
        }
        String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);

        requestPermissions(permissions, STORAGE_CAMERA);
    }

    /**
     * Shows the banner once an ad arrives, only while attached; the failure, impression and click
     * callbacks below only log.
     */
    @Override
    public void onAdLoaded(@NonNull M91AdsView view) {
        AppUtils.printAdLog("onBannerLoaded");
        if (getActivity() != null) {
            if (adsView != null) {
                adsView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAdFailed(M91AdsView view, AdsLoadError error) {
        AppUtils.printAdLog("onBannerFailed");
    }

    @Override
    public void onImpression(String campaignIdentifier) {
        AppUtils.printAdLog("onImpressionNotified campaiginIdentifier :-" + campaignIdentifier);

    }

    @Override
    public void onImpressionError(String message) {

    }

    @Override
    public void onClick(String campaignIdentifier) {
        AppUtils.printAdLog("onBannerClicked campaiginIdentifier :- " + campaignIdentifier);

    }

    @Override
    public void onClickError(String message) {

    }

    /**
     * Hides the splash as soon as a page is drawn or finished, sends external link schemes to
     * other apps, and lets everything else load in place.
     */
    private class OneAppWebViewClient extends WebViewClient {

        /**
         * Fires when the new page first becomes visible, on Android 6 and later, so the splash
         * goes away before onPageFinished.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            rlSplash.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (context == null || url == null) {
                return;
            }

            if (url.equals(buildUrl(UrlScheme.HTTP, false)) ||
                    url.equals(buildUrl(UrlScheme.HTTPS, false))) {
            }
            // Only an exact match with the home URL for userHost, over either scheme, removes the
            // overlay and hides the keyboard; a trailing slash or a query prevents the match.
            if (url.equals(buildUrl(UrlScheme.HTTP, true)) ||
                    url.equals(buildUrl(UrlScheme.HTTPS, true))) {

                hideOverlayWebView(url);

                UtilityMethods.hideSoftKeyboard(getActivity());
            }


            rlSplash.setVisibility(View.GONE);

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Newer WebView versions call this overload with a request, and older ones call the string
         * overload below. Both send phone, SMS, MMS, mail and WhatsApp links to a chooser in a new
         * task and return true; false lets the WebView load any other URL itself.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }
            if (url == null) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            if (url.startsWith("tel:") || url.startsWith("sms:")
                    || url.startsWith("smsto:") || url.startsWith("mailto:")
                    || url.startsWith("mms:") || url.startsWith("mmsto:")
                    || url.startsWith("https://api.whatsapp.com") || url.startsWith("whatsapp://")
            ) {
                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "select app");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }

            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:") || url.startsWith("sms:")
                    || url.startsWith("smsto:") || url.startsWith("mailto:")
                    || url.startsWith("mms:") || url.startsWith("mmsto:")
                    || url.startsWith("https://api.whatsapp.com") || url.startsWith("whatsapp://")
            ) {
                Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "select app");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }

            return false;
        }
    }

    /**
     * Waits two seconds, then sends shareMessage as plain text to WhatsApp and sets shareLaunched,
     * so the next onResume dismisses the progress dialog. It uses the Handler of the calling
     * thread, which is the main thread when onResume calls it.
     */
    public void shareViaWhatsapp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(sendIntent);
                shareLaunched = true;
                shareSent = true;
            }
        }, 2000);
    }


    /**
     * Sends all saved image URIs to WhatsApp in one multi-item share, with read access granted. On
     * success the counters reset and pendingShare is set, so onResume follows up with the text
     * share.
     */
    public void shareImagesViaWhatsapp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedImageUris);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            // Without WhatsApp nothing is shared, and no text share follows on resume.
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
            savedImageCount = 0;
            selectedImageUris.clear();
            return;
        }

        savedImageCount = 0;
        selectedImageUris.clear();

        pendingShare = true;
        shareLaunched = false;
    }

    /**
     * pendingShare marks that the image share was launched and the text share is due on resume;
     * shareLaunched marks that the text share went out and the dialog should close on the next
     * resume.
     */
    private boolean pendingShare;
    private boolean shareLaunched;
    private boolean shareSent;
    private int imageCounter = 1;


    /**
     * URL and file name for startFileDownload. downloadVideo sets them before the storage check,
     * so a permission grant can reuse them.
     */
    String pendingDownloadUrl;
    String pendingDownloadName;

    /**
     * Records the session time, and finishes the host only when it is a OneAppWebViewActivity; any
     * other host stays open.
     */
    public void finishHostActivity() {
        new Handler(Looper.getMainLooper()).post(() -> {
            recordSessionDuration();
            if (getActivity() != null && getActivity() instanceof OneAppWebViewActivity) {
                getActivity().finish();
            }
        });
    }

    /**
     * Computes the seconds since the last resume, and does nothing before an app has been set up,
     * since cacheKey is still null then.
     */
    public void recordSessionDuration() {
        if (cacheKey == null) {
            return;
        }

        long differenceSeconds = (System.currentTimeMillis() - openTimeMillis) / 1000;
        if (getArguments().getBoolean(isInTabKey, false)) {
        }
    }

    /**
     * Returns true when the back press was consumed. A popup goes back in its history or closes;
     * next, the main WebView goes back. Then, once, the cache WebView replaces the main one and
     * baseUrl is cleared, so the next press falls through; otherwise false lets the host handle
     * it. With no WebView left, the host activity is finished and false is returned. After each
     * goBack, the page's back script is evaluated.
     */
    public boolean handleBackPress() {
        if (getActivity() == null) {
            return false;
        }
        if (webview == null) {
            finishHostActivity();
            return false;
        }

        if (popupWebView != null) {
            if (popupWebView.canGoBack()) {
                popupWebView.goBack();
                String url = "javascript: " + backScript;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWebView.evaluateJavascript(url, null);


                } else {
                    popupWebView.loadUrl(url);
                }

            } else {
                closePopupWebView();
            }

            return true;
        }
        if (webview.canGoBack()) {
            webview.goBack();
            String url = "javascript: " + backScript;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview.evaluateJavascript(url, null);
            } else {
                webview.loadUrl(url);
            }
            return true;
        } else if (baseUrl != null && !baseUrl.isEmpty()) {

            webview.setVisibility(View.GONE);
            webviewCache.setVisibility(View.VISIBLE);
            baseUrl = null;
            return true;

        } else {
            if (getArguments().containsKey(isInTabKey) && getArguments().getBoolean(isInTabKey)) {
                return false;
            }

            if (backNavigationFlag) {
                return false;
            }
        }

        return false;
    }

    boolean backNavigationFlag = false;
    private String backScript = "";

    /**
     * Handles new windows as child popups, fullscreen video, page permission requests and file
     * choosing. Each WebView gets its own instance, so the custom view state is kept per view.
     */
    private class CustomWebChromeClient extends WebChromeClient {

        private View customView;
        private CustomViewCallback customViewCallback;
        private int originalOrientation;
        private int originalSystemUiVisibility;

        /**
         * Returns the bundled poster only while a fullscreen custom view is shown; returning null
         * otherwise leaves the WebView's default poster.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null) {
                return null;
            }

            return BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.default_video_poster);
        }

        /**
         * Creates a popup WebView with JavaScript only and lays it over the main WebView as a
         * full-size child. It hands the popup to the WebView through the transport in resultMsg;
         * sendToTarget completes the handoff, and true reports that a window was created. Every
         * URL the popup starts loading is loaded in the main WebView instead, which is then paused
         * until closePopupWebView resumes it.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            popupWebView = new WebView(context);

            popupWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (webview == null || TextUtils.isEmpty(url)) {
                        return;
                    }
                    webview.loadUrl(url);
                    webview.onPause();
                }
            });
            configureWebView(popupWebView);

            popupWebView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            webview.addView(popupWebView);

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(popupWebView);
            popupWebView.setVisibility(View.VISIBLE);
            resultMsg.sendToTarget();
            return true;
        }

        /**
         * Undoes onShowCustomView: removes the fullscreen view from the decor view, restores the
         * saved system UI flags, window flags and orientation, and tells the WebView the view is
         * gone.
         */
        @Override
        public void onHideCustomView() {

            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(customView);
            this.customView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().setRequestedOrientation(originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        /**
         * Grants every resource asked for, such as camera or microphone, only when isAppOrigin
         * accepts the origin; any other origin is denied. The decision runs on the UI thread.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAppOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            });
        }

        /**
         * A second call while a custom view is shown only hides the current one. Otherwise it
         * saves the current UI flags and orientation for onHideCustomView, adds the view full size
         * to the decor view, and switches the window to immersive fullscreen; the saved
         * orientation is applied again unchanged.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            this.originalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getActivity().getRequestedOrientation();
            this.customViewCallback = callback;

            ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getActivity().setRequestedOrientation(originalOrientation);
        }

        /**
         * Any earlier callback still pending is answered with null first, since the WebView waits
         * for each callback to be answered. Without camera and storage permission, it asks for
         * them and returns false, which cancels this chooser. Otherwise it offers a camera capture
         * into a new temp file next to a picker for any file type, and onActivityResult delivers
         * the result.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {

            if (filePathCallbackLollipop != null) {
                filePathCallbackLollipop.onReceiveValue(null);
            }
            // Check for permission
            if (!AppUtils.isCameraEnabled(context.getApplicationContext()) ||
                    !AppUtils.isStorageEnabled(context.getApplicationContext())) {
                requestCameraPermissions();
                return false;
            } else {
                // The callback is kept until onActivityResult answers it.
                filePathCallbackLollipop = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {

                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Log.e(TAG, "Image file creation failed", ex);
                    }
                    if (photoFile != null) {
                        // The file: prefix lets onActivityResult parse this path back into a file
                        // URI; when no file could be made, the camera option is dropped.
                        cameraImagePath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
                return true;
            }
        }
    }

    /**
     * Receives the location broadcast registered in onStart and passes latitude and longitude to
     * the page's location callback as one string, as in cb("12.9,77.6") for a callback named cb.
     */
    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            UserLocationModel userLocation = (UserLocationModel) intent.getSerializableExtra("location_receved");
            if (webview == null || getActivity() == null || locationCallback == null) {
                return;
            }
            String sendLatLng = "javascript: " + locationCallback + "(\""
                    + userLocation.getLatitude() + ","
                    + userLocation.getLongitude() + "\")";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview.evaluateJavascript(sendLatLng, null);
            } else {
                webview.loadUrl(sendLatLng);
            }
        }
    }

    /**
     * One task per image in shareMultiple: it downloads and decodes the first URL in the
     * background, then saves and counts the bitmap on the main thread.
     */
    public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap downloadedBitmap;


        public ImageDownloadTask() {
            new ByteArrayOutputStream();
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * The stream is closed and the connection dropped in the finally block even when decoding
         * fails; any error yields null, which counts as a failed image.
         */
        @Override
        protected Bitmap doInBackground(String... myurls) {
            try {
                URL url = new URL(myurls[0]);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    downloadedBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                    connection.disconnect();
                }
                return downloadedBitmap;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * A saved image raises savedImageCount and the progress bar, while a failed one lowers
         * totalImageCount. The share starts once the two match: with three URLs and one failure,
         * the counts meet at 2 on whichever of the second save or the failure comes last.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if (bitmap != null) {
                try {
                    savedImageCount++;
                    Uri imagePath = UtilityMethods.bitmapToUriCount(context, bitmap, savedImageCount);
                    selectedImageUris.add(imagePath);
                    progressBar.setProgress(savedImageCount);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                totalImageCount--;
            }

            if (savedImageCount == totalImageCount) {
                shareImagesViaWhatsapp();
            }
        }
    }

    /**
     * Nothing is written to the state bundle here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
