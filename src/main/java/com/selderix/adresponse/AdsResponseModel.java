/*
 * Gson-mapped response body that adds the "data" list of campaigns to the status and message
 * inherited from BaseModel.
 */
package com.selderix.adresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsResponseModel extends BaseModel implements java.io.Serializable {

    @SerializedName("data")
    List<CampaignDetailsDTO> data;

    public List<CampaignDetailsDTO> getData() {
        return data;
    }

    public void setData(List<CampaignDetailsDTO> data) {
        this.data = data;
    }
}
