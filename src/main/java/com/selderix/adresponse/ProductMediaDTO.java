/*
 * Product card for a campaign: name, description, media URL, mrp and selling price, button
 * settings and a webhook URL. Gson fills these fields from JSON keys equal to the field names.
 */
package com.selderix.adresponse;

public class ProductMediaDTO implements java.io.Serializable {
    private String buttonLevel;
    /**
     * Gson maps fields, not accessors, so the JSON key read here is "isButtonRequired", even
     * though the accessors are named getButtonRequired and setButtonRequired.
     */
    private Boolean isButtonRequired;
    /**
     * A String, unlike the Long campaignId of CampaignActionDTO, so comparing the two needs a
     * conversion.
     */
    private String campaignId;
    private String mediaURL;
    /**
     * Boxed Doubles stay null when their key is missing, so check mrp and sellingPrice before
     * arithmetic.
     */
    private Double mrp;
    private String productDescription;
    private String productName;
    private Double sellingPrice;
    private String webhookURL;


    public String getButtonLevel() {
        return buttonLevel;
    }

    /**
     * Returns the boxed value, which can be null; using it directly in an if condition unboxes it
     * and throws NullPointerException.
     */
    public Boolean getButtonRequired() {
        return isButtonRequired;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public Double getMrp() {
        return mrp;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductName() {
        return productName;
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public String getWebhookURL() {
        return webhookURL;
    }

    public void setButtonLevel(String buttonLevel) {
        this.buttonLevel = buttonLevel;
    }

    public void setButtonRequired(Boolean buttonRequired) {
        isButtonRequired = buttonRequired;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setWebhookURL(String webhookURL) {
        this.webhookURL = webhookURL;
    }
}
