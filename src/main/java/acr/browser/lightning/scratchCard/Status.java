/*
 * Two-value enum that RewardDTO holds as its status.
 */
package acr.browser.lightning.scratchCard;

public enum Status {
        ACTIVE, INACTIVE
}
