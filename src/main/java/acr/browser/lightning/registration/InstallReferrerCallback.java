/*
 * Receives the outcome of connecting to the Play install-referrer service on behalf of an
 * AuthenticationFragment. When setup reports OK and the fragment still has an activity, it reads
 * the referrer details, stores them on the fragment as a PlayInstallReferrerModelCustom and logs
 * them. If the referrer string is an http or https URL, it hands that string to
 * AppUtils.getDeepLinkData with an AuthenticationApiCallback bound to the same fragment. On that
 * success path the fragment's client connection is then ended. Disconnects and other response
 * codes are only logged.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.model.PlayInstallReferrerModelCustom;
import acr.browser.lightning.utils.AppUtils;

import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.nio.charset.StandardCharsets;

public final class InstallReferrerCallback implements InstallReferrerStateListener {
    final AuthenticationFragment fragment;

    InstallReferrerCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "onInstallReferrerServiceDisconnected");
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "onInstallReferrerSetupFinished : " + responseCode);
        // A detached fragment ignores every result, OK included, and the connection is not ended
        // from here in that case.
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // The client is read back from the fragment; if it is null, the throw in the else
                // branch lands in the outer catch, so no model is stored.
                InstallReferrerClient client = AuthenticationFragment.getInstallReferrerClient(this.fragment);
                if (client != null) {
                    ReferrerDetails details = client.getInstallReferrer();
                    // The model keeps the raw referrer string and both timestamps in seconds, and
                    // its last argument is passed as null.
                    AuthenticationFragment.setReferrerModel(this.fragment, new PlayInstallReferrerModelCustom(details.getInstallReferrer(), details.getReferrerClickTimestampSeconds(), details.getInstallBeginTimestampSeconds(), null));
                    // This has its own try so a logging failure does not stop the deep-link step.
                    // The referrer is logged Base64-encoded with the DEFAULT flags.
                    try {
                        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), new String(Base64.encode(details.getInstallReferrer().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT), StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only strings that URLUtil accepts as http or https URLs go to the deep-link
                    // lookup; any other referrer string is just logged as not valid.
                    if (URLUtil.isHttpUrl(details.getInstallReferrer()) || URLUtil.isHttpsUrl(details.getInstallReferrer())) {
                        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "url is valid");
                        FragmentActivity activity = this.fragment.getActivity();
                        // If the activity has gone since the check above, the thrown exception is
                        // caught below, which also skips endConnection.
                        if (activity == null) {
                            throw new NullPointerException();
                        }
                        AppUtils.getDeepLinkData(activity, details.getInstallReferrer(), new AuthenticationApiCallback(this.fragment));
                    } else {
                        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "url is not valid");
                    }
                    // This is reached only when nothing above threw, so a failure in
                    // getInstallReferrer or the deep-link call leaves the connection open.
                    InstallReferrerClient referrerClient = AuthenticationFragment.getInstallReferrerClient(this.fragment);
                    if (referrerClient != null) {
                        referrerClient.endConnection();
                    }
                } else {
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                // Every failure in the OK branch, including the explicit null-pointer throws, ends
                // here with only a stack trace.
                e.printStackTrace();
            }
        }
    }
}
