package acr.browser.lightning.adblock.allowlist;

import acr.browser.lightning.database.allowlist.AdBlockAllowListDatabase;
import acr.browser.lightning.log.Logger;

import io.reactivex.Scheduler;

/**
 * The sites on which ads are allowed.
 */
public final class AllowListModel {

    public AllowListModel(AdBlockAllowListDatabase adBlockAllowListDatabase, Scheduler databaseScheduler, Logger logger) {
    }
}
