/*
 * Declares the Room operations for one key_value_local_storage table, where each row pairs a
 * keyName with typed value columns (string, int, boolean, double) and a lastUpdatedMillis stamp.
 * Callers write a whole row with putValue and read back one column at a time with the typed
 * getters, passing a KeyName constant as the key. Every query matches keyName with SQL LIKE rather
 * than =, and the implementation reads only the first matching row.
 */
package acr.browser.lightning.dao;

import acr.browser.lightning.entities.KeyValueLocalStorage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao public interface KeyValueLocalStorageDao {

    /**
     * Keys for rows in the table; each constant's value is identical to its own name, so the
     * stored keyName text equals the constant name.
     */
    public interface KeyName {

        public static final String ALLOWED_PACKAGES_LIST = "ALLOWED_PACKAGES_LIST";
        public static final String APP_UPDATE_LAST_MILLIS = "APP_UPDATE_LAST_MILLIS";
        public static final String BOT_NUMBER_LIST_V1 = "BOT_NUMBER_LIST_V1";
        public static final String DEVELOPER_KEY = "DEVELOPER_KEY";
        public static final String DYNAMIC_MENU_LIST = "DYNAMIC_MENU_LIST";
        public static final String FEEDS_TOOLTIP_SHOW_COUNT = "FEEDS_TOOLTIP_SHOW_COUNT";
        public static final String FRESH_CHAT_URL = "FRESH_CHAT_URL";
        public static final String GIFT_TYPE_LIST = "GIFT_TYPE_LIST";
        public static final String IS_GUEST_LOGIN_ENABLED = "IS_GUEST_LOGIN_ENABLED";
        public static final String IS_GUEST_LOGIN = "IS_GUEST_LOGIN";
        public static final String IS_TUTORIAL_DONE = "IS_TUTORIAL_DONE";
        public static final String LANGUAGE_MODEL = "LANGUAGE_MODEL";
        public static final String LAST_CACHE_CLEAR_MILLIS = "LAST_CACHE_CLEAR_MILLIS";
        public static final String LAST_SESSION_UPLOAD_MILLIS = "LAST_SESSION_UPLOAD_MILLIS";
        public static final String LATEST_LOCATION_LATITUDE = "LATEST_LOCATION_LATITUDE";
        public static final String LATEST_LOCATION_LONGITUDE = "LATEST_LOCATION_LONGITUDE";
        public static final String LATEST_LOCATION = "LATEST_LOCATION";
        public static final String PRIVATE_UUID = "PRIVATE_UUID";
        public static final String SCRATCH_CARD_LAST_MILLIS = "SCRATCH_CARD_LAST_MILLIS";
        public static final String USER_SESSION_UPDATE_INTERVAL = "USER_SESSION_UPDATE_INTERVAL";
        public static final String STATUS_LOCAL_VIDEO_LAST_DELETE_MILLIS = "STATUS_LOCAL_VIDEO_LAST_DELETE_MILLIS";
        public static final String STATUS_DOWNLOADED_FOLDER_LAST_DELETE_MILLIS = "STATUS_DOWNLOADED_FOLDER_LAST_DELETE_MILLIS";
        public static final String VERTICAL_VIDEO_FOLDER_LAST_DELETE_MILLIS = "VERTICAL_VIDEO_FOLDER_LAST_DELETE_MILLIS";
        public static final String WITHDRAW_VIDEO_ID = "WITHDRAW_VIDEO_ID";

        public static final String REPORTING_REASONS = "REPORTING_REASONS";
    }

    /**
     * Writes all six columns of the given row; on a conflict the existing row is replaced instead
     * of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) public abstract void putValue(
            KeyValueLocalStorage keyValueLocalStorage);

    /**
     * Returns 0 when no row matches, because a primitive long cannot express absence.
     */
    @Query("SELECT lastUpdatedMillis FROM key_value_local_storage where keyName LIKE :key") public abstract long getLastUpdatedMillis(
            String key);

    @Query("SELECT stringValue FROM key_value_local_storage where keyName LIKE :key") public abstract String getStringValueFor(
            String key);

    /**
     * Boxed return: null when no row matches or the column holds NULL.
     */
    @Query("SELECT intValue FROM key_value_local_storage where keyName LIKE :key") public abstract Integer getIntValueFor(
            String key);

    /**
     * Primitive boolean, so a missing row reads as false, the same as a stored false.
     */
    @Query("SELECT booleanValue FROM key_value_local_storage where keyName LIKE :key") public abstract boolean getBooleanValueFor(
            String key);

    @Query("SELECT doubleValue FROM key_value_local_storage where keyName LIKE :key") public abstract Double getDoubleValueFor(
            String key);

    @Query("DELETE from key_value_local_storage where keyName LIKE :key") public abstract void deleteDataFor(
            String key);
}
