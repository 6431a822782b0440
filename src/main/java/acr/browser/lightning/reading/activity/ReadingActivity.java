package acr.browser.lightning.reading.activity;

import acr.browser.lightning.preference.UserPreferences;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Scheduler;

/**
 * Shows nothing: holds the fields AppComponent.injectReadingActivity sets and the two text views
 * ReadingActivity_ViewBinding binds.
 */
public class ReadingActivity extends AppCompatActivity {

    UserPreferences userPreferences;
    Scheduler scheduler;
    Scheduler mainScheduler;
    TextView mTitle;
    TextView mBody;
}
