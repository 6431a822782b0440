package acr.browser.lightning.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows one fragment full screen: the one whose simple class name is in the FRAGMENT_TO_OPEN
 * extra (looked up in the app's fragment packages). All the intent's extras become the fragment's
 * arguments. Results of requests made through the activity itself (the crop screen, permission
 * prompts) are handed on to that fragment.
 */
public class GenericActivityForFragment extends AppCompatActivity {

    private static final String[] FRAGMENT_PACKAGES = {
            "acr.browser.lightning.fragment.",
            "acr.browser.lightning.videoVerticalFeeds."
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = createFragment(getIntent().getStringExtra("FRAGMENT_TO_OPEN"));
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    private Fragment createFragment(String name) {
        if (name == null) {
            return null;
        }
        for (String pkg : FRAGMENT_PACKAGES) {
            try {
                return (Fragment) Class.forName(pkg + name).newInstance();
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    private Fragment getShownFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests a fragment started itself carry its index in the upper bits and already reached it.
        Fragment fragment = getShownFragment();
        if (fragment != null && (requestCode >> 16) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getShownFragment();
        if (fragment != null && (requestCode >> 16) == 0) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
