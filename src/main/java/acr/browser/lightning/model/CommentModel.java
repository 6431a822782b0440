/*
 * Serializable comment record that Gson fills from JSON keys naming the text, creation time, id,
 * reply count and the author's hash id, nickname and profile image. All accessors plainly store
 * and return values.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentModel implements Serializable {

    @SerializedName("comment")
    private String comment;

    /**
     * Boxed Long, so an absent createdAt stays null; unboxing it into a long then throws
     * NullPointerException.
     */
    @SerializedName("createdAt")
    private Long createdAt;

    /**
     * Compare ids with equals rather than ==, since boxed Long values outside the cached range of
     * -128 to 127 need not be the same object even when equal.
     */
    @SerializedName("id")
    private Long id;

    /**
     * Also boxed, so a missing replyCount is null, not 0.
     */
    @SerializedName("replyCount")
    private Long replyCount;

    @SerializedName("userHashId")
    private String userHashId;

    @SerializedName("userNickName")
    private String userNickName;

    @SerializedName("userProfileImage")
    private String userProfileImage;


    public String getComment() {
        return this.comment;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public Long getId() {
        return this.id;
    }

    public Long getReplyCount() {
        return this.replyCount;
    }

    public String getUserHashId() {
        return this.userHashId;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public String getUserProfileImage() {
        return this.userProfileImage;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReplyCount(Long replyCount) {
        this.replyCount = replyCount;
    }

    public void setUserHashId(String userHashId) {
        this.userHashId = userHashId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }
}
