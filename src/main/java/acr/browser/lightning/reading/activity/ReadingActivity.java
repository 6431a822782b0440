package acr.browser.lightning.reading.activity;

import acr.browser.lightning.preference.UserPreferences;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Scheduler;

/**
 * The reading view; holds what the dependency graph injects and the views its binding sets.
 */
public class ReadingActivity extends AppCompatActivity {

    UserPreferences userPreferences;
    Scheduler scheduler;
    Scheduler mainScheduler;
    TextView mTitle;
    TextView mBody;
}
