package acr.browser.lightning;

import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.settings.activity.ThemableSettingsActivity;

/**
 * The checks and the member injection the dependency graph (di/) uses.
 */
public final class InjectionUtils {

    private InjectionUtils() {
    }

    /** Returns the reference, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /** Throws IllegalStateException when a required builder input was never set. */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static void injectUserPreferences(ThemableSettingsActivity activity, UserPreferences userPreferences) {
        activity.userPreferences = userPreferences;
    }
}
