/*
 * Room entity holding one language's app strings as a single JSON text column, keyed by language
 * code. It also keeps a version number and an update time with each row. Room reads and writes the
 * private fields through the getters and setters below.
 */
package acr.browser.lightning.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "language_strings")
public class LanguageStrings {
    /**
     * languageCode is the primary key, so each language has at most one row, and a row saved with
     * the same code collides with the existing one.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "language_code")
    private String languageCode;

    @ColumnInfo(name = "language_json")
    private String appLanguageJson;  // json object

    @ColumnInfo(name = "version_code")
    public Long versionCode ;

    @ColumnInfo(name = "updated_at")
    public Long lastUpdatedAt ;

    public String getAppLanguageJson() {
        return appLanguageJson;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public Long getVersionCode() {
        return versionCode;
    }

    public void setAppLanguageJson(String appLanguageJson) {
        this.appLanguageJson = appLanguageJson;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLastUpdatedAt(Long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }
}
