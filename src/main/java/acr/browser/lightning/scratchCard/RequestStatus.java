/*
 * Two-value enum used as Response's request status, defaulting there to SUCCESS.
 */
package acr.browser.lightning.scratchCard;

public enum RequestStatus {
	SUCCESS, FAIL
}
