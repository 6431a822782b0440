/*
 * Serializable holder for one update notice: a version code, a title, release text, an app URL and
 * package, and two boolean flags. It has no logic of its own; every getter and setter reads or
 * writes exactly one field.
 */
package acr.browser.lightning.model.forceUpdate;

import java.io.Serializable;

public class Data implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable only while this value and the
	 * field layout stay compatible.
	 */
	private static final long serialVersionUID = 2477107277444805878L;
	private int versionCode;
	private String title;
	private String whatsNew;
	private String appURL;
	private String appPackage;

	private boolean isForceUpdate;
	private  boolean shouldTakeToDailyBoard;

	public String getAppPackage() {
		return appPackage;
	}

	public String getAppURL() {
		return appURL;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * getVersionNumber and setVersionNumber read and write the versionCode field.
	 */
	public int getVersionNumber() {
		return versionCode;
	}

	public String getWhatsNew() {
		return whatsNew;
	}

	public boolean isIsForceUpdate() {
		return isForceUpdate;
	}

	public boolean isShouldTakeToDailyBoard() {
		return shouldTakeToDailyBoard;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public void setAppURL(String appURL) {
		this.appURL = appURL;
	}

	public void setIsForceUpdate(boolean isforceReset) {
		this.isForceUpdate = isforceReset;
	}

	public void setShouldTakeToDailyBoard(boolean shouldTakeToDailyBoard) {
		this.shouldTakeToDailyBoard = shouldTakeToDailyBoard;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersionNumber(int version) {
		this.versionCode = version;
	}

	public void setWhatsNew(String whatsNew) {
		this.whatsNew = whatsNew;
	}


}
