/*
 * Represents one video comment: Gson fills the annotated fields from their JSON keys, while the
 * unannotated fields are also matched by their own names if such keys appear. All values are
 * stored as given, and the getters and setters add no logic.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoCommentSuperModel implements Serializable {

    @SerializedName("comment")
    private String comment;

    /**
     * Boxed Long, null when absent; this class fixes no time unit.
     */
    @SerializedName("createdAt")
    private Long createdAt;

    /**
     * Kept as text; no parsing and no ordering check against startTime happens here.
     */
    private String endTime;

    /*local model attribute */
    private boolean forCommentsTitle;

    @SerializedName("id")
    private Long id;

    /**
     * Primitive flag that stays false unless set; Gson also sets it if the JSON carries a
     * "noComment" key.
     */
    private boolean noComment;

    @SerializedName("replyCount")
    private Long replyCount;

    private String startTime;

    @SerializedName("userNickName")
    private String userNickName;

    @SerializedName("userProfileImage")
    private String userProfileImage;

    /**
     * Holds a whole VideoDetailResponseModel, which is itself Serializable, so serializing a
     * comment also writes this nested detail.
     */
    private VideoDetailResponseModel videoDetail;

    /**
     * The Java field name differs from the JSON key "userHashId"; renaming the field is harmless,
     * but changing the annotation breaks parsing.
     */
    @SerializedName("userHashId")
    private String xAuthId;

    public String getComment() {
        return comment;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public Long getReplyCount() {
        return replyCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public VideoDetailResponseModel getVideoDetail() {
        return videoDetail;
    }

    public String getxAuthId() {
        return xAuthId;
    }

    public boolean isForCommentsTitle() {
        return forCommentsTitle;
    }

    public boolean isNoComment() {
        return noComment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForCommentsTitle(boolean forCommentsTitle) {
        this.forCommentsTitle = forCommentsTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNoComment(boolean noComment) {
        this.noComment = noComment;
    }

    public void setReplyCount(Long replyCount) {
        this.replyCount = replyCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public void setVideoDetail(VideoDetailResponseModel videoDetail) {
        this.videoDetail = videoDetail;
    }

    public void setxAuthId(String xAuthId) {
        this.xAuthId = xAuthId;
    }


}
