package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A gift sent to a post; serialized to JSON and encrypted into an EncModel.
 */
public class PostGift implements Serializable {
    private Long giftId;
    private Long contentId;

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }
}
