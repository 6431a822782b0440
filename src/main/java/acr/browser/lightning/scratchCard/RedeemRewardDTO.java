/*
 * Serializable holder for two nullable Long identifiers, id and applicationId, which plain
 * accessors store and return; both start as null until set.
 */
package acr.browser.lightning.scratchCard;

import java.io.Serializable;

public class RedeemRewardDTO implements Serializable{
    private Long id;
    private Long applicationId;

    public Long getApplicationId() {
        return applicationId;
    }

    public Long getId() {
        return id;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
