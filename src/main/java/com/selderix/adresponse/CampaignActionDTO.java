/*
 * Holds a campaign's action: which action to take, plus the URL, phone numbers and ids it needs.
 * The fields carry no @SerializedName, so Gson matches JSON keys to these field names exactly, and
 * renaming a field changes the key it reads.
 */
package com.selderix.adresponse;

public class CampaignActionDTO implements java.io.Serializable {

    /**
     * Plain string; CampaignAction.contains tells whether it equals one of that enum's constant
     * names.
     */
    private String action;
    private Long actionApplicationId;
    private String actionURL;
    private String callNumber;
    /**
     * A Long here, whereas ProductMediaDTO stores its campaignId as a String.
     */
    private Long campaignId;
    private String whatsAppNumber;

    public String getAction() {
        return action;
    }

    public Long getActionApplicationId() {
        return actionApplicationId;
    }

    public String getActionURL() {
        return actionURL;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public String getWhatsAppNumber() {
        return whatsAppNumber;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionApplicationId(Long actionApplicationId) {
        this.actionApplicationId = actionApplicationId;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public void setWhatsAppNumber(String whatsAppNumber) {
        this.whatsAppNumber = whatsAppNumber;
    }
}
