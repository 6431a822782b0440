/*
 * Fetches a list of social tabs from the backend and shows them as a ViewPager of feed fragments,
 * one per tab, linked to a TabLayout, with progress and retry overlays for the loading and error
 * states. onCreateView binds the views and the retry button, and onViewCreated starts loadTabs. A
 * 200 response drops the tabs that have no card view type, stores the rest in socialTabs and hands
 * them to setupTabs, which builds the adapter and the custom tab views. The page and tab listeners
 * then index socialTabs by pager position, so it must be the same list the adapter was built from.
 */
package acr.browser.lightning.fragment

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.api.ApiClientFactory
import acr.browser.lightning.api.BackendApi
import acr.browser.lightning.model.SocialTabData
import acr.browser.lightning.model.SocialTabsMainData
import acr.browser.lightning.model.TabCardViewType
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.CommonUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedsInDashboardParentFragmentKotlin : Fragment(), TabLayout.OnTabSelectedListener {

    /**
     * Taken from activity in onCreateView; the network callbacks check it for null before touching
     * the UI, and it supplies the context for localized strings and inflation.
     */
    var hostActivity: Context? = null

    private var rootView: View? = null

    var progressBarLayout: RelativeLayout? = null

    var retryLayout: RelativeLayout? = null

    private var retryButton: Button? = null

    private var errorView: TextView? = null

    private var cardViewType: TabCardViewType? = null

    private var fab: FloatingActionButton? = null

    private var socialTabs: MutableList<SocialTabData>? = null

    private var statusGridContainer: ConstraintLayout? = null

    private var pagerAdapter: FeedsPagerAdapter? = null

    /**
     * -1 means no starting page; onViewCreated sets it to 0, so setupTabs moves the pager to the
     * first page.
     */
    private var initialTabPosition: Int = -1

    /**
     * Creates every child fragment up front in init, one per tab, so tabs must be non-null and its
     * order fixes the page order.
     */
    inner class FeedsPagerAdapter(childFragmentManager: FragmentManager, private val tabs: MutableList<SocialTabData>?) :
        FragmentPagerAdapter(childFragmentManager) {
        var fragments: ArrayList<Fragment> = ArrayList()

        init {
            for (i in tabs!!.indices) {
                val bundle = Bundle()
                FeedsInDashBoardFragmentKotlin.prepare()
                // Each child fragment reads its tab data from its arguments under this key, so the
                // key must match what FeedsInDashBoardFragmentKotlin expects.
                bundle.putSerializable("FEEDS_TAB_DATA", tabs[i])
                val tab = FeedsInDashBoardFragmentKotlin()
                tab.arguments = bundle
                fragments.add(tab)
            }
        }

        /**
         * Besides returning the fragment, this logs the tab event and tints the fab when the
         * requested position is the pager's current page. FragmentPagerAdapter calls getItem only
         * when it has no fragment for that position yet, so this runs on first creation and not on
         * every visit.
         */
        override fun getItem(position: Int): Fragment {
            val vpFeeds = this@FeedsInDashboardParentFragmentKotlin.view?.findViewById<ViewPager>(R.id.vpPager)
            if (vpFeeds != null) {
                if (vpFeeds.currentItem == position) {
                    BrowserApp.logEvent(socialTabs?.get(position)?.eventName)
                    // stripColor must be a color string that Color.parseColor accepts, such as
                    // #RRGGBB or #AARRGGBB; otherwise parseColor throws.
                    fab?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(socialTabs?.get(position)?.stripColor))
                    // imageTintList on the fab is set only from API 21 (Lollipop) up, and only
                    // when the tab supplies a pencil color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val fabPencilColor = socialTabs?.get(position)?.fabPencilColor
                        if (fabPencilColor != null) {
                            fab?.imageTintList = ColorStateList.valueOf(Color.parseColor(fabPencilColor))
                        }
                    }                }
            }
            return fragments[position]
        }

        override fun getCount(): Int = tabs!!.size
    }

    /**
     * Does nothing without a context. With no network it shows the retry message at once;
     * otherwise it shows the spinner and enqueues the request, and the callbacks decide between
     * building the tabs and showing a retry message.
     */
    private fun loadTabs() {
        hostActivity?.let { ctx ->
            if (AppUtils.isNetworkAvailable(ctx)) {
                progressBarLayout?.visibility = View.VISIBLE
                val call: Call<ResponseBody?> = ApiClientFactory.getClient(hostActivity?.applicationContext).create(
                    BackendApi::class.java).getSocialTabs()
                call.enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        if (hostActivity != null) {
                            if (response.body() != null) {
                                val gson = Gson()
                                // The body is read as a string here, before the status code is
                                // checked; a ResponseBody can be consumed only once.
                                var mainData = gson.fromJson<SocialTabsMainData>(response.body()?.string(), SocialTabsMainData::class.java)
                                // Only a 200 status builds the tabs.
                                if (response.code() == 200) {
                                    progressBarLayout?.visibility = View.GONE
                                    var socialTabData: MutableList<SocialTabData>? = mainData?.dataa?.socialData!!
                                    // Drop tabs that have no card view type
                                    var i = socialTabData!!.size - 1
                                    while (i >= 0) {
                                        if (socialTabData[i].tabCardViewType == null) {
                                            socialTabData.removeAt(i)
                                        }
                                        i--
                                    }
                                    socialTabData = mainData?.dataa?.socialData
                                    // socialTabs must be assigned before setupTabs, because the
                                    // listeners that setupTabs installs read it by position.
                                    socialTabs = socialTabData
                                    setupTabs(socialTabData)
                                }
                            } else if (response.errorBody() != null) {
                                progressBarLayout?.visibility = View.GONE
                                showRetryMessage(AppUtils.getErrorMsg(context, response), true)
                                AppUtils.handleErrorBody(activity, response)
                            } else {
                                progressBarLayout?.visibility = View.GONE
                                AppUtils.handleResponseBodyNull(activity)
                            }
                        }
                    }

                    // A transport failure, such as a timeout or no connection, hides the spinner
                    // and offers retry with a generic message.
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        if (hostActivity != null) {
                            progressBarLayout?.visibility = View.GONE
                            AppUtils.handleApiCallFailure(activity, t)
                            showLocalizedMessage(R.string.something_went_wrong, true)
                        }
                    }
                })

            } else {
                // With no network, no request is made; the user gets the no-internet message with
                // a retry button.
                progressBarLayout?.visibility = View.GONE
                hostActivity?.let { c ->
                    showRetryMessage(CommonUtils.getLocalizedString(c,R.string.oops_no_internet), true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_feed_in_parent_dash, container, false)
        progressBarLayout = rootView?.findViewById(R.id.rl_progress_bar)
        retryLayout = rootView?.findViewById(R.id.rl_retry)
        retryButton = rootView?.findViewById(R.id.btn_retry)
        errorView = rootView?.findViewById(R.id.tv_error_message_retry_layout)
        hostActivity = activity
        // Retry hides the retry layout and runs loadTabs again, which shows the spinner again if
        // the network is available.
        retryButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                retryLayout?.visibility = View.GONE
                loadTabs()
            }
        })
        return rootView
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reselecting a tab moves the pager to its page again.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        view?.findViewById<ViewPager>(R.id.vpPager)?.setCurrentItem(tab.position)
    }

    /**
     * tab.position indexes socialTabs directly, so the tabs must be the ones created from the same
     * list by setupWithViewPager.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        view?.findViewById<ViewPager>(R.id.vpPager)?.setCurrentItem(tab.position)
        fab?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(socialTabs?.get(tab.position)?.stripColor))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val fabPencilColor = socialTabs?.get(tab.position)?.fabPencilColor
            if (fabPencilColor != null) {
                fab?.imageTintList = ColorStateList.valueOf(Color.parseColor(fabPencilColor))
            }
        }
        cardViewType = socialTabs!![tab.position].tabCardViewType
        // The status grid container is shown only for STATUS_GRID tabs and hidden for every other
        // card type.
        if (cardViewType === TabCardViewType.STATUS_GRID) {
            statusGridContainer?.visibility = View.VISIBLE
        } else {
            statusGridContainer?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before loadTabs, because setupTabs reads it when the response arrives.
        initialTabPosition = 0

        loadTabs()
    }

    /**
     * When retryButton has not been bound, this returns early and neither the layout nor the text
     * is changed.
     */
    private fun showRetryMessage(msg: String, retryEnabled: Boolean) {
        retryButton?.let { button ->
            if (retryEnabled) {
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
        } ?: return
        retryLayout?.visibility = View.VISIBLE
        errorView?.text = msg
    }

    /**
     * Resolves msgId through CommonUtils with the host context; nothing is shown when there is no
     * context.
     */
    private fun showLocalizedMessage(msgId: Int, retryEnabled: Boolean) {
        hostActivity?.let { context ->
            showRetryMessage(CommonUtils.getLocalizedString(context,msgId), retryEnabled)
        }
    }

    @SuppressLint("ResourceType")
    fun setupTabs(socialTabData: MutableList<SocialTabData>?) {

        // The response can arrive after the fragment has lost its activity or view, so setup stops
        // here in that case.
        activity?:return
        view ?: return

        view?.findViewById<TabLayout>(R.id.tabs)?.tabGravity = TabLayout.GRAVITY_FILL
        view?.findViewById<TabLayout>(R.id.tabs)?.tabMode = TabLayout.MODE_FIXED
        if (!isAdded) {
            return
        }
        // A new adapter is built on each call, using the child fragment manager so that the pages
        // live inside this fragment.
        pagerAdapter = FeedsPagerAdapter(childFragmentManager, socialTabData)

        view?.findViewById<ViewPager>(R.id.vpPager)?.adapter = pagerAdapter
        // setupWithViewPager recreates the tabs from the adapter's count, so the custom views
        // below must be set after this call.
        view?.findViewById<TabLayout>(R.id.tabs)?.setupWithViewPager(view?.findViewById(R.id.vpPager))
        // Swiping changes the page without a tab click, so this listener repeats the event logging
        // and the status grid toggling done in onTabSelected.
        requireView().findViewById<ViewPager>(R.id.vpPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(position: Int) {
                BrowserApp.logEvent(socialTabs?.get(position)?.eventName)
                cardViewType = socialTabs!![position].tabCardViewType
                if (cardViewType === TabCardViewType.STATUS_GRID) {
                    statusGridContainer?.visibility = View.VISIBLE
                } else {
                    statusGridContainer?.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        for (i in 0 until socialTabData!!.size) {
            // Inflated with no parent; getTabAt(i).customView attaches it to the tab later.
            val linearLayoutTabs = LayoutInflater.from(hostActivity).inflate(R.layout.custom_tab, null)
            val textView = linearLayoutTabs.findViewById<TextView>(R.id.textView)
            textView.text = socialTabData[i].name
            textView.setTextColor(resources.getColorStateList(R.drawable.selector_textview))
            // Only the first tab tints the fab here, matching the starting page.
            if (i == 0) {
                fab?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(socialTabs?.get(i)?.stripColor))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val fabPencilColor = socialTabs?.get(i)?.fabPencilColor
                    if (fabPencilColor != null) {
                        fab?.imageTintList = ColorStateList.valueOf(Color.parseColor(fabPencilColor))
                    }
                }
            }
            // getTabAt(i) finds a tab only because setupWithViewPager has already made one tab per
            // page.
            view?.findViewById<TabLayout>(R.id.tabs)?.getTabAt(i)?.customView = linearLayoutTabs
        }

        // The fragment itself handles tab selection and reselection, applying the fab colors and
        // the status grid visibility.
        view?.findViewById<TabLayout>(R.id.tabs)?.setOnTabSelectedListener(this)

        // Moves the pager to the starting page; onViewCreated sets this to 0 before any tabs
        // exist.
        if (initialTabPosition >= 0) {
            requireView().findViewById<ViewPager>(R.id.vpPager).setCurrentItem(initialTabPosition)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Nothing needs undoing here, because the newly selected tab resets the fab colors and the
     * grid visibility.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

}
