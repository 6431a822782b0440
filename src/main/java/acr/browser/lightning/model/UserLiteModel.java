/*
 * Holds a compact user summary that Gson fills from the JSON keys named in each @SerializedName,
 * then exposes through getters and setters. Boxed fields such as the counts and isFollowing stay
 * null when a key is missing, while the primitive isPaired falls back to false. Java serialization
 * also applies, so every field value written must itself be serializable.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLiteModel implements Serializable {
    /**
     * Pins the serialization stream version: changing this number makes previously written
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -565951615157380930L;

    @SerializedName("bgColor")
    private String bgColor;

    @SerializedName("contentPostedCount")
    private Integer contentPostedCount;

    /**
     * Boxed, so getFollowing can return null; unboxing it into a boolean without a null check
     * throws NullPointerException.
     */
    @SerializedName("isFollowing")
    Boolean isFollowing;

    @SerializedName("lastName")
    private String lastName;

    /**
     * A Long rather than an Integer, so counts beyond Integer.MAX_VALUE (2147483647) fit; null
     * when the key is absent.
     */
    @SerializedName("numberOfLikeCount")
    private Long numberOfLikeCount;


    /**
     * Primitive: a missing "isPaired" key leaves it false, so an absent key and an explicit false
     * cannot be told apart.
     */
    @SerializedName("isPaired")
    boolean isPaired;
    @SerializedName("profileImageUrl")
    private String profileImageUrl;
    @SerializedName("userAdmirerCount")
    Integer userAdmirerCount;

    @SerializedName("userFollowerCount")
    Integer userFollowerCount;

    @SerializedName("userName")
    String userName;



    @SerializedName("usercity")
    private String usercity;

    @SerializedName("xmppUserId")
    private String xmppUserId;

    public String getBgColor() {
        return bgColor;
    }

    public Integer getContentPostedCount() {
        return contentPostedCount;
    }

    /**
     * The getter drops the "is" prefix, while the JSON key stays "isFollowing" through the
     * annotation.
     */
    public Boolean getFollowing() {
        return isFollowing;
    }

    public String getLastName() {
        return lastName;
    }

    public Long getNumberOfLikeCount() {
        return numberOfLikeCount;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public Integer getUserAdmirerCount() {
        return userAdmirerCount;
    }

    public Integer getUserFollowerCount() {
        return userFollowerCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsercity() {
        return usercity;
    }

    public String getXmppUserId() {
        return xmppUserId;
    }

    public boolean isPaired() {
        return isPaired;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setContentPostedCount(Integer contentPostedCount) {
        this.contentPostedCount = contentPostedCount;
    }

    public void setFollowing(Boolean following) {
        isFollowing = following;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNumberOfLikeCount(Long numberOfLikeCount) {
        this.numberOfLikeCount = numberOfLikeCount;
    }

    public void setPaired(boolean paired) {
        isPaired = paired;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setUserAdmirerCount(Integer userAdmirerCount) {
        this.userAdmirerCount = userAdmirerCount;
    }

    public void setUserFollowerCount(Integer userFollowerCount) {
        this.userFollowerCount = userFollowerCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsercity(String usercity) {
        this.usercity = usercity;
    }

    public void setXmppUserId(String xmppUserId) {
        this.xmppUserId = xmppUserId;
    }
}
