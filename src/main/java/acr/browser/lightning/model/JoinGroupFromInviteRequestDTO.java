/*
 * Carries a group id, a referral user hash id and an item id for a join-from-invite request. All
 * three are nullable and start null, and Serializable lets the whole object be passed along.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public class JoinGroupFromInviteRequestDTO implements Serializable {

    private Long groupId;
    private String referralUserHashId;

    private Long itemId;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getReferralUserHashId() {
        return referralUserHashId;
    }

    public void setReferralUserHashId(String referralUserHashId) {
        this.referralUserHashId = referralUserHashId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
