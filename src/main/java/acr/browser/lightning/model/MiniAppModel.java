/*
 * Describes one mini app both as a Room row in table mini_app_list and as a Gson-mapped JSON
 * object, so one class serves both roles. Fields marked Ignore exist only in JSON or in memory,
 * and Room does not fill them when a row is read back, so they come back as null or false.
 * Identity rests on id alone: equals and hashCode both read it. This lets lists and hash sets
 * treat two separately loaded copies of the same app as one entry.
 */
package acr.browser.lightning.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Entity(tableName = "mini_app_list")
public class MiniAppModel implements Serializable, Cloneable {

    @ColumnInfo(name = "name")
    @SerializedName("name")
    @NonNull
    String name;

    /**
     * Stored by Room but has no SerializedName, unlike the fields around it, so no JSON key is
     * pinned for it by annotation.
     */
    @ColumnInfo(name = "click_frequency")
    @NonNull
    int clickFrequency;

    @ColumnInfo(name = "display_name")
    @SerializedName("displayName")
    @NonNull
    String displayName;

    @ColumnInfo(name = "description")
    @SerializedName("description")
    @NonNull
    String description;

    @ColumnInfo(name = "application_url")
    @SerializedName("applicationURL")
    @NonNull
    String applicationURL;

    @ColumnInfo(name = "is_landscape")
    @SerializedName("isLandscape")
    private boolean isLandscape;

    @ColumnInfo(name = "icon_image_url")
    @SerializedName("iconImageURL")
    @NonNull
    String iconImageURL;

    /**
     * Room table key, so the table holds one row per id. It is also the only input to equals and
     * hashCode.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    @NonNull
    long id;

    @ColumnInfo(name = "application_type")
    @SerializedName("applicationType")
    @NonNull
    long applicationType;

    /**
     * Every field from here down carries Ignore, so Room creates no column for it. These values
     * live only on objects built from JSON or set in code.
     */
    @Ignore
    @SerializedName("baseURL")
    String baseURL;

    @Ignore
    @SerializedName("sourceURL")
    String sourceURL;

    @Ignore
    @SerializedName("isComingSoon")
    boolean isComingSoon;

    @Ignore
    @SerializedName("jsText")
    String jsText;
    @Ignore
    @SerializedName("shareMessage")
    String shareMessage;
    @Ignore
    @SerializedName("isFavourite")
    boolean isFavourite;

    @Ignore
    @SerializedName("category")
    ArrayList<OneAppCategoryModel> category;


    @Ignore
    @SerializedName(value = "helpVideoDescription")
    String helpVideoDescription;

    @Ignore
    @SerializedName(value = "helpVideoId")
    private String helpVideoId;

    @Ignore
    @SerializedName(value = "helpVideoThumbUrl")
    private String helpVideoThumbUrl;

    /**
     * Not stored by Room and has no SerializedName, so it starts false on each new instance.
     */
    @Ignore
    private boolean toOpenInMall91Tab;

    /**
     * Object.clone makes a shallow copy. Strings are shared, which does no harm because they are
     * immutable, but both copies hold the same category ArrayList, so editing the list through one
     * copy shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Two models are equal when their ids match; otherwise this falls back to Object.equals, which
     * is reference identity. For example, ids 7 and 7 give true, while ids 7 and 8 give false for
     * distinct objects. Null or an object of another class also gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof MiniAppModel) {
            MiniAppModel otherApp = (MiniAppModel) obj;
            if (this.id == otherApp.id) {
                return true;
            }
        }

        return super.equals(obj);
    }

    /**
     * Casts the long id to int, which keeps its low 32 bits, so id 42 hashes to 42. Ids that
     * differ only above bit 31 share a hash but still compare unequal through equals. Equal ids
     * always give equal hashes, which matches equals.
     */
    @Override
    public int hashCode() {
        return (int) (id);
    }

    public long getApplicationType() {
        return applicationType;
    }

    public String getApplicationURL() {
        return applicationURL;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public ArrayList<OneAppCategoryModel> getCategory() {
        return category;
    }

    public int getClickFrequency() {
        return clickFrequency;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHelpVideoDescription() {
        return helpVideoDescription;
    }

    public String getHelpVideoId() {
        return helpVideoId;
    }

    public String getHelpVideoThumbUrl() {
        return helpVideoThumbUrl;
    }

    public String getIconImageURL() {
        return iconImageURL;
    }

    public long getId() {
        return id;
    }

    public String getJsText() {
        return jsText;
    }

    public String getName() {
        return name;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public boolean isComingSoon() {
        return isComingSoon;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public boolean isToOpenInMall91Tab() {
        return toOpenInMall91Tab;
    }

    public void setApplicationType(long applicationType) {
        this.applicationType = applicationType;
    }

    public void setApplicationURL(String applicationURL) {
        this.applicationURL = applicationURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setCategory(ArrayList<OneAppCategoryModel> category) {
        this.category = category;
    }

    public void setClickFrequency(int clickFrequency) {
        this.clickFrequency = clickFrequency;
    }

    public void setComingSoon(boolean comingSoon) {
        isComingSoon = comingSoon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setHelpVideoDescription(String helpVideoDescription) {
        this.helpVideoDescription = helpVideoDescription;
    }

    public void setHelpVideoId(String helpVideoId) {
        this.helpVideoId = helpVideoId;
    }

    public void setHelpVideoThumbUrl(String helpVideoThumbUrl) {
        this.helpVideoThumbUrl = helpVideoThumbUrl;
    }

    public void setIconImageURL(String iconImageURL) {
        this.iconImageURL = iconImageURL;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJsText(String jsText) {
        this.jsText = jsText;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public void setToOpenInMall91Tab(boolean toOpenInMall91Tab) {
        this.toOpenInMall91Tab = toOpenInMall91Tab;
    }
}
