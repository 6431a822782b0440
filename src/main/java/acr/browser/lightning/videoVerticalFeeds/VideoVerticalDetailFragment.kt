/*
 * Shows a vertical pager of video pages that starts from a list passed in the fragment arguments,
 * fetches more pages from a backend URL as the user nears the end, and adds native ad pages. Data
 * flows from the arguments into feedList and then into NewsVerticalPagerAdapter. loadVideos parses
 * each JSON response into FeedLiteModel items, appends them, refreshes the adapter and asks
 * adLoader for an ad. onNativeAdLoaded then appends an ad entry to the same list. Selecting a page
 * plays that child's video and pauses the others. Like, comment and share results are written into
 * both the live child fragments and the matching feedList entries.
 */
package acr.browser.lightning.videoVerticalFeeds

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.api.ApiClientFactory
import acr.browser.lightning.api.BackendApi
import acr.browser.lightning.interfaces.SimpleCallback
import acr.browser.lightning.model.FeedLiteModel
import acr.browser.lightning.model.NativeProductAdDTO
import acr.browser.lightning.model.SocialTabData
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.AppUtils.isStorageEnabled
import acr.browser.lightning.utils.AppUtils.printAdLog
import acr.browser.lightning.utils.CommonUtils.getLocalizedString
import acr.browser.lightning.utils.DownLoadImageTask
import acr.browser.lightning.utils.LocalDB
import acr.browser.lightning.utils.VideoDownloadManager

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.gson.GsonBuilder
import com.selderix.adresponse.CampaignActionDTO
import com.selderix.adresponse.ProductMediaDTO
import com.selderix.e.NativeAdListener
import com.selderix.e.NativeAdLoader

import kotlinx.android.synthetic.main.video_vertical_pager.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Vertical video pager. It pages through feedList, loads more pages near the end, and appends
 * native ad pages as the NativeAdListener of adLoader.
 */
class VideoVerticalDetailFragment : Fragment(), NativeAdListener {
    /**
     * Last selected page index; onPageSelected compares it with the new position to log the swipe
     * direction, then overwrites it.
     */
    var currentPosition = 0
    var progressLayout: RelativeLayout? = null
        private set

    /**
     * Chosen from the social tab type in the arguments, and also used as the suffix of the ad
     * analytics event names.
     */
    var adUnitId: String? = null
        private set
    var adLoader : NativeAdLoader? = null
        private set
    private var socialTabData: SocialTabData? = null
    /**
     * Starts at -1, is replaced by the "pageIndex" argument and grows by one after each parsed
     * response; it fills the {pageIndex} placeholder of the request URL.
     */
    private var pageIndex = -1
    private var rootView: View? = null
    private var retryLayout: RelativeLayout? = null
    private var retryButton: Button? = null
    private var errorText: TextView? = null
    private var apiUrl: String? = null
    /**
     * The list handed to the pager adapter; fetched items and ad entries are appended here, and
     * the adapter is notified after each append.
     */
    private var feedList: ArrayList<FeedLiteModel>? = null
    /**
     * Collects only items fetched by loadVideos, never the initial argument list or ad entries.
     */
    private var feeds = ArrayList<FeedLiteModel>()
    /**
     * Keyed by post id as a string; filled only when updateLike or updateComments finds a matching
     * post.
     */
    val modelsById: HashMap<String, FeedLiteModel> = HashMap()
    /**
     * isLoading blocks overlapping fetches; hasMore turns false once a response returns an empty
     * array.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * True only while the first-open swipe hint is still showing; once false, onPageSelected skips
     * the hint logic.
     */
    private var showCoachMark = false
    /**
     * Accumulates every loaded ad pair in arrival order; the pager entries hold their own wrappers
     * for the same DTOs.
     */
    private var productAds : ArrayList<NativeProductAdDTO>? = null;

    /**
     * Mirrors the "listSizeOne" argument and is cleared as soon as the immediate fetch has been
     * started.
     */
    private var pendingLoad = false
    private var pagerAdapter: NewsVerticalPagerAdapter? = null

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Companion flag shared by every instance; opening this screen resets it, and other code
        // can read or set it through the accessors.
        sVisible = false

        // When "listSizeOne" is true, the first page is requested at once instead of waiting for
        // the user to scroll near the end.
        arguments!!.let {
            pageIndex = it.getInt("pageIndex")
            apiUrl = it.getString("apiUrl")
            socialTabData = it.getSerializable("SOCIAL_TAB_DATA") as? SocialTabData
            val data = it.getSerializable("feedLiteModelList")
            feedList = data as? java.util.ArrayList<FeedLiteModel>
            pendingLoad = it.getBoolean("listSizeOne")
            if (pendingLoad) {
                loadVideos()
                pendingLoad = false
            }
        }

        adUnitId = AppUtils.getAdUnitId(socialTabData?.socialTabType)

        adLoader = NativeAdLoader(requireActivity(), adUnitId!!, this)
        // The adapter is created with feedList itself, so later appends to feedList are what
        // notifyDataSetChanged picks up.
        pagerAdapter = NewsVerticalPagerAdapter(childFragmentManager, feedList, "Video")
        videoVerticalPager?.adapter = pagerAdapter
        currentPosition = videoVerticalPager.currentItem

        BrowserApp.logEvent("vertical_video_open")

        iv_arrow_up?.visibility = View.GONE
        iv_arrow_down?.visibility = View.GONE
        // The hint state comes from LocalDB, so once it has been dismissed and saved it stays off
        // on later opens.
        showCoachMark = LocalDB.getInstance().toShowVerticalVideoCoachMark(BrowserApp.getAppContext())
        if (showCoachMark) {
            val upArrow = iv_arrow_up
            if (upArrow != null) {
                upArrow.visibility = View.VISIBLE
                iv_arrow_down?.visibility = View.GONE
                AppUtils.swipeUpAnimate(upArrow)
            }
        }

        videoVerticalPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //nothing to do
            }

            // Hint sequence: the up arrow shows first, and reaching page 1 swaps it for an
            // animated down arrow. Selecting any other page hides both arrows and saves false.
            // Example: 0 → 1 shows the down arrow, then 1 → 2 (or back to 0) ends the hint for
            // good.
            override fun onPageSelected(position: Int) {
                if (showCoachMark) {
                    if (position == 1) {
                        iv_arrow_up?.clearAnimation()
                        iv_arrow_up?.visibility = View.GONE
                        val downArrow = iv_arrow_down
                        if (downArrow != null) {
                            downArrow.visibility = View.VISIBLE
                            AppUtils.swipeDownAnimate(downArrow)
                        }
                    } else {
                        iv_arrow_down?.clearAnimation()
                        iv_arrow_up?.clearAnimation()
                        iv_arrow_down?.visibility = View.GONE
                        iv_arrow_up?.visibility = View.GONE
                        showCoachMark = false
                        LocalDB.getInstance()
                            .setShowVerticalVideoCoachMark(BrowserApp.getAppContext(), showCoachMark)
                    }
                }
                /* Play the selected page's video and pause the others */
                val adapter = pagerAdapter
                // The adapter's fragment for this position is used only for its "videoUrl"
                // argument, which picks out the live child fragment to play.
                val fragment = adapter?.getItem(position) as? VideoVerticalChildDetailFrag
                run {
                    val fragments = childFragmentManager.fragments
                    for (i in fragments.indices) {
                        if (fragments[i] is VideoVerticalChildDetailFrag) {
                            val isCurrentPage =
                                fragments[i].arguments?.get("videoUrl")?.equals(
                                    fragment?.arguments?.get("videoUrl")
                                )!!
                            if (isCurrentPage) {
                                (fragments[i] as VideoVerticalChildDetailFrag).playVideo()
                            } else {
                                // Every child with a different URL is paused by clearing
                                // playWhenReady on its player view rather than releasing the
                                // player.
                                val vv =
                                    fragments[i].view!!.findViewById<SimpleExoPlayerView>(R.id.videoView)
                                vv?.player?.playWhenReady = false;
                            }
                        }
                    }
                }

                // Prefetches when fewer than four pages remain. Example: with 10 entries,
                // selecting position 7, 8 or 9 (greater than 6) starts a load. The count includes
                // ad entries, and nothing is requested while a load is running or after an empty
                // response.
                if (position > feedList!!.size - 4 && !isLoading && hasMore)
                    loadVideos()

                // Moving to a lower index is logged as a swipe up, and moving to a higher index as
                // a swipe down; reselecting the same index logs nothing.
                if (currentPosition > position) {
                    BrowserApp.logEvent("vertical_video_swipe_up")
                } else if (currentPosition < position) {
                    BrowserApp.logEvent("vertical_video_swipe_down")
                }
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                //nothing to do
            }
        })

        // Retry resets both gates, including hasMore, so that loadVideos always sends a request
        // even after an earlier empty page.
        retryButton?.setOnClickListener {
            retryLayout?.visibility = View.GONE
            isLoading = false
            hasMore = true
            progressLayout?.visibility = View.VISIBLE
            loadVideos()
        }
    }

    /**
     * Returns silently when detached. Without a network, it clears isLoading and shows the retry
     * error and never sends a request.
     */
    private fun loadVideos() {
        val hostActivity = activity ?: return

        if (AppUtils.isNetworkAvailable(hostActivity.applicationContext)) {
            isLoading = true

            // The template decides the paging mode. Example: "…?after={lastPostRecievedId}" with a
            // last non-null post id of "1234" becomes "…?after=1234". Otherwise
            // "…?page={pageIndex}" with pageIndex 2 becomes "…?page=2".
            val url = if (apiUrl!!.contains("lastPostRecievedId")) {
                //Load videos after the last received post id
                val lastPostId = feedList?.lastOrNull { it.getPostId() != null }?.getPostId()
                (apiUrl.toString().replace("{lastPostRecievedId}", "%s").format(
                    lastPostId?.toLong()
                ))
            } else {
                //Load videos by page index
                (apiUrl.toString().replace("{pageIndex}", "%s").format(pageIndex.toLong()))
            }

            val apiService = ApiClientFactory.getClient(hostActivity)
                .create(BackendApi::class.java)

            // Both callbacks return early if the fragment has been detached while the request was
            // running.
            apiService.fetchUrl(url).enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    if (activity == null) return
                    isLoading = false
                    progressLayout?.visibility = View.GONE
                    showError(getLocalizedString(activity, R.string.something_went_wrong), true)
                }

                override fun onResponse(
                    call: Call<ResponseBody>, response: Response<ResponseBody>
                ) {
                    if (activity == null) return
                    isLoading = false
                    progressLayout?.visibility = View.GONE
                    if (response.body() != null) {
                        try {
                            val gson = GsonBuilder().create()
                            // The body must be a JSON array of FeedLiteModel; any parse or read
                            // exception goes to the catch block and shows the retry error.
                            val data = gson.fromJson(
                                response.body()!!.string(), Array<FeedLiteModel>::class.java
                            )
                            val items = ArrayList<FeedLiteModel>(data.asList())
                            // pageIndex advances only after a successful parse, so a failed
                            // request repeats the same page on retry.
                            pageIndex += 1
                            // An empty array stops any further prefetching; the empty result is
                            // still appended and an ad is still requested.
                            if (items.size == 0) hasMore = false
                            feedList?.addAll(items)
                            feeds.addAll(items)
                            pagerAdapter?.notifyDataSetChanged()

                            // One ad request is made per successful page; the ad, if one loads, is
                            // appended later by onNativeAdLoaded.
                            adLoader?.loadAd()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            showError(
                                getLocalizedString(
                                    activity, R.string.something_went_wrong
                                ), true
                            )
                        }
                    } else if (response.errorBody() != null) {
                        // AppUtils handles the error body first, then the generic retry message is
                        // shown.
                        AppUtils.handleErrorBody(activity, response)
                        showError(
                            getLocalizedString(
                                activity, R.string.something_went_wrong
                            ), true
                        )
                    } else {
                        showError(
                            getLocalizedString(
                                activity, R.string.something_went_wrong
                            ), true
                        )
                    }
                }

            })
        } else {
            isLoading = false
            progressLayout?.visibility = View.GONE
            showError(getLocalizedString(hostActivity, R.string.oops_no_internet), true)
        }
    }

    /**
     * Pushes the new state to every live child fragment, then updates only the first feedList
     * entry whose post id matches and caches it in modelsById. The return inside forEachIndexed
     * leaves the whole method, and any exception is printed and swallowed.
     */
    fun updateLike(postId: Long, likeStatus: Boolean, noOfLikes: Long) {
        try {
            val fragments = childFragmentManager.fragments
            for (i in fragments.indices) {
                if (fragments[i] is VideoVerticalChildDetailFrag) {
                    (fragments[i] as VideoVerticalChildDetailFrag).updateLikeStatus(
                        postId.toString(),
                        likeStatus,
                        noOfLikes
                    )
                }
            }
            feedList?.forEachIndexed { index, feedLiteModel ->
                if (feedLiteModel.getPostId()?.toLong() == postId) {
                    feedLiteModel.setLiked(likeStatus)
                    feedLiteModel.setNoOfLikes(noOfLikes)
                    modelsById[postId.toString()] = feedLiteModel
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as updateLike for the comment count: notify all children, patch the first matching
     * entry, cache it and return.
     */
    fun updateComments(postId: Long, noOfComments: Long) {
        try {
            val fragments = childFragmentManager.fragments
            for (i in fragments.indices) {
                if (fragments[i] is VideoVerticalChildDetailFrag) {
                    (fragments[i] as VideoVerticalChildDetailFrag).updateCommentCount(
                        postId.toString(),
                        noOfComments
                    )
                }
            }
            feedList?.forEachIndexed { index, feedLiteModel ->
                if (feedLiteModel.getPostId()?.toLong() == postId) {
                    feedLiteModel.setNoOfcomments(noOfComments)
                    modelsById[postId.toString()] = feedLiteModel
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without storage access, it asks for read and write permission with request code 104 and ends
     * there, so no download starts in that call.
     */
    fun downloadVideo(url: String) {
        if (activity == null) return
        val permissionList = java.util.ArrayList<String>()
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)

        if (!isStorageEnabled(activity!!.applicationContext)) {
            requestPermissions(permissionList.toTypedArray(), 104)
        } else {
            // The success toast is shown as soon as the download call returns.
            BrowserApp.logEvent("vertical_video_download")
            VideoDownloadManager.getUdateManagerInstance().download(BrowserApp.getAppContext(), url)
            Toast.makeText(
                activity, getLocalizedString(
                    activity, R.string.video_downloaded_succesfully
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Shows the progress overlay and hands the share work to DownLoadImageTask; its callbacks run
     * after this method returns.
     */
    fun shareVideo(title: String?, mediaUrl: String?, videoDetailId: String?) {
        if (activity == null) return
        progressLayout?.visibility = View.VISIBLE
        DownLoadImageTask(
            title,
            mediaUrl,
            videoDetailId,
            null,
            activity,
            false,
            false,
            object : SimpleCallback {
                override fun onSuccess() {
                    if (activity == null || progressLayout == null) return
                    BrowserApp.logEvent("vertical_video_share")
                    progressLayout!!.visibility = View.GONE
                }

                // The title argument is compared with each item's post id, and the first match
                // stores the returned share message with deep link.
                override fun onStatus(msg: String) {
                    if (activity == null) return
                    try {
                        for (i in feedList!!.indices) {
                            if (feedList!![i].getPostId() == title) {
                                feedList!![i].setSharableMessageWithDeepLink(msg)
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Hides the overlay whether or not onSuccess ran, so the progress overlay does not
                // stay visible after the task finishes.
                override fun onComplete() {
                    if (progressLayout != null) progressLayout!!.visibility = View.GONE
                }

                override fun onStart() {}
            }).execute()
    }

    /**
     * Binds the retry and progress views that loadVideos, showError and the retry listener in
     * onViewCreated rely on.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.video_vertical_pager, container, false)
        this.resources.displayMetrics
        retryLayout = rootView?.findViewById(R.id.rl_retry)
        retryButton = rootView?.findViewById(R.id.btn_retry)
        errorText = rootView?.findViewById(R.id.tv_error_message_retry_layout)
        progressLayout = rootView?.findViewById(R.id.rl_progress_bar)
        return rootView
    }

    /**
     * The failure callbacks write to the ad log; ad load and click-notify failures also send an
     * analytics event with adUnitId appended, so an id "x" gives "on_ad_failed_x".
     */
    override fun onNativeAdFailed() {
        printAdLog("onNativeAdFailed");
        BrowserApp.logEvent("on_ad_failed_$adUnitId");
    }

    override fun onImpressionNotifyFailed() {
        printAdLog("onImpressionNotifyFailed");
    }

    override fun onClickNotifyFailed() {
        printAdLog("onClickNotifyFailed");
        BrowserApp.logEvent("on_ad_click_notify_failed_$adUnitId");
    }
    override fun onImpressionNotified() {
        printAdLog("onImpressionNotified");
    }

    override fun onClickNotified() {
        printAdLog("onClickNotified");
    }

    /**
     * Wraps the ad media and campaign action in one DTO and keeps it in productAds. It then builds
     * a separate ad FeedLiteModel whose fresh DTO holds the same two objects and appends it to the
     * end of feedList. As a result, the ad page follows whatever entries exist when the ad
     * arrives.
     */
    override fun onNativeAdLoaded(nativeProductAd: ProductMediaDTO, dto: CampaignActionDTO?) {
        printAdLog("onNativeAdLoaded");
        BrowserApp.logEvent("on_ad_loaded_$adUnitId");

        if (activity == null) return

        val nativeProductAdDTO = NativeProductAdDTO()
        nativeProductAdDTO.setCampaignActionDTO(dto);
        nativeProductAdDTO.setProductMediaDTO(nativeProductAd);

        if (productAds == null) productAds = arrayListOf(nativeProductAdDTO);
        else productAds!!.add(nativeProductAdDTO);

        val modelNativeAd = FeedLiteModel()
        modelNativeAd.setAd(true)
        modelNativeAd.setNativeProductAdDTO(NativeProductAdDTO())
        modelNativeAd.nativeProductAdDTO!!.setProductMediaDTO(nativeProductAdDTO.getProductMediaDTO())
        modelNativeAd.nativeProductAdDTO!!.setCampaignActionDTO(nativeProductAdDTO.getCampaignActionDTO())

        val modelsList: ArrayList<FeedLiteModel> = feedList ?: return
        modelsList.add(modelsList.size, modelNativeAd)
        pagerAdapter?.notifyDataSetChanged();
    }

    /**
     * A process-wide flag shared by all instances; this fragment only clears it, and other code
     * uses the accessors.
     */
    companion object {
        private var sVisible = false

        fun isVisibleFlag(): Boolean {
            return sVisible
        }

        fun setVisibleFlag(value: Boolean) {
            sVisible = value
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Displays the retry layout with the given message; showButton only toggles the retry button,
     * and every caller here passes true.
     */
    private fun showError(errorText: String?, showButton: Boolean) {
        if (showButton) retryButton?.visibility = View.VISIBLE
        else retryButton?.visibility = View.GONE
        retryLayout?.visibility = View.VISIBLE
        this.errorText?.text = errorText
    }
}
