/*
 * Shows the terms and conditions page in a WebView and picks the wallet page or the general page
 * from an intent flag. onCreate binds the views through ButterKnife and sets up the toolbar. It
 * then enables cookies, DOM storage and JavaScript, attaches a language cookie and loads the page.
 * The retry button is wired by the generated binding: it hides the progress and retry layouts and
 * reloads the same url, so url must already be set by onCreate.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.webview.WebViewBaseActivity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

public class TermsConditionsWebViewActivity extends WebViewBaseActivity {

    TextView tvTitle;

    Toolbar toolbar;

    WebView webview;

    RelativeLayout rlProgressBar;

    TextView tvErrorMessageRetryLayout;

    RelativeLayout rlRetry;

    /**
     * Set once in onCreate and reused by the retry button, so a retry loads the same page.
     */
    private String url;


    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_retry:
                rlProgressBar.setVisibility(View.GONE);
                rlRetry.setVisibility(View.GONE);
                webview.loadUrl(url);
                break;


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions_webview);
        // Must run after setContentView, because the binding looks the views up in the inflated
        // layout, and toolbar and webview stay null until it runs.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        tvTitle.setText(CommonUtils.getLocalizedSpanned(this, R.string.terms_n_conditions_small));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // A missing extra counts as false, so callers that pass nothing get the general app terms.
        if (getIntent().getBooleanExtra("term_conditions_wallet", false)) {
            url = "https://www.shop.example/wallet-toc.html";
            BrowserApp.logEvent("terms_conditions_wallet_web_view");
        } else {
            url = "https://www.shop.example/toc.html";
            BrowserApp.logEvent("TERMS_CONDITIONS_APP_WEB_VIEW");
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }


        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

        });

        // Set before loadUrl so the first request for the page already carries the user's language
        // code as a lang cookie.
        cookieManager.setCookie(url, "lang=" + LocalDB.getInstance().getLanguage(BrowserApp.getAppContext()).getLanguage_code());
        webview.loadUrl(url);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        int id = item.getItemId();
        // Up finishes the activity but still falls through to the superclass result.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
