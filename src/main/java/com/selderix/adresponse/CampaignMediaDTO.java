/*
 * One media entry of a campaign, an id and a media URL, read by Gson under these field names.
 */
package com.selderix.adresponse;

public class CampaignMediaDTO {

    private Long id;
    private String mediaURL;

    public Long getId() {
        return id;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }
}
