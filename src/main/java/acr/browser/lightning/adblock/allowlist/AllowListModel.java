package acr.browser.lightning.adblock.allowlist;

import acr.browser.lightning.database.allowlist.AdBlockAllowListDatabase;
import acr.browser.lightning.log.Logger;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type AllowListModel_Factory builds for BrowserView and BookmarksDrawerView.
 */
public final class AllowListModel {

    public AllowListModel(AdBlockAllowListDatabase adBlockAllowListDatabase, Scheduler databaseScheduler, Logger logger) {
    }
}
