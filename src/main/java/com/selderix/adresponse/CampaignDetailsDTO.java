/*
 * Describes one campaign of the "data" list: identifier, name, priority, start and end values, a
 * media type code, media entries, an optional product card and an action. Gson fills each field
 * from the JSON key named in its @SerializedName. Nested objects are read into this package's
 * CampaignActionDTO, CampaignMediaDTO and ProductMediaDTO.
 */
package com.selderix.adresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignDetailsDTO implements java.io.Serializable {

    @SerializedName("campaignAction")
    private CampaignActionDTO campaignAction;

    @SerializedName("campaignIdentifier")
    private String campaignIdentifier;

    @SerializedName("campaignMedia")
    private List<CampaignMediaDTO> campaignMedia;

    /**
     * All fields are boxed, so a key absent from the JSON leaves null rather than 0; check
     * endDate, startDate, mediaType and priority before unboxing.
     */
    @SerializedName("endDate")
    private Long endDate;

    /**
     * Uses the codes of CampaignMediaType: 1 is BANNER, 2 is VIDEO and 3 is PRODUCT.
     * CampaignMediaType.isValid returns false for null or any other number.
     */
    @SerializedName("mediaType")
    private Integer mediaType;

    @SerializedName("name")
    private String name;

    @SerializedName("priority")
    private Integer priority;

    @SerializedName("productMedia")
    private ProductMediaDTO productMedia;

    @SerializedName("startDate")
    private Long startDate;


    public CampaignActionDTO getCampaignAction() {
        return campaignAction;
    }

    public String getCampaignIdentifier() {
        return campaignIdentifier;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<CampaignMediaDTO> getCampaignMedia() {
        return campaignMedia;
    }

    public Long getEndDate() {
        return endDate;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public Integer getPriority() {
        return priority;
    }

    public ProductMediaDTO getProductMedia() {
        return productMedia;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setCampaignAction(CampaignActionDTO campaignAction) {
        this.campaignAction = campaignAction;
    }

    public void setCampaignIdentifier(String campaignIdentifier) {
        this.campaignIdentifier = campaignIdentifier;
    }

    public void setCampaignMedia(List<CampaignMediaDTO> campaignMedia) {
        this.campaignMedia = campaignMedia;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProductMedia(ProductMediaDTO productMedia) {
        this.productMedia = productMedia;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }
}
