/*
 * Fixed set of header card kinds; declaration order fixes each ordinal.
 */
package acr.browser.lightning.model;

public  enum HeaderCardViewType {
    LIVE_USERS,
    FOLLOWER,
    FOLLOWER_MINE,
    FOLLOWER_NEARBY,
    TRENDING_TAGS,
    USER_STATUS,
    SOCIAL_HEADER
}
