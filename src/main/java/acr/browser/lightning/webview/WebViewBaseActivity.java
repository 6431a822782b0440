package acr.browser.lightning.webview;

import acr.browser.lightning.activity.BaseActivity;

/**
 * Base of the screens that host a web view (the mini-app screen and the terms viewer).
 */
public class WebViewBaseActivity extends BaseActivity {
}
