/*
 * Two-value enum that ScratchcardDTO holds as its card status.
 */
package acr.browser.lightning.scratchCard;

public enum CardStatus {
	VISIBLE, INVISIBLE
}
