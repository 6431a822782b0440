/*
 * Holds one feed card's data as a flat bag of fields that Gson fills from JSON and that Java
 * serialization can carry whole; no method computes anything, and every accessor reads or writes
 * one field directly. A card can nest further cards through its groupFeeds and live-data lists, so
 * one object may be the root of a tree. feedCardViewType picks which of the fixed card kinds the
 * data describes, and many fields stay null or zero when the JSON omits them. clone gives a
 * shallow copy, so a copy shares every list, set and nested object with its source.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class FeedLiteModel implements Serializable, Cloneable {
    /**
     * Package-private like several fields below, so classes in this package can read or change it
     * without going through the accessors.
     */
    String listTag;
    /**
     * Every SerializedName value here equals its field name except groupFeeds on
     * feedLiteModelList; the annotation pins the JSON key, so renaming an annotated field does not
     * change what it reads.
     */
    @SerializedName("postId")
    private String postId;
    @SerializedName("message")
    private String message;
    List<UserLiteModel> userLiteModelList;
    /**
     * Gson matches this enum by constant name, and FeedCardViewType declares no alternate names,
     * so the JSON string must equal a constant exactly, for example NEWS_91; a string that matches
     * none leaves the field null.
     */
    @SerializedName("feedCardViewType")
    private FeedCardViewType feedCardViewType;
    /**
     * Primitive, so an absent key leaves 0 rather than null; nothing in this class checks its
     * units or range.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("friendXmppId")
    private String friendXmppId;
    @SerializedName("friendName")
    private String friendName;
    /**
     * userName, providerName, city, description, viewCount and apiUrl carry no SerializedName, so
     * the JSON key each reads depends on the Gson naming policy rather than on an annotation.
     */
    private String userName;
    @SerializedName("friendProfileImageUrl")
    private String friendProfileImageUrl;

    private String providerName;
    @SerializedName("videoUrl")
    private String videoUrl;
    private String city;
    private String description;
    private Long viewCount;
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("mediaUrl")
    private String mediaUrl;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("applicationName")
    private String applicationName;
    /**
     * Primitive long, so an absent key yields 0, which callers cannot tell apart from a real id of
     * 0.
     */
    @SerializedName("applicationId")
    private long applicationId;
    @SerializedName("appIconURL")
    private String appIconURL;
    @SerializedName("clickUrl")
    private String clickUrl;
    private String apiUrl;
    @SerializedName("sharableMessage")
    private String sharableMessage;
    @SerializedName("sharableMessageWithDeepLink")
    private String sharableMessageWithDeepLink;
    /**
     * Boxed Integer, so readStatusCount and statusCount are null when the JSON omits them;
     * unboxing either without a null check throws NullPointerException.
     */
    @SerializedName("readStatusCount")
    private Integer readStatusCount;
    @SerializedName("statusCount")
    private Integer statusCount;
    /**
     * The getter is isTalentDikhao() and the setter setTalentDikhao(boolean), the bean names for a
     * boolean field that already starts with is; isSharable follows the same pattern.
     */
    @SerializedName("isTalentDikhao")
    private boolean isTalentDikhao;
    @SerializedName("isSharable")
    private boolean isSharable;


    @SerializedName("bgColor")
    private String bgColor;
    /**
     * width and height are boxed and may be null; nothing in this class relates them to whRatio.
     */
    @SerializedName("width")
    private Integer width;
    @SerializedName("height")
    private Integer height;
    /**
     * Defaults to false and is changed only through setAd, direct package access, or the JSON.
     */
    boolean isAd;
    /**
     * Starts at 0 and changes only through setWhRatio; no code here derives it from width and
     * height, so a caller that divides by it must handle 0.
     */
    private float whRatio = 0;

    /**
     * headerTitle, headerTitleColor and headerBgColor have no SerializedName; the color values are
     * plain strings that this class never parses.
     */
    private String headerTitle;
    private String headerTitleColor;
    private String headerBgColor;


    @SerializedName("canViewProfile")
    private boolean canViewProfile;

    @SerializedName("contentSupported")
    private boolean contentSupported;
    /**
     * Package-private and held by reference, so a clone shares this object with its source.
     */
    @SerializedName("contentSubTagDTO")
    ContentSubTagDTO contentSubTagDTO;




    /**
     * parentPostId, repostCount and shareCount are boxed Long and stay null until set, unlike
     * totalUserViewCount, which starts at 0.
     */
    private Long parentPostId;


    private Long repostCount;

    private Long shareCount;

    private String tabCardViewType;
    /**
     * The explicit null equals the default; as a Set it drops duplicate ids, and the getter hands
     * out this same set, so changes made through it reach the model.
     */
    @SerializedName("userFriendsXAuthIdSet")
    private Set<String> userFriendsXAuthIdSet = null;

    /**
     * These three lists start null and are package-private; userLiveDataList holds nested
     * FeedLiteModel cards, each with its own fields and lists.
     */
    List<UserStatusHeaderDTO> userStatusHeaderList;
    List<ContentTagDTO> trendingTagList;
    List<FeedLiteModel> userLiveDataList;


    /**
     * The parentPost fields and originalPostId have no annotation and are all boxed or String, so
     * each is null until set.
     */
    private Long parentPostCreationTime;
    private String parentPostCreatorXmppId;
    private String parentPostCreatorName;
    private String parentPostCreatorProfileImageUrl;
    private String parentPostCreatorLocation;
    private Long parentPostViewCount;
    private Long originalPostId;


    /**
     * liked, canRepost and following have no SerializedName while bookmarked does; all four are
     * primitive and default to false.
     */
    private boolean liked;
    private boolean canRepost;
    @SerializedName("bookmarked")
    private boolean bookmarked;
    private boolean following;


    /**
     * Boxed Boolean, so it has three states: true, false, and null when the JSON omits it;
     * getPaired returns it as is.
     */
    @SerializedName("isPaired")
    private Boolean isPaired;
    /**
     * The key is spelled noOfcomments with a lowercase c, and the JSON must match that spelling
     * exactly.
     */
    @SerializedName("noOfcomments")
    private Long noOfcomments;
    @SerializedName("noOfLikes")
    private Long noOfLikes;
    @SerializedName("contentSupporterCount")
    private Long contentSupporterCount;


    /**
     * The only annotated field whose JSON key differs from its name: the array under groupFeeds
     * fills this list, and each element is parsed as a full FeedLiteModel, so cards can nest to
     * any depth.
     */
    @SerializedName("groupFeeds")
    private List<FeedLiteModel> feedLiteModelList;
    /**
     * Defaults to false; isLoader() and setLoader(boolean) are its accessors, and it is
     * package-private like isAd.
     */
    boolean isLoader;

    @SerializedName("clickable")
    private boolean clickable;

    /**
     * The key keeps the spelling notificaionType; as a primitive int it reads as 0 when the key is
     * absent.
     */
    @SerializedName("notificaionType")
    private int notificaionType;
    /**
     * The only counter with a non-null start value; Gson builds this class through its implicit
     * no-arg constructor, so the 0 survives when the JSON lacks the key, though
     * setTotalUserViewCount can still store null.
     */
    private Long totalUserViewCount = 0L;

    @SerializedName("contentTagDTO")
    ContentTagDTO contentTagDTO;

    /**
     * Primitive int defaulting to 0 with no annotation; nothing in this class bounds it.
     */
    private int subTabPos;

    /**
     * No SerializedName and held by reference; like the other nested objects it is shared, not
     * copied, by clone.
     */
    private NativeProductAdDTO nativeProductAdDTO;




    /**
     * Object.clone makes a field-by-field shallow copy: primitives and boxed values are
     * duplicated, but the lists, set and nested DTOs are the same objects in both copies, so
     * changing a list in one shows in the other. Because the class implements Cloneable the
     * exception is not thrown here, yet callers must still catch or declare it and cast the Object
     * result.
     */
    public Object clone() throws
            CloneNotSupportedException
    {
        return super.clone();
    }


    public String getApiUrl() {
        return apiUrl;
    }

    public String getAppIconURL() {
        return appIconURL;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Autoboxes the primitive canRepost, so unlike getPaired it never returns null; isCanRepost
     * gives the same value unboxed.
     */
    public Boolean getCanRepost() {
        return canRepost;
    }

    public String getCity() {
        return city;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public ContentSubTagDTO getContentSubTagDTO() {
        return contentSubTagDTO;
    }

    public Long getContentSupporterCount() {
        return contentSupporterCount;
    }

    public ContentTagDTO getContentTagDTO() {
        return contentTagDTO;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public FeedCardViewType getFeedCardViewType() {
        return feedCardViewType;
    }

    public List<FeedLiteModel> getFeedLiteModelList() {
        return feedLiteModelList;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendProfileImageUrl() {
        return friendProfileImageUrl;
    }

    public String getFriendXmppId() {
        return friendXmppId;
    }

    public String getHeaderBgColor() {
        return headerBgColor;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHeaderTitleColor() {
        return headerTitleColor;
    }

    public Integer getHeight() {
        return height;
    }

    public String getListTag() {
        return listTag;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMessage() {
        return message;
    }

    public NativeProductAdDTO getNativeProductAdDTO() {
        return nativeProductAdDTO;
    }

    /**
     * May return null when the JSON omitted noOfLikes, even though setNoOfLikes can never store
     * null.
     */
    public Long getNoOfLikes() {
        return noOfLikes;
    }

    public Long getNoOfcomments() {
        return noOfcomments;
    }

    public int getNotificaionType() {
        return notificaionType;
    }

    public Long getOriginalPostId() {
        return originalPostId;
    }

    /**
     * Returns null when isPaired was absent; unboxing that result into a boolean throws
     * NullPointerException.
     */
    public Boolean getPaired() {
        return isPaired;
    }

    public Long getParentPostCreationTime() {
        return parentPostCreationTime;
    }

    public String getParentPostCreatorLocation() {
        return parentPostCreatorLocation;
    }

    public String getParentPostCreatorName() {
        return parentPostCreatorName;
    }

    public String getParentPostCreatorProfileImageUrl() {
        return parentPostCreatorProfileImageUrl;
    }

    public String getParentPostCreatorXmppId() {
        return parentPostCreatorXmppId;
    }

    public Long getParentPostId() {
        return parentPostId;
    }

    public Long getParentPostViewCount() {
        return parentPostViewCount;
    }

    public String getPostId() {
        return postId;
    }

    public String getProviderName() {
        return providerName;
    }

    public Integer getReadStatusCount() {
        return readStatusCount;
    }

    public Long getRepostCount() {
        return repostCount;
    }

    public String getSharableMessage() {
        return sharableMessage;
    }

    public String getSharableMessageWithDeepLink() {
        return sharableMessageWithDeepLink;
    }

    public Long getShareCount() {
        return shareCount;
    }

    public Integer getStatusCount() {
        return statusCount;
    }

    public int getSubTabPos() {
        return subTabPos;
    }

    public String getTabCardViewType() {
        return tabCardViewType;
    }

    /**
     * Returns 0 for a fresh object, but null once setTotalUserViewCount(null) has been called.
     */
    public Long getTotalUserViewCount() {
        return totalUserViewCount;
    }

    public List<ContentTagDTO> getTrendingTagList() {
        return trendingTagList;
    }

    /**
     * Hands back the stored set itself, so a caller's edits change this model and any clone
     * sharing it; null until the JSON or the setter supplies one.
     */
    public Set<String> getUserFriendsXAuthIdSet() {
        return userFriendsXAuthIdSet;
    }

    public List<UserLiteModel> getUserLiteModelList() {
        return userLiteModelList;
    }

    public List<FeedLiteModel> getUserLiveDataList() {
        return userLiveDataList;
    }

    public String getUserName() {
        return userName;
    }

    public List<UserStatusHeaderDTO> getUserStatusHeaderList() {
        return userStatusHeaderList;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getViewCount() {
        return viewCount;
    }

    /**
     * 0 until setWhRatio is called; the value is returned exactly as stored.
     */
    public float getWhRatio() {
        return whRatio;
    }

    public Integer getWidth() {
        return width;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public boolean isCanRepost() {
        return canRepost;
    }

    public boolean isCanViewProfile() {
        return canViewProfile;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isContentSupported() {
        return contentSupported;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isLoader() {
        return isLoader;
    }

    public boolean isSharable() {
        return isSharable;
    }

    public boolean isTalentDikhao() {
        return isTalentDikhao;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAppIconURL(String appIconURL) {
        this.appIconURL = appIconURL;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * A call with a primitive boolean argument resolves to this overload, because Java picks the
     * exact primitive match before it tries boxing.
     */
    public void setCanRepost(boolean canRepost) {
        this.canRepost = canRepost;
    }

    public void setCanViewProfile(boolean canViewProfile) {
        this.canViewProfile = canViewProfile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setContentSubTagDTO(ContentSubTagDTO contentSubTagDTO) {
        this.contentSubTagDTO = contentSubTagDTO;
    }

    public void setContentSupported(boolean contentSupported) {
        this.contentSupported = contentSupported;
    }

    public void setContentSupporterCount(Long contentSupporterCount) {
        this.contentSupporterCount = contentSupporterCount;
    }

    public void setContentTagDTO(ContentTagDTO contentTagDTO) {
        this.contentTagDTO = contentTagDTO;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedCardViewType(FeedCardViewType feedCardViewType) {
        this.feedCardViewType = feedCardViewType;
    }

    /**
     * Stores the caller's list without copying, so later changes to it show in this card and in
     * any clone.
     */
    public void setFeedLiteModelList(List<FeedLiteModel> feedLiteModelList) {
        this.feedLiteModelList = feedLiteModelList;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFriendProfileImageUrl(String friendProfileImageUrl) {
        this.friendProfileImageUrl = friendProfileImageUrl;
    }

    public void setFriendXmppId(String friendXmppId) {
        this.friendXmppId = friendXmppId;
    }

    public void setHeaderBgColor(String headerBgColor) {
        this.headerBgColor = headerBgColor;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHeaderTitleColor(String headerTitleColor) {
        this.headerTitleColor = headerTitleColor;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setListTag(String listTag) {
        this.listTag = listTag;
    }

    public void setLoader(boolean loader) {
        isLoader = loader;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNativeProductAdDTO(NativeProductAdDTO nativeProductAdDTO) {
        this.nativeProductAdDTO = nativeProductAdDTO;
    }

    /**
     * Takes a primitive long and autoboxes it, so this setter never stores null, unlike
     * setNoOfcomments, which accepts a Long.
     */
    public void setNoOfLikes(long noOfLikes) {
        this.noOfLikes = noOfLikes;
    }

    public void setNoOfcomments(Long noOfcomments) {
        this.noOfcomments = noOfcomments;
    }

    public void setNotificaionType(int notificaionType) {
        this.notificaionType = notificaionType;
    }

    public void setOriginalPostId(Long originalPostId) {
        this.originalPostId = originalPostId;
    }

    /**
     * Accepts null, restoring the unknown state that getPaired then reports.
     */
    public void setPaired(Boolean paired) {
        isPaired = paired;
    }

    public void setParentPostCreationTime(Long parentPostCreationTime) {
        this.parentPostCreationTime = parentPostCreationTime;
    }

    public void setParentPostCreatorLocation(String parentPostCreatorLocation) {
        this.parentPostCreatorLocation = parentPostCreatorLocation;
    }

    public void setParentPostCreatorName(String parentPostCreatorName) {
        this.parentPostCreatorName = parentPostCreatorName;
    }

    public void setParentPostCreatorProfileImageUrl(String parentPostCreatorProfileImageUrl) {
        this.parentPostCreatorProfileImageUrl = parentPostCreatorProfileImageUrl;
    }

    public void setParentPostCreatorXmppId(String parentPostCreatorXmppId) {
        this.parentPostCreatorXmppId = parentPostCreatorXmppId;
    }

    public void setParentPostId(Long parentPostId) {
        this.parentPostId = parentPostId;
    }

    public void setParentPostViewCount(Long parentPostViewCount) {
        this.parentPostViewCount = parentPostViewCount;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setReadStatusCount(Integer readStatusCount) {
        this.readStatusCount = readStatusCount;
    }

    public void setRepostCount(Long repostCount) {
        this.repostCount = repostCount;
    }

    public void setSharable(boolean sharable) {
        isSharable = sharable;
    }

    public void setSharableMessage(String sharableMessage) {
        this.sharableMessage = sharableMessage;
    }

    public void setSharableMessageWithDeepLink(String sharableMessageWithDeepLink) {
        this.sharableMessageWithDeepLink = sharableMessageWithDeepLink;
    }

    public void setShareCount(Long shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatusCount(Integer statusCount) {
        this.statusCount = statusCount;
    }

    public void setSubTabPos(int subTabPos) {
        this.subTabPos = subTabPos;
    }

    public void setTabCardViewType(String tabCardViewType) {
        this.tabCardViewType = tabCardViewType;
    }

    public void setTalentDikhao(boolean talentDikhao) {
        isTalentDikhao = talentDikhao;
    }

    /**
     * Accepts null, which replaces the 0 start value.
     */
    public void setTotalUserViewCount(Long totalUserViewCount) {
        this.totalUserViewCount = totalUserViewCount;
    }

    public void setTrendingTagList(List<ContentTagDTO> trendingTagList) {
        this.trendingTagList = trendingTagList;
    }

    /**
     * Keeps the given set by reference; passing null returns the field to its start value.
     */
    public void setUserFriendsXAuthIdSet(Set<String> userFriendsXAuthIdSet) {
        this.userFriendsXAuthIdSet = userFriendsXAuthIdSet;
    }

    public void setUserLiteModelList(List<UserLiteModel> userLiteModelList) {
        this.userLiteModelList = userLiteModelList;
    }

    public void setUserLiveDataList(List<FeedLiteModel> userLiveDataList) {
        this.userLiveDataList = userLiveDataList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatusHeaderList(List<UserStatusHeaderDTO> userStatusHeaderList) {
        this.userStatusHeaderList = userStatusHeaderList;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Stores any float, including 0, negatives and NaN; nothing here checks it against width or
     * height.
     */
    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException;
     * a Boolean argument such as Boolean.TRUE selects this overload over setCanRepost(boolean).
     */
    public void setCanRepost(Boolean canRepost) {
        this.canRepost = canRepost;
    }
}
