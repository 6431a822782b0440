/*
 * Fixed set of feed card kinds that FeedLiteModel's feedCardViewType field holds.
 */
package acr.browser.lightning.model;

public enum FeedCardViewType {
    VIDEO_BOARD_VIDEO,
    SHARE_BOARD_IMAGE,
    DHARMIK_BOARD_IMAGE,
    LIVE_VIDEO,
    QNA_VIDEO,
    QNA_AUDIO,
    NEWS_91,
    STATUS,
    NEWS

}
