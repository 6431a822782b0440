package acr.browser.lightning.api;

import acr.browser.lightning.model.AuthTokenModel;
import acr.browser.lightning.model.AutoLoginRequestDto;
import acr.browser.lightning.model.BlockedUserUsingWrongMediumDTO;
import acr.browser.lightning.model.ContentCommentRequestDTO;
import acr.browser.lightning.model.EncModel;
import acr.browser.lightning.model.JoinToReferralGroupRequestDTO;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.model.RefreshTokenRequestBody;
import acr.browser.lightning.model.ReportAbuseRequestModel;
import acr.browser.lightning.model.ShareMsgWithDeepLink;
import acr.browser.lightning.model.UpdateUserRequestModel;
import acr.browser.lightning.model.UserActivityRequestDto;
import acr.browser.lightning.model.UserCrashDTO;
import acr.browser.lightning.model.UserLiteModel;
import acr.browser.lightning.model.UserLocationModel;
import acr.browser.lightning.model.WhatsAppBotContactDTO;
import acr.browser.lightning.model.forceUpdate.ForceUpdateResponse;
import acr.browser.lightning.scratchCard.ItemIdRequestBody;
import acr.browser.lightning.scratchCard.RedeemRewardDTO;
import acr.browser.lightning.scratchCard.Response;
import acr.browser.lightning.scratchCard.ScratchApplicationIdRequest;
import acr.browser.lightning.utils.UpdateFCMRequestModel;

import j.f0;
import j.x;

import java.util.List;
import java.util.Map;

import m.s.e_2;
import m.s.j_2;
import m.s.m_2;
import m.s.n;
import m.s.o;
import m.s.q;
import m.s.r;
import m.s.s;
import m.s.v;

/**
 * Endpoints on the backend. Path placeholders in braces are matched by the string inside each
 * parameter annotation, not by the Java parameter name.
 */
public interface BackendApi {

    //services
    @e_2("Backend/rest/channels/fetchfeedLiteBy/{postId}")
    m.b<f0> fetchFeedLite(@q("postId") Long lastPostId);

    @e_2("Backend/rest/channels/content/{id}/comments/{pageIndex}")
    m.b<f0> getContentComments(@q("id") Long postId, @q("pageIndex") int pageIndex);

    /**
     * Same shape as fetchUrlGet: the whole target URL comes from the argument.
     */
    @e_2
    m.b<f0> fetchUrl(@v String url);

    /**
     * Both the target URL and the crash body come from the caller.
     */
    @m_2
    m.b<f0> postCrashReport(@v String url, @m.s.a UserCrashDTO crashRequest);

    @e_2
    m.b<f0> fetchUrlGet(@v String url);

    /**
     * Each map entry is sent with the request, so an empty map sends the bare path.
     */
    @e_2("Backend/rest/appres/fetchAppStringResourcesV1")
    m.b<f0> fetchAppStringResources(@s Map<String,String> hash) ;

    @n("Backend/rest/user")
    m.b<f0> updateUser(@m.s.a UpdateUserRequestModel updateUserRequest);

    @e_2("Backend/rest/channels/getGifts")
    m.b<f0> getGifts();

    @e_2("Backend/rest/application/track/{appId}")
    m.b<f0> trackApplication(@q("appId") long appId);

    @m_2("Backend/rest/user/follow")
    m.b<f0> followUser(@m.s.a AuthTokenModel userIdToFollow);

    @m_2("Backend/rest/channels/sendGiftToUserEncV1")
    m.b<f0> sendGiftEnc(@m.s.a EncModel giftRequestDTO);

    @m_2("Backend/rest/user/unfollow")
    m.b<f0> unfollowUser(@m.s.a AuthTokenModel userIdToUnfollow);

    @m_2("Backend/rest/user/verifyAutologin")
    m.b<f0> verifyAutoLogin(@m.s.a AutoLoginRequestDto autoLoginRequestDto);

    @n("Backend/rest/user/location")
    m.b<f0> updateUserLocation(@m.s.a UserLocationModel userLocationModel);

    @m_2("Backend/rest/user/updateBlockedUserUsingWrongMediumDTO")
    m.b<f0> updateBlockedUser(@m.s.a BlockedUserUsingWrongMediumDTO blockedUserUsingWrongMediumDTO);

    @n("Backend/rest/user/notification")
    m.b<f0> updateFcmToken(@m.s.a UpdateFCMRequestModel updateFCMRequestModelm);

    @m_2("Backend/rest/content/commentv2")
    m.b<f0> postComment(@m.s.a ContentCommentRequestDTO contentCommentRequestDTO);

    @e_2("Backend/rest/user/fetchUserRefferalCodeById/{userId}")
    m.b<f0> fetchUserReferralCode(@q("userId") String userId);

    @m_2("Backend/rest/authenticate/signupEncToken")
    m.b<f0> signupEncToken(@m.s.a EncModel packageForSignInv3);

    @m_2("Backend/rest/user/joinUserToPrivateReferralTreeGroup")
    m.b<f0> joinReferralGroup(@m.s.a JoinToReferralGroupRequestDTO group);

    @m_2("Backend/rest/user/refresh-token")
    m.b<f0> refreshToken(@m.s.a RefreshTokenRequestBody refreshTokenRequestBody);

    @j_2
    @m_2("Backend/rest/commons/uploadFileToE2EServer")
    public m.b<f0> uploadFileToE2EServer(@o x.b body);

    @e_2("Backend/rest/channels/content/getFeedBySubContentTag/{subContentTagId}/{pageIndex}")
    m.b<f0> getFeedBySubContentTag(@q("subContentTagId") long subContentTagId, @q("pageIndex") long offset);

    @m_2("Backend/rest/channels/report-abuse")
    m.b<f0> reportAbuse(@m.s.a ReportAbuseRequestModel reportAbuseRequestModel);

    @e_2("Backend/rest/channels/fetchContentDeepLink/{postId}")
    m.b<ShareMsgWithDeepLink> fetchContentDeepLink(@q("postId") String postId);

    @e_2("Backend/rest/content/getContentSupporters/{userPostId}/{page}")
    m.b<f0> getContentSupporters(@q("userPostId") long postId, @q("page") int page);

    @e_2("Backend/rest/content/getUserWhoLikedContent/{postId}/{pageIndex}")
    m.b<List<UserLiteModel>> getUsersWhoLikedContent(@q("pageIndex") int page, @q("postId") Long lastPostId, @r("sendFollowerInfo") boolean requestFollowingInfo);
    @e_2("Backend/rest/content/like/{contentId}")
    m.b<f0> likeContent(@q("contentId") Long contentId);
    @e_2("Backend/rest/content/dislike/{contentId}")
    m.b<f0> dislikeContent(@q("contentId") Long contentId);
    @e_2("Backend/rest/content/increaseShareCount/{contentId}")
    m.b<f0> increaseShareCount(@q("contentId") String contentId);
    /**
     * Unlike the like and share counters, this uses the same annotation as updateUser.
     */
    @n("Backend/rest/content/increaseViewCount/{contentId}")
    m.b<f0> increaseViewCount(@q("contentId") long contentId);
    @e_2("Backend/rest/package")
    m.b<f0> getPackages();

    @e_2("Backend/rest/commons/getMiniAppDetailsById/{appId}")
    m.b<MiniAppModel> getMiniAppDetails(@q("appId") Long appId);
    @e_2("Backend/rest/user/search-city")
    m.b<f0> searchCity(@r("searchTerm") String searchTerm);
    @e_2("Backend/rest/user/generate-jwt-token")
    m.b<f0> generateJwtToken();
    @m_2("Backend/rest/user/track-location")
    m.b<f0> trackUserLocation(@m.s.a UserLocationModel userLocationModel);
    @e_2("Backend/rest/user")
    m.b<f0> getUser();
    @e_2("Backend/rest/language")
    m.b<f0> getLanguages();
    @e_2("Backend/rest/occupation")
    m.b<f0> getOccupations();
    @m_2("Backend/rest/commons/whatsapp-status-shared")
    m.b<f0> markWhatsAppStatusShared();
    @e_2("Backend/rest/social/getTabsForSocialV1")
    m.b<f0> getSocialTabs();
    @e_2("Backend/rest/content/getContentReportingReasons")
    m.b<f0> getContentReportingReasons();

    @e_2("Backend/rest/user/app-version/{appVersionCode}")
    m.b<ForceUpdateResponse> checkForceUpdate(@q("appVersionCode") int appVersionCode);

    @m_2("Backend/rest/user/record-user-activity")
    m.b<f0> recordUserActivity(@m.s.a UserActivityRequestDto userActivityRequestDto);
    @e_2("Backend/rest/user/fetchGuestUser")
    m.b<f0> fetchGuestUser();

    @m_2("Backend/rest/commons/bot-number-added")
    m.b<f0> notifyBotNumberAdded(@m.s.a WhatsAppBotContactDTO whatsAppBotContactDTO);

    /**
     * Full URLs here point at hosts other than the base URL set in ApiClientFactory.
     */
    @m_2 ("https://sales.backend.example/saleService/sales-details")
    m.b<f0> getSaleDetails(@m.s.a ItemIdRequestBody itemIdRequestBody);

    @m_2 ("https://rewards.backend.example/rewardService/scratch-option-by-application")
    m.b<f0> getScratchOptionByApplication(@m.s.a ScratchApplicationIdRequest scratchApplicationIdRequest);

    @m_2 ("https://rewards.backend.example/rewardService/scratch-option/without-login")
    m.b<f0> getScratchOptionWithoutLogin(@m.s.a ScratchApplicationIdRequest scratchApplicationIdRequest);

    @m_2 ("https://rewards.backend.example/rewardService/redeem-reward")
    m.b<Response> redeemReward(@m.s.a RedeemRewardDTO redeemRewardDTO);

    @e_2("https://sales.backend.example/saleService/getProductAdListForUser")
    m.b<f0> getProductAdList();

    @m_2("Backend/rest/user/verifyOTPEnc")
    m.b<f0> verifyOtpEnc(@m.s.a EncModel encModel);



}
