/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a Call that the
 * caller must execute or enqueue. Relative paths resolve against the base address of the Retrofit
 * built in ApiClientFactory. The sale and reward methods carry absolute URLs that replace that
 * address, and when backend.url is set its rewrite redirects both kinds. Most methods return the
 * raw ResponseBody for the caller to parse, and the typed ones are decoded with Gson. No headers
 * are declared here because the factory's interceptor adds them to every call.
 */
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

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BackendApi {

    //services
    @GET("Backend/rest/channels/fetchfeedLiteBy/{postId}")
    Call<ResponseBody> fetchFeedLite(@Path("postId") Long lastPostId);

    /**
     * Path values are converted with toString and URL-encoded. Retrofit rejects a null Long with
     * IllegalArgumentException before any request is sent.
     */
    @GET("Backend/rest/channels/content/{id}/comments/{pageIndex}")
    Call<ResponseBody> getContentComments(@Path("id") Long postId, @Path("pageIndex") int pageIndex);

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    /**
     * Serialises the crash DTO to JSON with Gson and POSTs it to whatever address the caller
     * passes.
     */
    @POST
    Call<ResponseBody> postCrashReport(@Url String url, @Body UserCrashDTO crashRequest);

    @GET
    Call<ResponseBody> fetchUrlGet(@Url String url);

    /**
     * Each map entry becomes one query parameter, and Retrofit throws on a null key or value. An
     * empty map sends no query string.
     */
    @GET("Backend/rest/appres/fetchAppStringResourcesV1")
    Call<ResponseBody> fetchAppStringResources(@QueryMap Map<String,String> hash) ;

    @PUT("Backend/rest/user")
    Call<ResponseBody> updateUser(@Body UpdateUserRequestModel updateUserRequest);

    @GET("Backend/rest/channels/getGifts")
    Call<ResponseBody> getGifts();

    /**
     * A primitive long is used here, so the path segment can never be null.
     */
    @GET("Backend/rest/application/track/{appId}")
    Call<ResponseBody> trackApplication(@Path("appId") long appId);

    @POST("Backend/rest/user/follow")
    Call<ResponseBody> followUser(@Body AuthTokenModel userIdToFollow);

    @POST("Backend/rest/channels/sendGiftToUserEncV1")
    Call<ResponseBody> sendGiftEnc(@Body EncModel giftRequestDTO);

    @POST("Backend/rest/user/unfollow")
    Call<ResponseBody> unfollowUser(@Body AuthTokenModel userIdToUnfollow);

    @POST("Backend/rest/user/verifyAutologin")
    Call<ResponseBody> verifyAutoLogin(@Body AutoLoginRequestDto autoLoginRequestDto);

    @PUT("Backend/rest/user/location")
    Call<ResponseBody> updateUserLocation(@Body UserLocationModel userLocationModel);

    @POST("Backend/rest/user/updateBlockedUserUsingWrongMediumDTO")
    Call<ResponseBody> updateBlockedUser(@Body BlockedUserUsingWrongMediumDTO blockedUserUsingWrongMediumDTO);

    @PUT("Backend/rest/user/notification")
    Call<ResponseBody> updateFcmToken(@Body UpdateFCMRequestModel updateFCMRequestModelm);

    @POST("Backend/rest/content/commentv2")
    Call<ResponseBody> postComment(@Body ContentCommentRequestDTO contentCommentRequestDTO);

    @GET("Backend/rest/user/fetchUserRefferalCodeById/{userId}")
    Call<ResponseBody> fetchUserReferralCode(@Path("userId") String userId);

    @POST("Backend/rest/authenticate/signupEncToken")
    Call<ResponseBody> signupEncToken(@Body EncModel packageForSignInv3);

    @POST("Backend/rest/user/joinUserToPrivateReferralTreeGroup")
    Call<ResponseBody> joinReferralGroup(@Body JoinToReferralGroupRequestDTO group);

    @POST("Backend/rest/user/refresh-token")
    Call<ResponseBody> refreshToken(@Body RefreshTokenRequestBody refreshTokenRequestBody);

    /**
     * Sends exactly one multipart part. The caller builds it with its own field name, file name
     * and media type.
     */
    @Multipart
    @POST("Backend/rest/commons/uploadFileToE2EServer")
    public Call<ResponseBody> uploadFileToE2EServer(@Part MultipartBody.Part body);

    @GET("Backend/rest/channels/content/getFeedBySubContentTag/{subContentTagId}/{pageIndex}")
    Call<ResponseBody> getFeedBySubContentTag(@Path("subContentTagId") long subContentTagId, @Path("pageIndex") long offset);

    @POST("Backend/rest/channels/report-abuse")
    Call<ResponseBody> reportAbuse(@Body ReportAbuseRequestModel reportAbuseRequestModel);

    /**
     * Gson maps the JSON body straight to ShareMsgWithDeepLink instead of returning raw bytes.
     */
    @GET("Backend/rest/channels/fetchContentDeepLink/{postId}")
    Call<ShareMsgWithDeepLink> fetchContentDeepLink(@Path("postId") String postId);

    @GET("Backend/rest/content/getContentSupporters/{userPostId}/{page}")
    Call<ResponseBody> getContentSupporters(@Path("userPostId") long postId, @Path("page") int page);

    /**
     * The parameter order differs from the path order, and the names decide where each value goes.
     * For example, (2, 55L, true) requests
     * Backend/rest/content/getUserWhoLikedContent/55/2?sendFollowerInfo=true, and Gson decodes the
     * JSON array into the list.
     */
    @GET("Backend/rest/content/getUserWhoLikedContent/{postId}/{pageIndex}")
    Call<List<UserLiteModel>> getUsersWhoLikedContent(@Path("pageIndex") int page, @Path("postId") Long lastPostId, @Query("sendFollowerInfo") boolean requestFollowingInfo);
    /**
     * Like and dislike are plain GETs with no request body.
     */
    @GET("Backend/rest/content/like/{contentId}")
    Call<ResponseBody> likeContent(@Path("contentId") Long contentId);
    @GET("Backend/rest/content/dislike/{contentId}")
    Call<ResponseBody> dislikeContent(@Path("contentId") Long contentId);
    @GET("Backend/rest/content/increaseShareCount/{contentId}")
    Call<ResponseBody> increaseShareCount(@Path("contentId") String contentId);
    @PUT("Backend/rest/content/increaseViewCount/{contentId}")
    Call<ResponseBody> increaseViewCount(@Path("contentId") long contentId);
    @GET("Backend/rest/package")
    Call<ResponseBody> getPackages();

    @GET("Backend/rest/commons/getMiniAppDetailsById/{appId}")
    Call<MiniAppModel> getMiniAppDetails(@Path("appId") Long appId);
    /**
     * Retrofit leaves out the searchTerm parameter when its value is null.
     */
    @GET("Backend/rest/user/search-city")
    Call<ResponseBody> searchCity(@Query("searchTerm") String searchTerm);
    @GET("Backend/rest/user/generate-jwt-token")
    Call<ResponseBody> generateJwtToken();
    @POST("Backend/rest/user/track-location")
    Call<ResponseBody> trackUserLocation(@Body UserLocationModel userLocationModel);
    @GET("Backend/rest/user")
    Call<ResponseBody> getUser();
    @GET("Backend/rest/language")
    Call<ResponseBody> getLanguages();
    @GET("Backend/rest/occupation")
    Call<ResponseBody> getOccupations();
    @POST("Backend/rest/commons/whatsapp-status-shared")
    Call<ResponseBody> markWhatsAppStatusShared();
    @GET("Backend/rest/social/getTabsForSocialV1")
    Call<ResponseBody> getSocialTabs();
    @GET("Backend/rest/content/getContentReportingReasons")
    Call<ResponseBody> getContentReportingReasons();

    /**
     * The version code becomes a path segment, and the reply is decoded into ForceUpdateResponse.
     */
    @GET("Backend/rest/user/app-version/{appVersionCode}")
    Call<ForceUpdateResponse> checkForceUpdate(@Path("appVersionCode") int appVersionCode);

    @POST("Backend/rest/user/record-user-activity")
    Call<ResponseBody> recordUserActivity(@Body UserActivityRequestDto userActivityRequestDto);
    @GET("Backend/rest/user/fetchGuestUser")
    Call<ResponseBody> fetchGuestUser();

    @POST("Backend/rest/commons/bot-number-added")
    Call<ResponseBody> notifyBotNumberAdded(@Body WhatsAppBotContactDTO whatsAppBotContactDTO);

    /**
     * The absolute URL means the Retrofit base address is not used. The factory's header
     * interceptor still runs, so this host receives the same tokens.
     */
    @POST ("https://sales.backend.example/saleService/sales-details")
    Call<ResponseBody> getSaleDetails(@Body ItemIdRequestBody itemIdRequestBody);

    @POST ("https://rewards.backend.example/rewardService/scratch-option-by-application")
    Call<ResponseBody> getScratchOptionByApplication(@Body ScratchApplicationIdRequest scratchApplicationIdRequest);

    @POST ("https://rewards.backend.example/rewardService/scratch-option/without-login")
    Call<ResponseBody> getScratchOptionWithoutLogin(@Body ScratchApplicationIdRequest scratchApplicationIdRequest);

    /**
     * Response here is the scratchCard type imported above, not Retrofit's or OkHttp's Response.
     */
    @POST ("https://rewards.backend.example/rewardService/redeem-reward")
    Call<Response> redeemReward(@Body RedeemRewardDTO redeemRewardDTO);

    /**
     * A GET to the sales host with no parameters, returning the raw body.
     */
    @GET("https://sales.backend.example/saleService/getProductAdListForUser")
    Call<ResponseBody> getProductAdList();

    /**
     * The EncModel body is sent as Gson JSON, like the other Enc endpoints.
     */
    @POST("Backend/rest/user/verifyOTPEnc")
    Call<ResponseBody> verifyOtpEnc(@Body EncModel encModel);



}
