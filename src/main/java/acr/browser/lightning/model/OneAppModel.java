/*
 * Describes an app tile for display. One part is JSON-mapped: name, links, icon, id, category list
 * and favourite flag. Another part has no SerializedName: inAppType, imageId and the native-action
 * flag. Unlike MiniAppModel it has no Room mapping and no equals or hashCode, so two instances
 * with the same id stay distinct in collections.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OneAppModel implements Serializable {

    /**
     * Neither of these two fields has a SerializedName. imageId is a plain int, so it stays 0 when
     * nothing sets it.
     */
    private InAppType inAppType;
    private int imageId;

    @SerializedName("name")
    String name;

    @SerializedName("isFavourite")
    boolean isFavourite;

    @SerializedName("displayName")
    String displayName;

    @SerializedName("applicationURL")
    String applicationURL;

    @SerializedName("iconImageURL")
    String iconImageURL;

    @SerializedName("id")
    long id;

    @SerializedName("baseURL")
    String baseURL;

    /**
     * The list is stored and returned by reference, so a caller that edits the returned list
     * changes this model too.
     */
    @SerializedName("category")
    ArrayList<OneAppCategoryModel> category;

    /**
     * Has no SerializedName and starts false on each new instance.
     */
    boolean isNativeActionActionApp;

    /**
     * Explicit no-arg constructor that leaves every field at its default, null, 0 or false, until
     * setters or Gson fill it.
     */
    public OneAppModel() {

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

    public String getDisplayName() {
        return displayName;
    }

    public String getIconImageURL() {
        return iconImageURL;
    }

    public long getId() {
        return id;
    }


    public int getImageId() {
        return imageId;
    }

    public InAppType getInAppType() {
        return inAppType;
    }

    public String getName() {
        return name;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isNativeActionActionApp() {
        return isNativeActionActionApp;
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

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setIconImageURL(String iconImageURL) {
        this.iconImageURL = iconImageURL;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setInAppType(InAppType inAppType) {
        this.inAppType = inAppType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeActionActionApp(boolean nativeActionActionApp) {
        isNativeActionActionApp = nativeActionActionApp;
    }
}
