/*
 * Shows one social feed tab as a two-column staggered grid or a vertical list of posts, depending
 * on the card type in the SocialTabData passed in the fragment arguments. Posts are fetched from
 * the tab's API URL with Retrofit and parsed with Gson into feedList, and the adapter is given
 * that same list, so every load, reload and broadcast update edits it in place. Scrolling near the
 * end appends a loader row and requests the next page by page index, by last post id for the
 * Latest tab, or through nextPageUrl. The requesting and loadingMore flags stop a second request
 * while one is pending, and stop paging after an empty page. A local broadcast copies like,
 * comment and view counts onto posts already shown, a login broadcast in guest sessions reloads
 * the feed, and a post that stays first visible for two seconds is reported as viewed.
 */
package acr.browser.lightning.fragment

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.adapter.FeedListAdapter
import acr.browser.lightning.adapter.StaggeredFeedAdapter
import acr.browser.lightning.adapter.StatusAdapter
import acr.browser.lightning.api.ApiClientFactory
import acr.browser.lightning.api.BackendApi
import acr.browser.lightning.interfaces.RefreshOnLoginListener
import acr.browser.lightning.model.FeedLiteModel
import acr.browser.lightning.model.HeaderCardViewType
import acr.browser.lightning.model.PostDetailStats
import acr.browser.lightning.model.SocialTabData
import acr.browser.lightning.model.TabCardViewType
import acr.browser.lightning.model.UserStatusHeaderDTO
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.LocalDB
import acr.browser.lightning.utils.StaggeredGridSpaceItemDecoration
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Arrays

/**
 * Implements the refresh listener through onRefresh, but onViewCreated gives the swipe layout its
 * own anonymous listener, which also stops the spinner before reloading.
 */
class FeedsInDashBoardFragmentKotlin : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var rootView: View
    /**
     * Full-area spinner shown while the first page of a tab loads. It is hidden on any response,
     * on failure and when there is no network.
     */
    var progressLayout: RelativeLayout? = null
        private set
    private var retryLayout: RelativeLayout? = null
    private var retryButton: Button? = null
    private var errorText: TextView? = null
    /**
     * Count of pages received so far, substituted for {pageIndex} in paged URLs. Each parsed
     * response increments it, even an empty one. The first request sends 0 and the next sends 1.
     * reloadFeeds resets it to 0.
     */
    var pageIndex = 0
    /**
     * Set to true when a page arrives with no posts. It then blocks onScrolled from asking for
     * more until reloadFeeds clears it.
     */
    var loadingMore = false
    private var staggeredLayoutManager: StaggeredGridLayoutManager? = null
    /**
     * True while a fetchFeeds or loadFeedPage request is pending. onScrolled checks it so that one
     * scroll gesture does not add several loader rows and requests. It is cleared on response, on
     * failure, when there is no network and on reload.
     */
    var requesting = false
    /**
     * Read once in onCreateView. Its tabCardViewType picks the STAGGERED or LIST branch
     * throughout, and its eventName, apiUrl and headerApiUrl drive every request.
     */
    var tabData: SocialTabData? = null
    /**
     * Adapter for STAGGERED tabs only, created on the first bindFeedViews call. LIST tabs use
     * listAdapter instead.
     */
    var feedAdapter: StaggeredFeedAdapter? = null
    private var statusLayoutManager: LinearLayoutManager? = null

    /**
     * Not assigned within this class. When it is non-null, bindFeedViews attaches it to the
     * horizontal status row or refreshes it.
     */
    var statusAdapter: StatusAdapter? = null

    /**
     * When non-null, its size decides whether bindFeedViews shows or hides the status row. A null
     * list leaves the row's visibility as it was.
     */
    var statusList: ArrayList<UserStatusHeaderDTO>? = null

    /*--------------For Pagination Use---------------*/

    var nextPageUrl: String? = null
    /**
     * URL last passed to the adapters. It is nextPageUrl when that is set, otherwise the tab's
     * apiUrl, and it is recomputed before each bindFeedViews call.
     */
    var currentUrl: String? = null
    /**
     * Most recent feed request, cancelled by reloadFeeds and loadFeedPage. Retrofit reports a
     * cancelled call through onFailure, where the isCanceled check drops it without touching the
     * list or the retry view. The header request is not kept here.
     */
    private var activeCall: Call<ResponseBody>? = null


    /*-------------For List Use----------------*/

    var listAdapter: FeedListAdapter? = null
    /**
     * Layout manager for LIST tabs. The scroll listener reads its first and last visible
     * positions, and reloadFeeds replaces it.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Cursor for the Latest tab, kept as a string and turned into a Long for the URL. It starts as
     * "-1", and reloadFeeds sets it back to "-1" for that tab.
     */
    private var lastPostId = "-1"

    private val postDetailStatsFilter = IntentFilter(PostDetailStats::class.java.simpleName)
    /**
     * Action name is FeedLiteModel's simple class name. Only broadcasts sent with that exact
     * action reach dataChangeReceiver.
     */
    private val dataChangeFilter = IntentFilter(FeedLiteModel::class.java.simpleName)
    /**
     * Position most recently passed to scheduleViewCount. A delayed check counts a view only if
     * this still equals its own position.
     */
    private var lastScrollPosition = -1
    /**
     * Id of the last post reported as viewed, so the same post is not reported twice in a row.
     */
    private var lastViewedPostId = -1L
    /**
     * The single list shared with whichever adapter is active. Besides posts it can hold a
     * trailing placeholder row with isLoader set, and rows without a postId.
     */
    val feedList = arrayListOf<FeedLiteModel?>()

    companion object {
        // Argument key for the tab data. onCreateView reads the same string as a literal, so the
        // two must stay equal.
        val TAB_DATA_KEY = "FEEDS_TAB_DATA"

        /**
         * Called before each tab fragment is built. The tab fragments share no state, so there is
         * nothing to set up.
         */
        fun prepare() {}
    }

    /**
     * A view of this fragment's layout by id, or null before the view exists.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Registered only in guest sessions, on the local broadcast manager with
     * RefreshOnLoginListener.loginFilter. A login broadcast clears and refetches the feed, and is
     * ignored while the fragment is detached.
     */
    private val loginReceiver: RefreshOnLoginListener = object : RefreshOnLoginListener() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            if (activity == null) return
            reloadFeeds()
        }
    }
    /**
     * Makes a non-guest session clear feedList only on the first view creation. Later view
     * creations keep the list, so setupFeedViews rebinds the existing posts instead of fetching
     * again.
     */
    private var firstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The non-null cast throws if the argument is missing or has another type, so the fragment
        // cannot be built without tab data.
        tabData = arguments?.getSerializable("FEEDS_TAB_DATA") as SocialTabData
        // Keeps the soft keyboard hidden while this tab is shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Inflated with attachToRoot false; the fragment manager attaches the returned view to the
        // container.
        rootView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_feed_in_dash_frag_kotlin, container, false)

        retryLayout = rootView.findViewById(R.id.rl_retry)
        retryButton = rootView.findViewById(R.id.btn_retry)
        errorText = rootView.findViewById(R.id.tv_error_message_retry_layout)
        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        progressLayout = rootView.findViewById(R.id.rl_progress_bar)

        return rootView
    }

    override fun onDestroyView() {
        if (activity == null) return
        try {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, for example when registration in onViewCreated failed; the catch
            // absorbs it.
            activity?.unregisterReceiver(dataChangeReceiver)
            activity?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(loginReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onRefresh() {
        reloadFeeds()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Registers both receivers before any loading starts, then sets up the layout manager for
        // the card type, loads or rebinds the feed, and attaches the scroll and click listeners.
        super.onViewCreated(view, savedInstanceState)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // RECEIVER_NOT_EXPORTED, available from API 33, keeps broadcasts from other apps
                // out. Apps targeting API 34 or later must pass an export flag when registering.
                requireActivity().registerReceiver(dataChangeReceiver, dataChangeFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                requireActivity().registerReceiver(dataChangeReceiver, dataChangeFilter)
            }
            // Only guest sessions listen for login, since logging in is what triggers their
            // reload.
            if (LocalDB.getInstance().getIsGuestLogin(BrowserApp.getAppContext())) {
                LocalBroadcastManager.getInstance(requireActivity())
                    .registerReceiver(loginReceiver, RefreshOnLoginListener.loginFilter)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The first view creation in a non-guest session always starts from an empty list, so
        // setupFeedViews fetches.
        if (!LocalDB.getInstance().getIsGuestLogin(BrowserApp.getAppContext()) && firstLoad) {
            feedList.clear()
            firstLoad = false
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setColorSchemeResources(
            R.color.refresh_progress_1, R.color.refresh_progress_2
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {


            override fun onRefresh() {
                if (activity == null) return
                // The swipe spinner is stopped at once, because reloadFeeds empties the list and
                // setupFeedViews then shows progressLayout instead.
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false

                reloadFeeds()
            }

        })
        // Grid mode uses two vertical spans with 6dp side padding plus a 6dp spacing decoration.
        // GAP_HANDLING_NONE stops the layout manager from moving items between spans once they are
        // placed.
        if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setPadding(
                AppUtils.toPixels(
                    6, resources.displayMetrics
                ),
                0,
                AppUtils.toPixels(6, resources.displayMetrics),
                0
            )
            staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            staggeredLayoutManager
                ?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .layoutManager =
                staggeredLayoutManager
            // With no item animator, notifyItemChanged calls from dataChangeReceiver redraw rows
            // without a change animation.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(
                    StaggeredGridSpaceItemDecoration(
                        AppUtils.toPixels(
                            6, resources.displayMetrics
                        )
                    )
                )

        } else if (tabData?.tabCardViewType == TabCardViewType.LIST) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setPadding(0, 0, 0, 0)
            linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
        }
        // The status row scrolls horizontally and is laid out for both card types, whether or not
        // a status adapter is ever attached.
        statusLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_viewStatus)?.layoutManager = statusLayoutManager

        // Fetches when feedList is empty; otherwise it rebinds the kept posts to the new view.
        setupFeedViews()
        // Clicking scrolls smoothly to the top and hides the button at once. Later scrolling can
        // show it again.
        requireView().findViewById<ImageView>(R.id.ivScrollToTop)?.setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
            requireView().findViewById<ImageView>(R.id.ivScrollToTop).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // View counting is scheduled only once scrolling stops, with the first visible
                // position of each span or of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {
                        // Each scheduleViewCount call overwrites lastScrollPosition. With two
                        // spans, only the second span's position still matches when the delays
                        // end, unless both spans report the same position.
                        for (i in 0 until staggeredLayoutManager!!.spanCount) {
                            scheduleViewCount(staggeredLayoutManager!!.findFirstVisibleItemPositions(null)[i])
                        }
                    } else if (tabData?.tabCardViewType == TabCardViewType.LIST) {
                        linearLayoutManager?.findFirstVisibleItemPosition()?.let { scheduleViewCount(it) }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {


                    // The scroll-to-top button appears once the first span's last visible position
                    // passes 10 in grid mode, or passes 8 in list mode.
                    if (staggeredLayoutManager?.findLastVisibleItemPositions(null)!![0] > 10) {
                        requireView().findViewById<ImageView>(R.id.ivScrollToTop).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivScrollToTop).visibility = View.GONE
                    }
                    // Paging is considered only on downward scrolls while no request is pending
                    // and the last page was not empty.
                    if (dy > 0 && !requesting && !loadingMore) {
                        // Requests the next page when the first span shows near the end of the
                        // list. With 20 rows, position 16 exceeds 15 and triggers it.
                        if (staggeredLayoutManager?.findLastVisibleItemPositions(null)!![0] > feedList.size - 5) {
                            if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {
                                // The loader placeholder is appended before the request.
                                // fetchFeeds removes it from the end of the list when a response
                                // is parsed.
                                val feedDetail: FeedLiteModel = FeedLiteModel()
                                feedDetail.isLoader = true
                                feedList.add(feedDetail)
                                feedAdapter?.notifyItemInserted(feedList.size - 1)
                            }
                            // A set nextPageUrl sends paging through loadFeedPage; otherwise
                            // fetchFeeds builds the URL from tabData.
                            if (nextPageUrl != null) {
                                loadFeedPage(nextPageUrl!!)
                            } else {
                                fetchFeeds()
                            }
                        }
                    }
                } else if (tabData?.tabCardViewType == TabCardViewType.LIST) {
                    if (linearLayoutManager?.findLastVisibleItemPosition()!! > 8) {
                        requireView().findViewById<ImageView>(R.id.ivScrollToTop).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivScrollToTop).visibility = View.GONE
                    }
                    if (dy > 0) {
                        // List mode pages only when the very last row is visible. With 10 rows
                        // that is position 9.
                        if (linearLayoutManager?.findLastVisibleItemPosition()!! >= feedList.size - 1 && !requesting && !loadingMore) {
                            val feedDetail: FeedLiteModel = FeedLiteModel()
                            feedDetail.isLoader = true
                            feedList.add(feedDetail)
                            listAdapter?.notifyItemInserted(feedList.size - 1)
                            if (nextPageUrl != null) {
                                loadFeedPage(nextPageUrl!!)
                            } else {
                                fetchFeeds()
                            }
                        }
                    }
                }
            }
        })

        // Retry starts over from an empty list rather than repeating the failed request.
        retryButton?.setOnClickListener { reloadFeeds() }

    }

    /**
     * Copies fresh stats from a broadcast list of FeedLiteModel onto the shown posts with the same
     * postId. Only STAGGERED tabs are updated, and a missing or non-ArrayList extra is ignored.
     * View count, liked and supported flags are always copied. Like, supporter and comment counts
     * are copied only when non-null, so a partial update keeps the old numbers. Each row stops at
     * its first match and is redrawn with notifyItemChanged.
     */
    private val dataChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {


            if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {
                val list =
                    intent.getSerializableExtra(FeedLiteModel::class.java.simpleName) as? ArrayList<FeedLiteModel>
                if (list == null) return
                for (i in feedList.indices) {
                    for (j in list.indices) {
                        val postId = feedList.get(i)?.postId
                        if (postId != list.get(j).postId) continue
                        feedList.get(i)?.viewCount = list.get(j).viewCount

                        if (list.get(j).noOfLikes != null) feedList.get(i)?.noOfLikes = list.get(j).noOfLikes

                        feedList.get(i)?.isLiked = list.get(j).isLiked
                        feedList.get(i)?.isContentSupported = list.get(j).isContentSupported
                        if (list.get(j).contentSupporterCount != null) feedList[i]
                            ?.contentSupporterCount = list.get(j).contentSupporterCount

                        if (list.get(j).noOfcomments != null) feedList.get(i)?.noOfcomments = list.get(j).noOfcomments

                        feedAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }

        }
    }


    /**
     * Requests the next page built from tabData, parses the JSON array of posts, drops the loader
     * row, appends the posts and rebinds. Failures, a missing body and no network all end in the
     * retry view.
     */
    fun fetchFeeds() {
        if (activity == null) return
        // Set before the network check so the scroll listener starts no other request meanwhile.
        // Every exit path below clears it again.
        requesting = true
        if (AppUtils.isNetworkAvailable(activity)) {
            val apiService: BackendApi =
                ApiClientFactory.getClient(requireActivity().applicationContext).create(BackendApi::class.java)
            var call: Call<ResponseBody>?
            if (tabData?.eventName.equals("Latest", ignoreCase = false)) {
                // The Latest tab pages by cursor, using the id of the last real post. A trailing
                // loader placeholder and ad rows, which have no post id, are skipped, so
                // [a, b, ad, loader] gives b's postId. With one item
                // or fewer, lastPostId keeps its previous value, "-1" after a reload.
                if (feedList.size > 1) {
                    var lastElementPosition = feedList.size - 1
                    val lastElement = feedList.get(lastElementPosition)
                    if (lastElement!!.isLoader) {
                        lastElementPosition -= 1
                    }
                    try {
                        // last throws NoSuchElementException when no row up to that point has a
                        // postId. The catch turns that into the retry view and sends no request.
                        lastPostId = feedList.subList(0, lastElementPosition + 1).last { it?.postId != null }!!.postId
                    } catch (e: Exception) {
                        requesting = false
                        progressLayout?.visibility = View.GONE
                        showRetryState(R.string.something_went_wrong, true)
                        return
                    }
                }
                // The Latest URL carries the cursor. With lastPostId "812", a URL ending in
                // posts/{lastPostRecievedId} becomes posts/812.
                val apiUrl = tabData?.apiUrl.toString().replace("{lastPostRecievedId}", "%s")
                call = apiService.fetchUrl(
                    String.format(
                        apiUrl, lastPostId.toLong()
                    )
                )
            } else {
                // Other tabs page by index. With pageIndex 2, feed?page={pageIndex} becomes
                // feed?page=2.
                val apiUrl = tabData?.apiUrl.toString().replace("{pageIndex}", "%s")
                call = apiService.fetchUrl(
                    String.format(
                        apiUrl, pageIndex.toLong()
                    )
                )
            }


            // Kept so a reload can cancel this request before its response arrives.
            activeCall = call
            call!!.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable,
                ) {
                    if (activity == null) return
                    // A cancelled request was replaced by a reload, so it must not show an error
                    // over the new load.
                    if (call.isCanceled) return
                    requesting = false
                    progressLayout?.visibility = View.GONE
                    if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {
                        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                    } else if (tabData?.tabCardViewType == TabCardViewType.LIST) {
                        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                    }
                    showRetryState(R.string.something_went_wrong, true)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    // A detached fragment has no view to update, so late responses are dropped.
                    if (activity == null) return
                    if (view?.findViewById<ProgressBar>(R.id.progress_bar) != null) {

                        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                            View.GONE
                    }
                    progressLayout?.visibility = View.GONE
                    requesting = false
                    // Retrofit gives a null body for non-2xx responses, which lands in the retry
                    // view below.
                    if (response.body() != null) {
                        try {
                            val builder: Gson = GsonBuilder().create()
                            val data: Array<FeedLiteModel> =
                                builder.fromJson(response.body()!!.string(), Array<FeedLiteModel>::class.java)
                            val list: ArrayList<FeedLiteModel> = ArrayList(Arrays.asList(*data))
                            // Incremented even for an empty page, and before the list changes, so
                            // bindFeedViews receives the count after this page.
                            pageIndex++
                            if (feedList.size > 0 && feedList.get(feedList.size - 1)!!
                                    .isLoader
                            ) {
                                // Removes the loader row added by the scroll listener. After
                                // removal, feedList.size is that row's old index, which is what
                                // the adapter is notified about.
                                feedList.removeAt(feedList.size - 1)
                                if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {
                                    feedAdapter?.notifyItemRemoved(feedList.size)
                                } else if (tabData?.tabCardViewType == TabCardViewType.LIST) {
                                    listAdapter?.notifyItemRemoved(feedList.size)
                                }
                            }
                            if (list.size != 0) {
                                feedList.addAll(list)
                            } else {
                                // An empty page marks the end of the feed, and no more pages are
                                // requested until a reload.
                                loadingMore = true
                            }
                            currentUrl = if (nextPageUrl != null) {
                                nextPageUrl
                            } else {
                                tabData?.apiUrl
                            }
                            // Passes this page's size so the adapter can tell how many rows were
                            // just added.
                            bindFeedViews(tabData?.tabCardViewType, list.size, currentUrl, pageIndex)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            showRetryState(R.string.something_went_wrong, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showRetryState(R.string.something_went_wrong, true)
                        }
                    } else {
                        showRetryState(R.string.something_went_wrong, true)
                    }
                }
            })
        } else {
            progressLayout?.visibility = View.GONE
            requesting = false
            showRetryState(R.string.oops_no_internet, true)
        }
    }

    /**
     * Does nothing before onCreateView has found the views. getString needs the fragment to be
     * attached. Passing false hides the retry button, which the "no posts found" state uses.
     */
    fun showRetryState(@StringRes messageRes: Int, showRetry: Boolean) {
        if (retryButton == null) return
        retryButton?.visibility = if (showRetry) View.VISIBLE else View.GONE
        retryLayout?.visibility = View.VISIBLE
        errorText?.text = getString(messageRes)
    }

    /**
     * Attaches or refreshes the adapters for the tab's card type. The first call builds an adapter
     * around feedList itself. A later call reattaches the kept adapter when a recreated
     * RecyclerView has none, or else hands it the new page through updateFeeds. setupFeedViews
     * passes -1 as lastPageSize when it only rebinds.
     */
    fun bindFeedViews(
        tabCardViewType: TabCardViewType?,
        lastPageSize: Int,
        currentUrl: String?,
        pageIndex: Int,
    ) {
        if (tabCardViewType == TabCardViewType.STAGGERED) {

            if (statusList != null) {
                if (statusList?.size!! > 0) {
                    view?.findViewById<RecyclerView>(R.id.recycler_viewStatus)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<RecyclerView>(R.id.recycler_viewStatus)?.visibility = View.GONE
                }
            }


            if (statusAdapter != null) {
                if (requireView().findViewById<RecyclerView>(R.id.recycler_viewStatus).adapter == null) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_viewStatus).adapter = statusAdapter
                } else {
                    statusAdapter!!.notifyDataSetChanged()
                }
            }
            if (feedAdapter == null) {
                feedAdapter = StaggeredFeedAdapter(
                    requireActivity(),
                    feedList,
                    this,
                    false,
                    currentUrl,
                    pageIndex,
                    null,
                    tabData
                )
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = feedAdapter
            } else {
                // A recreated view starts with no adapter, while the adapter object and feedList
                // survive in this instance.
                if (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter == null) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = feedAdapter
                } else {
                    feedAdapter?.updateFeeds(feedList, lastPageSize, pageIndex, currentUrl)
                }
            }
        } else if (tabCardViewType == TabCardViewType.LIST) {

            if (statusList != null) {
                if (statusList?.size!! > 0) {
                    view?.findViewById<RecyclerView>(R.id.recycler_viewStatus)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<RecyclerView>(R.id.recycler_viewStatus)?.visibility = View.GONE
                }
            }


            if (statusAdapter != null) {
                if (requireView().findViewById<RecyclerView>(R.id.recycler_viewStatus).adapter == null) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_viewStatus).adapter = statusAdapter
                } else {
                    statusAdapter!!.notifyDataSetChanged()
                }
            }
            if (listAdapter == null) {
                listAdapter = FeedListAdapter(
                    requireActivity(), feedList,
                    this,
                    false,
                    currentUrl,
                    pageIndex,
                    null,
                    tabData
                )
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = listAdapter
            } else {
                if (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter == null) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = listAdapter
                } else {
                    listAdapter?.updateFeeds(feedList, lastPageSize, pageIndex, currentUrl)
                }
            }
        }
        // With no posts at all, the empty-feed message is shown without a retry button.
        if (feedList.size == 0) {
            showRetryState(R.string.no_posts_found, false)
        }
    }


    /**
     * Starts the feed over: a fresh layout manager, cancellation of any pending request, paging
     * state reset, an empty list, then a new first fetch through setupFeedViews.
     */
    fun reloadFeeds() {
        if (activity == null) return
        retryLayout?.visibility = View.GONE
        // Resets the Latest cursor so the next fetch starts from the start of the feed again.
        if (tabData?.eventName.equals("Latest", ignoreCase = false)) {
            lastPostId = "-1"
        }

        if (tabData?.tabCardViewType == TabCardViewType.STAGGERED) {
            // A new layout manager drops the old scroll and span state before the list is cleared.
            staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            staggeredLayoutManager
                ?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .layoutManager =
                staggeredLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null



            // Existing decorations are removed before one is added, so repeated reloads do not
            // stack the 6dp spacing.
            for (i in 0 until requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .itemDecorationCount) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view)
                    .removeItemDecorationAt(i)
            }


            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(
                    StaggeredGridSpaceItemDecoration(
                        AppUtils.toPixels(
                            6, resources.displayMetrics
                        )
                    )
                )
        } else if (tabData?.tabCardViewType == TabCardViewType.LIST) {
            linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null

        }



        // Cancelled before the list is cleared, so an older response cannot add its posts to the
        // new list.
        activeCall?.cancel()
        nextPageUrl = null
        pageIndex = 0
        feedList.clear()

        // Both flags are cleared, or the scroll listener would never request pages again after a
        // finished or pending load.
        loadingMore = false
        requesting = false
        setupFeedViews()
    }

    /**
     * Hides the retry view and scrolls to the top. With an empty list it shows the spinner, starts
     * fetchFeeds and may request the header. Otherwise it rebinds the kept posts without any
     * network call.
     */
    private fun setupFeedViews() {
        retryLayout?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        if (feedList.size == 0) {
            progressLayout?.visibility = View.VISIBLE
            fetchFeeds()


            // Only USER_STATUS and SOCIAL_HEADER tabs with a headerApiUrl request header data, and
            // only when online. TRENDING_TAGS and other header types send no request here.
            if (tabData?.headerCardViewType != null) {

                if (tabData?.headerCardViewType == HeaderCardViewType.TRENDING_TAGS) return
                if (tabData?.headerCardViewType == HeaderCardViewType.USER_STATUS || tabData?.headerCardViewType == HeaderCardViewType.SOCIAL_HEADER) {
                    if (activity != null) {
                        if (AppUtils.isNetworkAvailable(activity)) {
                            val url: String? = tabData?.headerApiUrl
                            if (url == null) return
                            val apiService: BackendApi =
                                ApiClientFactory.getClient(requireActivity()).create(BackendApi::class.java)
                            val call: Call<ResponseBody>? = apiService.fetchUrl(url)
                            // The header response goes to FeedsHeaderCallback, which receives this
                            // fragment. Nothing here waits for it or cancels it.
                            call?.enqueue(FeedsHeaderCallback(this))
                        }
                    }
                }
            }
        } else {
            currentUrl = if (nextPageUrl != null) {
                nextPageUrl
            } else {
                tabData?.apiUrl
            }
            // Passing -1 as lastPageSize marks a rebind of existing rows rather than a newly
            // loaded page.
            bindFeedViews(tabData?.tabCardViewType, -1, currentUrl, pageIndex)
        }
    }

    /**
     * Empty: a change of page position has no effect on this fragment.
     */
    fun onPagePositionChanged(newPos: Int) {}

    // Counts a view for the post at pos if it is still the first visible one after two seconds
    private fun scheduleViewCount(pos: Int) {
        // A Handler built without a looper uses the calling thread's looper, here the main thread,
        // since this runs from a scroll callback.
        Handler().postDelayed({
            if (activity == null) return@postDelayed
            if (lastScrollPosition == pos) {
                // The list can shrink during the two seconds, for example on a reload, so the
                // position is checked again.
                if (pos < feedList.size) {
                    val postId: String
                    try {
                        // Rows without a postId, such as the loader placeholder, are never
                        // counted. A null row throws, which the catch turns into a skip.
                        postId = feedList.get(pos)!!.postId ?: return@postDelayed
                    } catch (ignored: Exception) {
                        return@postDelayed
                    }
                    val contentId = postId.toLong()
                    if (lastViewedPostId == contentId) return@postDelayed
                    lastViewedPostId = contentId
                    AppUtils.apiIncreaseViewCount(contentId)
                }
            }
        }, 2000)
        // Updated right after posting, so an earlier pending check sees this newer position and
        // skips its count.
        lastScrollPosition = pos
    }


    /*-------------For Pagination Use--------------*/


    fun loadFeedPage(url: String) {
        // Requests the page at a given URL with {pageIndex} filled in. Any pending request is
        // cancelled first, and the response goes to FeedsCallback.
        if (activity == null) return
        requesting = true
        if (AppUtils.isNetworkAvailable(activity)) {
            if (activeCall != null) {
                activeCall!!.cancel()
            }
            // A first-page request starts from an empty list with the spinner shown. This also
            // removes a loader row the scroll listener may have added.
            if (pageIndex == 0) {
                progressLayout?.visibility = View.VISIBLE
                feedList.clear()
            }
            val apiService: BackendApi =
                ApiClientFactory.getClient(requireActivity().applicationContext).create(BackendApi::class.java)
            // Only {pageIndex} is filled here; the Latest tab's cursor placeholder is used only by
            // fetchFeeds.
            val apiUrl = url.replace("{pageIndex}", "%s")
            activeCall = apiService.fetchUrl(
                String.format(
                    apiUrl, pageIndex.toLong()
                )
            )
            // FeedsCallback receives this fragment to handle the response. This method does not
            // clear requesting on success.
            activeCall!!.enqueue(FeedsCallback(this))
        } else {
            progressLayout?.visibility = View.GONE
            requesting = false
            showRetryState(R.string.oops_no_internet, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }
}
