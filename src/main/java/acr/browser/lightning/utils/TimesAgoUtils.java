/*
 * Turns a millisecond timestamp into a relative phrase such as "5 mins ago", measured against the
 * current clock. If a Context is given, the unit words come from localized resources. If the
 * timestamp is more than seven days away, the result is a formatted date instead.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.R;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimesAgoUtils {


    /**
     * Passes a null Context, so the phrase uses the built-in English words.
     */
    public static String getTimeDiffernceFromCurrentDateWithoutFewDays(long ts) {
        return getTimeDiffernceFromCurrentDateWithoutFewDays(null, ts);
    }

    public static String getTimeDiffernceFromCurrentDateWithoutFewDays(Context context, long ts) {
        // These defaults apply only when the context is null. The localized replacements below get
        // the same leading space, except the "just now" word, which stands alone.
        String sec = " secs", min = " mins", hr = " hours", day = " days", now = "just now", ago = " ago";
        if (context != null) {
            sec = " " + CommonUtils.getLocalizedString(context, R.string.time_secs);
            min = " " + CommonUtils.getLocalizedString(context, R.string.time_mins);
            hr = " " + CommonUtils.getLocalizedString(context, R.string.time_hours);
            day = " " + CommonUtils.getLocalizedString(context, R.string.time_days);
            now = CommonUtils.getLocalizedString(context, R.string.time_just_now);
            ago = " " + CommonUtils.getLocalizedString(context, R.string.time_ago);
        }
        String timeText = "";
        Date date = new Date(ts);
        Date currentDate = new Date();

        long diff = currentDate.getTime() - date.getTime();
        // The absolute value is used, so a future timestamp also reads as "... ago".
        if (diff < 0)
            diff = -diff;

        // The largest non-zero unit wins
        long diffSeconds = diff / 1000 % 60;
        if (diffSeconds != 0) {
            timeText = String.valueOf(diffSeconds) + sec;
        }

        // Example: a diff of 3,725,000 ms gives 5 secs, then 62 % 60 = 2 mins, then 1 hour, so the
        // result is "1 hours ago".
        long diffMinutes = diff / (60 * 1000) % 60;
        if (diffMinutes != 0) {
            timeText = String.valueOf(diffMinutes) + min;
        }

        long diffHours = diff / (60 * 60 * 1000) % 24;
        if (diffHours != 0) {
            timeText = String.valueOf(diffHours) + hr;
        }

        // Whole days, with no modulo. The check is "> 7", so exactly 7 days still gives "7 days
        // ago" and 8 days switches to the date.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        if (diffDays != 0) {
            timeText = String.valueOf(diffDays) + day;
            // Older than a week: show the formatted date instead
            if (diffDays > 7) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(ts);
                    // Returns the formatted date directly, without the "ago" suffix.
                    return AppConstants.sdfDateFormatNativePost.format(calendar.getTime());

                } catch (Exception e) {
                    e.printStackTrace();
                    // A formatting failure yields an empty string rather than "just now".
                    return "";
                }
            }
        }

        // The text is empty only when every unit is zero, which means the diff is under 1000 ms.
        if (timeText.trim().length() == 0)
            return now;
        else
            return timeText + ago;


    }
}
