/*
 * Pairs a group id with an item id, both boxed Long values that stay null until set; the getter
 * getItemID keeps the field's spelling itemID.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public class JoinGroupRequestDTO implements Serializable {
    private Long groupId;
    private Long itemID;

    public Long getGroupId() {
        return groupId;
    }

    public Long getItemID() {
        return itemID;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setItemID(Long itemID) {
        this.itemID = itemID;
    }
}
