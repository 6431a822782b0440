package acr.browser.lightning.reading.activity;

import acr.browser.lightning.preferences.UserPreferences;

import d.b;

import f.a.r;

/**
 * Each setter writes straight into a package-visible field of the activity, so those fields stay
 * unset until the matching setter has run.
 */
public final class ReadingActivity_MembersInjector implements b<ReadingActivity> {
    public static void injectPresenter(ReadingActivity readingActivity, UserPreferences userPreferences) {
        readingActivity.userPreferences = userPreferences;
    }

    public static void injectScheduler(ReadingActivity readingActivity, r scheduler) {
        readingActivity.scheduler = scheduler;
    }

    public static void injectMainScheduler(ReadingActivity readingActivity, r mainScheduler) {
        readingActivity.mainScheduler = mainScheduler;
    }
}
