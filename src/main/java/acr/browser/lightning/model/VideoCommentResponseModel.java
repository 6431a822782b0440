/*
 * Wraps a list of VideoCommentSuperModel entries found under the JSON key "data", alongside
 * whatever BaseModel adds.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoCommentResponseModel extends BaseModel implements Serializable {

    /**
     * Null rather than empty when "data" is missing, so callers must check before iterating.
     */
    @SerializedName("data")
    ArrayList<VideoCommentSuperModel> videoCommentSuperModels;

    public ArrayList<VideoCommentSuperModel> getVideoCommentSuperModels() {
        return videoCommentSuperModels;
    }

    public void setVideoCommentSuperModels(ArrayList<VideoCommentSuperModel> videoCommentSuperModels) {
        this.videoCommentSuperModels = videoCommentSuperModels;
    }
}
