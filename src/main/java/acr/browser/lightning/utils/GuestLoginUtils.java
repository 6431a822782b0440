/*
 * Shows a login sheet for guest users and keeps the callback and event source of the latest
 * request in static fields, so other code can read them later. The outer static methods only
 * forward to the single Companion instance, which reads and writes those fields.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.R;
import acr.browser.lightning.interfaces.StringCallback;
import acr.browser.lightning.registration.AuthenticationFragment;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public final class GuestLoginUtils {


    public static final Companion Companion =new Companion();
    private static StringCallback listener;
    private static String sourceForEvent;

    public static final void showLoginSheet(Context context, String source, StringCallback listener){
        Companion.showLoginSheet(context, source, listener);
    }

    public static final StringCallback getListener() {
        return Companion.getListener();
    }

    public static final String getSourceForEvent() {
        return Companion.getSourceForEvent();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Stores listener and source before any check, so the getters return them even when no
         * sheet is shown. Returns silently for a null or non-AppCompatActivity context; when
         * isGuestLogin is false it answers at once with onUrl(null).
         */
        public final void showLoginSheet(Context context, String sourceForEvent, StringCallback listener) {
            Companion.setListener(listener);
            Companion.setSourceForEvent(sourceForEvent);
            if (context == null || !(context instanceof AppCompatActivity)) return;

            if (!(AppUtilsKottlin.Companion.isGuestLogin(context))) {
                listener.onUrl(null);
                return;
            }
            AppCompatActivity activity=(AppCompatActivity) context;
            // The tag is this class's simple name, so a sheet already present is not added twice;
            // it goes into R.id.container on the back stack, and commitAllowingStateLoss lets the
            // commit run even after the activity's state is saved.
            if (activity.getSupportFragmentManager().findFragmentByTag(GuestLoginUtils.class.getSimpleName()) == null) {
                AuthenticationFragment authenticationFragment = new AuthenticationFragment();

                activity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_right)
                        .add(R.id.container,authenticationFragment,GuestLoginUtils.class.getSimpleName()).addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }

        public final StringCallback getListener() {
            return GuestLoginUtils.listener;
        }

        public final String getSourceForEvent() {
            return GuestLoginUtils.sourceForEvent;
        }

        public final void setListener(StringCallback listener) {
            GuestLoginUtils.listener = listener;
        }

        public final void setSourceForEvent(String sourceForEvent) {
            GuestLoginUtils.sourceForEvent = sourceForEvent;
        }

    }
}
