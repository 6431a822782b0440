package acr.browser.lightning.database.history

import android.app.Application

/**
 * Holds nothing; the type HistoryDatabase_Factory builds for the injected fields and the classes
 * that take it (BrowserActivity, HistoryPageFactory, ClearHistoryAction, ...).
 */
class HistoryDatabase(application: Application)
