package acr.browser.lightning.database.history

import android.app.Application

/**
 * The browsing history store.
 */
class HistoryDatabase(application: Application)
