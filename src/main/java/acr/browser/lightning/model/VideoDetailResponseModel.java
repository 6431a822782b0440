/*
 * Wraps a PostDetailModel found under the JSON key "data", next to whatever BaseModel contributes;
 * getPostDetail returns null if that key is absent.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoDetailResponseModel extends BaseModel implements Serializable {
    @SerializedName("data")
    PostDetailModel postDetail;

    public PostDetailModel getPostDetail() {
        return postDetail;
    }

    public void setPostDetail(PostDetailModel postDetail) {
        this.postDetail = postDetail;
    }
}
