/*
 * Holds an install referrer string, its click and begin timestamps, and extra data from a short
 * URL. The constructor fills all four at once, and setters can overwrite any of them later. The
 * class and all its methods are final, so nothing can subclass it or override an accessor.
 */
package acr.browser.lightning.model;

public final class PlayInstallReferrerModelCustom {

    private String keyInstallReferrer;
    /**
     * Both timestamps are stored exactly as passed, with no unit conversion or range check, so 0
     * or negative values are kept.
     */
    private long referrerClickTimestampSeconds;
    private long referrerBeginTimestampSeconds;
    /**
     * The null initializer runs before the constructor body, which then replaces it with the
     * argument, so the field ends up as whatever the caller passed, including null.
     */
    private  String dataFromShortUrl = null;

    public final String getDataFromShortUrl() {
        return this.dataFromShortUrl;
    }

    public final String getKeyInstallReferrer() {
        return this.keyInstallReferrer;
    }

    public final long getReferrerBeginTimestampSeconds() {
        return this.referrerBeginTimestampSeconds;
    }

    public final long getReferrerClickTimestampSeconds() {
        return this.referrerClickTimestampSeconds;
    }

    public final void setDataFromShortUrl(String dataFromShortUrl) {
        this.dataFromShortUrl = dataFromShortUrl;
    }

    public final void setKeyInstallReferrer(String keyInstallReferrer) {
        this.keyInstallReferrer = keyInstallReferrer;
    }

    public final void setReferrerBeginTimestampSeconds(long referrerBeginTimestampSeconds) {
        this.referrerBeginTimestampSeconds = referrerBeginTimestampSeconds;
    }

    public final void setReferrerClickTimestampSeconds(long referrerClickTimestampSeconds) {
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
    }

    /**
     * Assigns the four arguments straight to the fields. Argument order matters because both
     * timestamps are longs, so swapping click and begin still compiles.
     */
    public PlayInstallReferrerModelCustom(String keyInstallReferrer,
                                          long referrerClickTimestampSeconds,
                                          long referrerBeginTimestampSeconds,
                                          String dataFromShortUrl) {
        super();
        this.keyInstallReferrer = keyInstallReferrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.referrerBeginTimestampSeconds = referrerBeginTimestampSeconds;
        this.dataFromShortUrl = dataFromShortUrl;
    }
}
