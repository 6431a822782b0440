/*
 * Declares the app's Room database over three entity tables at schema version 3 and hands out one
 * shared instance through getInstance. getInstance also keeps the application context that
 * migration2_3 needs to read shared preferences. Older files are upgraded by running migration1_2
 * and then migration2_3. The second step creates language_strings and mini_app_list, drops
 * swipe_app_list, and copies a saved language model from preferences into key_value_local_storage.
 */
package acr.browser.lightning.database;

import acr.browser.lightning.dao.KeyValueLocalStorageDao;
import acr.browser.lightning.dao.LanguageStringsDao;
import acr.browser.lightning.dao.MiniAppModelDao;
import acr.browser.lightning.entities.KeyValueLocalStorage;
import acr.browser.lightning.entities.LanguageStrings;
import acr.browser.lightning.model.Language;
import acr.browser.lightning.model.MiniAppModel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;

@Database(entities = {KeyValueLocalStorage.class, LanguageStrings.class, MiniAppModel.class}, version = 3, exportSchema = false)
public abstract class AppDB extends RoomDatabase {

    // Built on the first getInstance call and returned unchanged by every later call.
    private static AppDB INSTANCE;
    private static String DB_NAME = "appdb";
    // Set by getInstance just before the database is built; migration2_3 reads shared preferences
    // through it when the database is later opened and upgraded.
    public static Context appContext;

    public abstract KeyValueLocalStorageDao keyValueLocalStorageDao();

    public abstract LanguageStringsDao languageStringsDao();

    public abstract MiniAppModelDao miniAppModelDao();

    // Builds the database once, allowing queries on the main thread and registering both
    // migrations so that a version 1 or 2 file is upgraded to version 3 when opened.
    public static AppDB getInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            appContext = context.getApplicationContext();
            INSTANCE = Room.databaseBuilder(context, AppDB.class, DB_NAME)
                    .allowMainThreadQueries()
                    .addMigrations(migration1_2, migration2_3)
                    .build();
        }

        return INSTANCE;
    }


    /*
    * new migration creation guides
    * 1. change the version number
    * 2. add your migration on the migration list
    * */

    static Migration migration1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    // Moves a version 2 file to version 3; the tables it creates must match the column checks in
    // AppDB_Impl's validateMigration, or opening the database fails with IllegalStateException.
    static Migration migration2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // add new table i.e languageStrings
            database.execSQL("CREATE TABLE IF NOT EXISTS language_strings(" +
                    " language_code TEXT primary key NOT NULL, " +
                    "version_code INTEGER, " +
                    "language_json TEXT, " +
                    "updated_at INTEGER)");

            // copy the language model from shared prefs into key_value_local_storage
            SharedPreferences preferences = appContext.getSharedPreferences("pay_board_user_data", Context.MODE_PRIVATE);
            // A missing key yields null here, and Gson returns null for null input, so language
            // stays null and the default below applies; malformed JSON throws and is caught
            // instead.
            String languageString = preferences.getString("LANGUAGE_MODEL", null);
            Language language = null;
            try {
                language = new Gson().fromJson(languageString, Language.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A fixed default is used when nothing was saved or parsing failed, so a
            // LANGUAGE_MODEL row is written in every case. INSERT OR REPLACE overwrites an
            // existing row with that key instead of failing on the primary key, and the JSON is
            // bound as a parameter rather than spliced into the SQL text.
            if (language == null) language = new Language("2", "hi", "\u0939\u093f\u0902\u0926\u0940");

            // add language model data to room key-value category table
            database.execSQL(
                    "INSERT OR REPLACE INTO key_value_local_storage(keyName, stringValue) " +
                            "VALUES(" +
                            "'LANGUAGE_MODEL', " +
                            "?" +
                            ")",
                    new Object[]{new Gson().toJson(language, Language.class)}
            );


            //create new updated mini_app_list table and remove swipe_app_list table
            database.execSQL("CREATE TABLE IF NOT EXISTS mini_app_list(" +
                    "id INTEGER primary key NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "display_name TEXT NOT NULL, " +
                    "description TEXT NOT NULL, " +
                    "icon_image_url TEXT NOT NULL, " +
                    "application_url TEXT NOT NULL, " +
                    "application_type INTEGER NOT NULL, " +
                    "click_frequency INTEGER NOT NULL, " +
                    "is_landscape INTEGER NOT NULL)");

            // Runs only after mini_app_list exists; no rows are copied from swipe_app_list before
            // it is dropped.
            database.execSQL("DROP TABLE IF EXISTS swipe_app_list");

        }
    };

}
