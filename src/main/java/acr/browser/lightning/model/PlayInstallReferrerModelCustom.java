package acr.browser.lightning.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Final class, but every field can still be changed through its setter.
 */
public final class PlayInstallReferrerModelCustom {

    private String keyInstallReferrer;
    private long referrerClickTimestampSeconds;
    private long referrerBeginTimestampSeconds;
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
     * Full constructor; every argument, including a null dataFromShortUrl, is stored as given.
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

    // Default-argument form: bit 8 of the mask means dataFromShortUrl was omitted
    public PlayInstallReferrerModelCustom(String keyInstallReferrer,
                                          long referrerClickTimestampSeconds,
                                          long referrerBeginTimestampSeconds,
                                          String dataFromShortUrl,
                                          int defaultsMask,
                                          DefaultConstructorMarker marker) {
        // Only bit 8 is checked, so the other arguments always pass through unchanged. Mask 8 (or
        // 9, or 12) with dataFromShortUrl "x" stores null, while mask 0 or 7 stores "x". The
        // marker parameter is never read; it only sets this signature apart.
        this(keyInstallReferrer, referrerClickTimestampSeconds, referrerBeginTimestampSeconds,
                (defaultsMask & 8) != 0 ? null : dataFromShortUrl);
    }
}
