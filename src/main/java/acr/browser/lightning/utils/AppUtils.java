package acr.browser.lightning.utils;

/**
 * The app's shared helpers: network and device checks, the server calls that several screens make,
 * error handling for those calls and navigation to the next screen.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // region start and errors

    // endregion start and errors

    // region sign-in

    // endregion sign-in

    // region profile and feeds

    // endregion profile and feeds

    // region comments and pagers

    // endregion comments and pagers

    // region web view and scratch card

    // endregion web view and scratch card

    // region push and ads

    // endregion push and ads
}
