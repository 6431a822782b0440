/*
 * Hosts one OneAppWebViewFragment in the container view and passes back presses, permission
 * results and the Truecaller result on to the right handler. onCreate shows a close bar only for
 * the fromVoiceAI extra. It then creates the fragment with the intent's extras, or an empty
 * bundle, and replaces the container with it under its class-name tag. Back presses pop the back
 * stack only while the guest-login fragment is present. Otherwise the fragment handles the press
 * first, and the activity is finished only when the fragment declines.
 */
package acr.browser.lightning.webview;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.utils.GuestLoginUtils;
import acr.browser.lightning.utils.LocalDB;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.truecaller.android.sdk.TrueSDK;

public class OneAppWebViewActivity extends WebViewBaseActivity {

    private OneAppWebViewFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with non-null data goes to the Truecaller SDK; everything else is
        // left to the base class.
        if (requestCode == 100 && data != null) {
            TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // A back stack entry alone is not enough to pop: a fragment tagged with GuestLoginUtils'
        // simple name must also be found.
        if (fm.getBackStackEntryCount() > 0 && fm.findFragmentByTag(GuestLoginUtils.class.getSimpleName()) != null) {
            fm.popBackStack();
        } else {
            // When fragment is null the press is consumed here and never reaches the default
            // handler.
            if (fragment != null && !fragment.handleBackPress()) {
                fragment.finishHostActivity();
            }
        }
    }

    private LinearLayout closeLayout;
    private ImageView closeIcon;

    private boolean fromVoiceAI = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalDB.getInstance().getXmppAuthId(BrowserApp.getAppContext());
        setContentView(R.layout.activity_one_app_webview);
        fromVoiceAI = getIntent().getBooleanExtra("fromVoiceAI", false);

        closeLayout = findViewById(R.id.lnrClose);
        closeIcon = findViewById(R.id.ivClose);
        // This only ever shows the bar. Without fromVoiceAI it keeps whatever visibility the
        // layout gives it.
        if (fromVoiceAI) {
            closeLayout.setVisibility(View.VISIBLE);
        }
        // The close icon finishes directly, bypassing the fragment's own back handling.
        closeIcon.setOnClickListener(v -> finish());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The field starts null on each new activity instance, so a fresh fragment is built on
        // every onCreate. That includes recreation, where it replaces any restored fragment under
        // the same tag.
        if (fragment == null) {
            fragment = new OneAppWebViewFragment();
            boolean fromLockScreen = getIntent().getBooleanExtra("fromLockScreen",
                    false);
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        }
        // The tag is the class's simple name, so lookups by that name find this fragment.
        ft.replace(R.id.container, fragment, OneAppWebViewFragment.class.getSimpleName());
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on only once the fragment exists; results arriving before onCreate sets it are
        // dropped.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
