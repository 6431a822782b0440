package acr.browser.lightning.settings.activity;

import acr.browser.lightning.buildinfo.BuildInfo;

/**
 * The settings screen; holds what the dependency graph injects.
 */
public class SettingsActivity extends ThemableSettingsActivity {

    public BuildInfo buildInfo;
}
