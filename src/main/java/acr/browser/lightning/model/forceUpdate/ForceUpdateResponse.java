/*
 * Serializable response envelope that pairs an int HTTP status and a message with a Data payload;
 * it only stores and returns these three values.
 */
package acr.browser.lightning.model.forceUpdate;

import java.io.Serializable;

public class ForceUpdateResponse implements Serializable {
	private static final long serialVersionUID = 5790902298254214515L;
	private Data data;
	private int httpStatus;
	private String message;

	public Data getData() {
		return data;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public String getMessage() {
		return message;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setHttpStatus(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
