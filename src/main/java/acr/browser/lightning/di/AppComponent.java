/*
 * Declares the app-wide dependency graph. A nested Builder receives the Application and the
 * BuildInfo, and build() yields the component. The component then offers two ad blockers directly,
 * plus a set of inject methods for activities, fragments and views. Callers create the component
 * through the Builder and then pass each screen object to its matching inject method.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.adblock.BloomFilterAdBlocker;
import acr.browser.lightning.adblock.NoOpAdBlocker;
import acr.browser.lightning.browser.activity.BrowserActivity;
import acr.browser.lightning.browser.activity.ThemableBrowserActivity;
import acr.browser.lightning.browser.bookmarks.BookmarksDrawerView;
import acr.browser.lightning.buildinfo.BuildInfo;
import acr.browser.lightning.download.DownloadHandler;
import acr.browser.lightning.reading.activity.ReadingActivity;
import acr.browser.lightning.search.SuggestionsFragment;
import acr.browser.lightning.settings.activity.SettingsActivity;
import acr.browser.lightning.settings.activity.ThemableSettingsActivity;
import acr.browser.lightning.settings.fragment.AdBlockSettingsFragment;
import acr.browser.lightning.settings.fragment.AdvancedSettingsFragment;
import acr.browser.lightning.settings.fragment.BookmarkSettingsFragment;
import acr.browser.lightning.settings.fragment.DebugSettingsFragment;
import acr.browser.lightning.settings.fragment.DisplaySettingsFragment;
import acr.browser.lightning.settings.fragment.GeneralSettingsFragment;
import acr.browser.lightning.settings.fragment.PrivacySettingsFragment;
import acr.browser.lightning.view.BrowserPermissionView;
import acr.browser.lightning.view.BrowserView;
import acr.browser.lightning.view.LightningView;

import android.app.Application;

public interface AppComponent {

    /**
     * Each setter returns the Builder, so the Application and BuildInfo calls can be chained ahead
     * of build().
     */
    interface Builder {
        Builder application(Application application);
        Builder buildInfo(BuildInfo buildInfo);
        AppComponent build();
    }

    /**
     * The two getters expose the ad blockers directly, so a caller can pick either the
     * BloomFilterAdBlocker or the NoOpAdBlocker.
     */
    BloomFilterAdBlocker getHostsAdBlocker();

    NoOpAdBlocker getNoOpAdBlocker();

    /**
     * Inject methods return nothing, so their work shows only through the object passed in; each
     * target type has its own method.
     */
    void injectBrowserActivity(BrowserActivity activity);

    void injectBookmarkSettingsFragment(BookmarkSettingsFragment fragment);

    void injectLightningView(LightningView lightningView);

    void injectThemableBrowserActivity(ThemableBrowserActivity activity);

    void injectAdvancedSettingsFragment(AdvancedSettingsFragment fragment);

    void injectBrowserApp(BrowserApp app);

    void injectReadingActivity(ReadingActivity activity);

    void injectBrowserView(BrowserView browserView);

    void injectSettingsActivity(SettingsActivity activity);

    void injectThemableSettingsActivity(ThemableSettingsActivity activity);

    void injectDownloadHandler(DownloadHandler downloadHandler);

    void injectPrivacySettingsFragment(PrivacySettingsFragment fragment);

    void injectDebugSettingsFragment(DebugSettingsFragment fragment);

    void injectSuggestionsFragment(SuggestionsFragment fragment);

    void injectBrowserPermissionView(BrowserPermissionView view);

    void injectGeneralSettingsFragment(GeneralSettingsFragment fragment);

    void injectDisplaySettingsFragment(DisplaySettingsFragment fragment);

    void injectAdBlockSettingsFragment(AdBlockSettingsFragment fragment);

    void injectBookmarksDrawerView(BookmarksDrawerView view);

}
