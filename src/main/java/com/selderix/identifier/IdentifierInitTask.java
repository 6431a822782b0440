/*
 * Runs as the init callback of an IdentifierHolder. When invoked, it logs, has the AdServices
 * instance for the holder's context refresh its identifier tracker, and then fires the holder's
 * completion callback and clears it.
 */
package com.selderix.identifier;

import com.selderix.callback.InitCallback;
import com.selderix.logging.Logger;

class IdentifierInitTask implements InitCallback {

    final IdentifierHolder owner;

    /* ********************************************************************* */
    /* ****************************** METHODS ****************************** */
    /* ********************************************************************* */

    IdentifierInitTask(IdentifierHolder holder) {
        this.owner = holder;
    }

    /* --------------------------------------------------------------------- */
    /* -- INIT CALLBACK -- */
    /* --------------------------------------------------------------------- */

    @Override
    public void run() {
        Logger.log(Logger.LogCategory.CUSTOM, "MoPubIdentifier initialized.");
        AdServices.getInstance(owner.context).getIdentifierTracker().refresh();
        if (this.owner.callback != null) {
            this.owner.callback.onComplete();
            // Clearing the callback means a later run() skips the completion step, so onComplete
            // fires at most once per assigned callback.
            this.owner.callback = null;
        }
    }
}
