package acr.browser.lightning.registration;

import acr.browser.lightning.model.PlayInstallReferrerModelCustom;
import acr.browser.lightning.utils.AppUtils;

import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.Charset;

/**
 * Once setup finishes, reads the install referrer and follows it as a deep link when it is an http
 * or https URL.
 */
public final class InstallReferrerCallback implements com.android.installreferrer.a.c_2 {
    final AuthenticationFragment fragment;

    InstallReferrerCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void a() {
        // This only logs, and no reconnect is attempted.
        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "onInstallReferrerServiceDisconnected");
    }

    @Override
    public void a(int i) {
        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "onInstallReferrerSetupFinished : " + i);
        if (this.fragment.getActivity() == null) {
            return;
        }
        // Any other code is only logged.
        if (i == 0) {
            try {
                com.android.installreferrer.a.a client = AuthenticationFragment.getInstallReferrerClient(this.fragment);
                // A null client throws below, and the outer catch only prints it, the same as any
                // other failure.
                if (client != null) {
                    com.android.installreferrer.a.d_2 details = client.b();
                    AuthenticationFragment authenticationFragment = this.fragment;
                    // 8 is the default-argument mask: the fourth argument takes its default value
                    AuthenticationFragment.setReferrerModel(authenticationFragment, new PlayInstallReferrerModelCustom(details.b(), details.c(), details.a(), null, 8, null));
                    // This has its own try so a logging failure does not stop the deep-link step.
                    // The referrer is logged Base64-encoded with flag 0 (DEFAULT).
                    try {
                        String installReferrerKey = AuthenticationFragment.getInstallReferrerKey(this.fragment);
                        String installReferrer = details.b();
                        Charset charset = h.v.c_2.a;
                        byte[] bytes = installReferrer.getBytes(charset);
                        byte[] encode = Base64.encode(bytes, 0);
                        Log.e(installReferrerKey, new String(encode, charset));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A referrer that is not an http or https URL is logged and skipped.
                    if (URLUtil.isHttpUrl(details.b()) || URLUtil.isHttpsUrl(details.b())) {
                        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "url is valid");
                        FragmentActivity activity = this.fragment.getActivity();
                        if (activity == null) {
                            throw new NullPointerException();
                        }
                        AppUtils.getDeepLinkData(activity, details.b(), new AuthenticationApiCallback(this.fragment));
                    } else {
                        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "url is not valid");
                    }
                    // The client is read again and called after either URL branch, but this is
                    // skipped if anything above throws.
                    com.android.installreferrer.a.a referrerClient = AuthenticationFragment.getInstallReferrerClient(this.fragment);
                    if (referrerClient != null) {
                        referrerClient.a();
                    }
                } else {
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
