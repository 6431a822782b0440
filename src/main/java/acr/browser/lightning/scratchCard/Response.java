/*
 * Serializable result of a request: a status, two nullable Long millisecond times for offer end
 * and next offer, and success and fail messages. Accessors only store and return fields, and
 * nothing ties the status to which message is set.
 */
package acr.browser.lightning.scratchCard;

import java.io.Serializable;

public class Response implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to SUCCESS, so a Response whose status is never set reads as a success.
	 */
	private RequestStatus requestStatus = RequestStatus.SUCCESS;
	private Long offerEndTimeMillis;
	private Long nextOfferTimeMillis;
	private String successMessage;
	private String failMessage;

	public String getFailMessage() {
		return failMessage;
	}

	public Long getNextOfferTimeMillis() {
		return nextOfferTimeMillis;
	}

	public Long getOfferEndTimeMillis() {
		return offerEndTimeMillis;
	}

	public RequestStatus getRequestStatus() {
		return requestStatus;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	public void setFailMessage(String failMessage) {
		this.failMessage = failMessage;
	}

	public void setNextOfferTimeMillis(Long nextOfferTimeMillis) {
		this.nextOfferTimeMillis = nextOfferTimeMillis;
	}

	public void setOfferEndTimeMillis(Long offerEndTimeMillis) {
		this.offerEndTimeMillis = offerEndTimeMillis;
	}

	public void setRequestStatus(RequestStatus requestStatus) {
		this.requestStatus = requestStatus;
	}

	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}

	@Override
	public String toString() {
		// Leaves out both time fields, so two responses that differ only in their times print the
		// same.
		return "Response [requestStatus=" + requestStatus + ", successMessage=" + successMessage + ", failMessage="
				+ failMessage + "]";
	}
}
