/*
 * A constructor that takes four arguments and keeps none of them; no method acts on them
 * afterwards.
 */
package acr.browser.lightning.tabs.cleanup;

import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;

import io.reactivex.Scheduler;

/**
 * Holds nothing; DaggerApplicationComponent creates one for TabActions.
 */
public final class ClearHistoryAction {

    public ClearHistoryAction(UserPreferences userPreferences, Logger logger, HistoryDatabase historyDatabase, Scheduler databaseScheduler) {
    }
}
