package acr.browser.lightning.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: tells whether the activity is between onStart and onStop, so that
 * callbacks arriving later show no dialog on a screen that is gone.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean activityStarted;

    @Override
    protected void onStart() {
        super.onStart();
        activityStarted = true;
    }

    @Override
    protected void onStop() {
        activityStarted = false;
        super.onStop();
    }

    public boolean isActivityStarted() {
        return activityStarted;
    }
}
