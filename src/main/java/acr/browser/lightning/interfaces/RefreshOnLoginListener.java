/*
 * Abstract BroadcastReceiver that leaves onReceive to subclasses and shares one static
 * IntentFilter for the ON_LOGIN_SUCCESS action. Companion is a holder whose getLoginFilter returns
 * that same field. IntentFilter is mutable, so a change made through either path affects every
 * later registration.
 */
package acr.browser.lightning.interfaces;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RefreshOnLoginListener extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    /**
     * One shared filter instance; register receivers with it directly or through Companion.getLoginFilter().
     */
    public static final IntentFilter loginFilter = new IntentFilter("ON_LOGIN_SUCCESS");

    public static final class Companion {
        private Companion() {
        }

        public final IntentFilter getLoginFilter() {
            return RefreshOnLoginListener.loginFilter;
        }

        /**
         * Lets the outer class create the single Companion without calling the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
