/*
 * Static helpers that write injected dependencies straight into a ReadingActivity's fields. Each
 * method assigns exactly one field and does nothing else, so the caller decides when and in what
 * order they run.
 */
package acr.browser.lightning.reading.activity;

import acr.browser.lightning.preference.UserPreferences;

import io.reactivex.Scheduler;

public final class ReadingActivity_MembersInjector {
    public static void injectUserPreferences(ReadingActivity readingActivity, UserPreferences userPreferences) {
        readingActivity.userPreferences = userPreferences;
    }

    public static void injectNetworkScheduler(ReadingActivity readingActivity, Scheduler scheduler) {
        readingActivity.scheduler = scheduler;
    }

    public static void injectMainScheduler(ReadingActivity readingActivity, Scheduler mainScheduler) {
        readingActivity.mainScheduler = mainScheduler;
    }
}
