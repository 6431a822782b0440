/*
 * Plain request holder for a comment's text, media type and target post id, set and read through
 * accessors with no checks.
 */
package acr.browser.lightning.model;

public class ContentCommentRequestDTO {
    private String comment;

    private String mediaType;

    /**
     * Boxed Long, so the post id stays null until setPostId is called.
     */
    private Long postId;


    public String getComment() {
        return this.comment;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public Long getPostId() {
        return this.postId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }
}
