package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Counts of a post sent back from its detail screen in a broadcast named after this class.
 */
public class PostDetailStats implements Serializable {
    private boolean liked;
    private Long viewCount;
    private long likeCount;
    private Long commentCount;

    public boolean isLiked() {
        return liked;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }
}
