/*
 * Holds the data for one native post card in a feed: the card layout to use, the post's id and
 * link, and the app it belongs to with that app's name, icon and large image. Values are set and
 * read only through the accessors, and no logic ties them together.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public class NativePostModel implements Serializable {


    private FeedCardViewType feedCardViewType;

    /**
     * Boxed Long, so an unset id reads as null rather than 0, and unboxing it into a long throws
     * NullPointerException.
     */
    private Long postId;

    private String postUrl;

    private String appIconUrl;

    private Long appId;

    private String appName;

    /**
     * big image url
     */
    private String bigImageUrl;


    public String getAppIconUrl() {
        return appIconUrl;
    }

    public Long getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public FeedCardViewType getFeedCardViewType() {
        return feedCardViewType;
    }

    public Long getPostId() {
        return postId;
    }

    public String getPostUrl() {
        return postUrl;
    }


    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setFeedCardViewType(FeedCardViewType feedCardViewType) {
        this.feedCardViewType = feedCardViewType;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

}
