package acr.browser.lightning.settings.activity;

import acr.browser.lightning.buildinfo.BuildInfo;

/**
 * Shows nothing: holds the buildInfo field AppComponent.injectSettingsActivity sets.
 */
public class SettingsActivity extends ThemableSettingsActivity {

    public BuildInfo buildInfo;
}
