/*
 * Callbacks for when scratching a ScratchCardLayout starts, reaches a percentage, and completes.
 */
package acr.browser.lightning.scratchCard;

public interface ScratchListener {
	void onScratchComplete();

	void onScratchProgress(ScratchCardLayout cardLayout, int scratchedPercentage);

	void onScratchStarted();
}
