/*
 * Hosts the sign-in screen. onCreate sets the layout and puts a fresh AuthenticationFragment into
 * the container. A back press closes the activity outright, and matching activity results are
 * handed to the TrueSDK singleton.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.R;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.truecaller.android.sdk.TrueSDK;

public final class AuthenticationActivity extends AppCompatActivity {
    private AuthenticationFragment authenticationFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forward the result to the Truecaller SDK
        if (requestCode == 100 && intent != null) {
            TrueSDK.getInstance().onActivityResultObtained(this, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing directly closes the screen in one press instead of running the default back
        // handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_authentication);
        showAuthenticationFragment();
    }

    public final void showAuthenticationFragment() {
        try {
            AuthenticationFragment authenticationFragment = new AuthenticationFragment();
            this.authenticationFragment = authenticationFragment;
            // commitAllowingStateLoss lets the swap run even after state was saved. replace drops
            // whatever fragment was already in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, authenticationFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
