/*
 * Shows a bottom sheet that lists the users who liked a post, loaded page by page from the
 * backend, with a bottom button that likes or unlikes that post. onViewCreated reads the
 * arguments, wires up the views and requests the first page. After that, a scroll listener adds a
 * null loading row and asks for the next page once the last row is visible. The fetchLikers
 * callbacks remove that row, append the results and advance pageNo, or show the error layout.
 * isLoading, canLoadMore, pageNo and userList are shared by the listener, the retry button and the
 * callbacks. likeOrUnlike changes the like count and title locally, and tells a
 * VideoVerticalDetailFragment parent, before it enqueues the request with LikeResponseCallback.
 */
package acr.browser.lightning.bottomsheet

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.adapter.UserAdapter
import acr.browser.lightning.api.ApiClientFactory
import acr.browser.lightning.api.BackendApi
import acr.browser.lightning.customviews.TextViewLocalized
import acr.browser.lightning.model.FeedLiteModel
import acr.browser.lightning.model.UserLiteModel
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.CommonUtils
import acr.browser.lightning.videoVerticalFeeds.VideoVerticalDetailFragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Kept as a string and turned into a number with toLong() at each use, so a non-numeric value
     * throws NumberFormatException at those calls.
     */
    private var postId: String? = null
    /**
     * Decides the colour and text of the bottom button in updateLikeStyle; a tap on that button
     * sends the opposite value.
     */
    internal var isLiked = false

    /**
     * isLoading is true while a page request is in flight, which stops the scroll listener from
     * sending a second one; canLoadMore turns false once a page comes back empty.
     */
    private var isLoading = false
    private var canLoadMore = true

    /**
     * Zero-based page index sent to the API and raised by one after each response with a body, so
     * after two pages it is 2.
     */
    private var pageNo = 0
    /**
     * Shared by reference with UserAdapter; a null entry at the end is the loading row, never a
     * user.
     */
    private var userList = mutableListOf<UserLiteModel?>()

    private var commentRecyclerView: RecyclerView? = null
    internal var progessbar: RelativeLayout? = null
    private var retryLayout: RelativeLayout? = null
    private var errorTextView: TextView? = null
    private var retryButton: Button? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var useradapter: UserAdapter? = null
    /**
     * A single model; only its noOfLikes is read, for the title and the optimistic count.
     */
    private var feedLiteList: FeedLiteModel? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_like, container, false)
        return view
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments

        if (arguments != null) {
            postId = arguments.getString("postId")
            isLiked = arguments.getBoolean("isLiked")
            // The safe cast gives null when the argument is missing or of another type; the title
            // then reads "(null)" because string concatenation prints null.
            feedLiteList = arguments.getSerializable("feedLiteList") as? FeedLiteModel
        }

        val closeImage= view.findViewById<ImageView>(R.id.closeImage)
        closeImage.setOnClickListener { dismissSheet() }

        val like_title= view.findViewById<TextViewLocalized>(R.id.likeTitle)
        like_title?.text = CommonUtils.getLocalizedString(activity, R.string.like_new) + " (" + feedLiteList?.noOfLikes + ")"

        // State is reset on every view creation, so a re-created view starts again from page 0.
        // userList is replaced before the adapter is built below, so the adapter holds this new
        // list.
        isLoading = false
        canLoadMore = true
        pageNo = 0
        userList = ArrayList()

        commentRecyclerView = view.findViewById(com.browser91.R.id.comment_recyl)
        progessbar = view.findViewById(R.id.rl_progress_bar)
        retryLayout = view.findViewById(R.id.rl_retry)
        errorTextView = view.findViewById(R.id.tv_error_message_retry_layout)
        retryButton = view.findViewById(R.id.btn_retry)
        // Retry starts over: it resets the page to 0, empties the list and hides the error layout
        // before asking for the first page again.
        retryButton?.setOnClickListener {
            pageNo = 0
            userList.clear()
            useradapter?.notifyDataSetChanged()
            progessbar?.visibility = View.VISIBLE
            retryLayout?.visibility = View.GONE
            postId?.let { id -> fetchLikers(id.toLong()) }
        }

        // Paints the button from the isLiked argument before the user can tap it.
        updateLikeStyle()

        view.findViewById<ConstraintLayout>(R.id.bottom_layout)?.setOnClickListener { postId?.let { id -> likeOrUnlike(id.toLong(), !isLiked) } }

        linearLayoutManager = LinearLayoutManager(activity)
        commentRecyclerView?.layoutManager = linearLayoutManager
        useradapter = UserAdapter(activity, userList)
        commentRecyclerView?.adapter = useradapter

        progessbar?.visibility = View.VISIBLE
        // The progress bar stays visible until a callback or the no-network branch hides it.
        postId?.let { id -> fetchLikers(id.toLong()) }

        commentRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolling asks for more pages.
                if (dy > 0) {
                    // Recycle view scrolling downward...
                    if (!isLoading && canLoadMore) {
                        val lastVisiblePosition = linearLayoutManager!!.findLastVisibleItemPosition()

                        // With 20 rows the last index is 19, so the fetch starts once row 19 is on
                        // screen. Any trailing null is removed first, so there is never more than
                        // one loading row.
                        if (lastVisiblePosition >= userList.size - 1) {
                            if (userList.size > 0) {
                                if (userList.get(userList.size - 1) == null) {
                                    userList.removeAt(userList.size - 1)
                                }
                            }

                            // A null entry stands for the loading row at the end of the list
                            userList.add(null)
                            useradapter?.notifyDataSetChanged()
                            postId?.let { id -> fetchLikers(id.toLong()) }
                        }

                    }
                }
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens fully expanded. skipCollapsed means a downward drag hides it instead of
        // stopping at the peek height.
        dialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
            behaviour.isHideable = true
        })

        return dialog
    }

    private fun fetchLikers(postId: Long) {
        // If the fragment is detached, nothing happens and isLoading keeps its value.
        val activity = activity ?: return
        if (AppUtils.isNetworkAvailable(activity.applicationContext)) {
            // Set before the call is enqueued so that scroll events arriving during the request
            // are ignored.
            isLoading = true
            ApiClientFactory.getClient(activity).create(BackendApi::class.java)
                    .getUsersWhoLikedContent(pageNo, postId, true).enqueue(object : Callback<List<UserLiteModel>> {
                        @SuppressLint("RestrictedApi")
                        override fun onFailure(call: Call<List<UserLiteModel>>, throwable: Throwable) {
                            // Callbacks can arrive after the fragment has left its activity; the
                            // UI is only touched while it is still attached.
                            if (this@LikeBottomSheet.activity != null) {
                                isLoading = false
                                progessbar?.visibility = View.GONE
                                // On failure the loading row is removed and pageNo is left as it
                                // was.
                                if (userList.size > 0 && userList[userList.size - 1] == null) {
                                    userList.removeAt(userList.size - 1)
                                    useradapter?.notifyDataSetChanged()
                                }
                                showError(R.string.something_went_wrong, true)
                            }
                        }

                        @SuppressLint("RestrictedApi")
                        override fun onResponse(call: Call<List<UserLiteModel>>, response: Response<List<UserLiteModel>>) {
                            if (this@LikeBottomSheet.activity == null) {
                                return
                            }
                            isLoading = false
                            progessbar?.visibility = View.GONE
                            // A null body, which Retrofit returns for a non-success HTTP response,
                            // shows the error layout with a retry button.
                            val users = response.body()
                            if (users != null) {
                                val userListTemp = ArrayList<UserLiteModel>()
                                userListTemp.addAll(users)
                                // An empty page ends paging. Only an empty first page shows the
                                // no-likes message, and that message has no retry button.
                                if (userListTemp.size == 0) {
                                    canLoadMore = false
                                    if (pageNo == 0) {
                                        showError(R.string.no_like_yet, false)
                                    }
                                }


                                if (userList.size > 0) {
                                    if (userList[userList.size - 1] == null) {
                                        userList.removeAt(userList.size - 1)
                                    }
                                }

                                userList.addAll(userListTemp)
                                // Raised even for an empty page, but by then canLoadMore already
                                // stops further requests.
                                pageNo += 1
                                useradapter?.notifyDataSetChanged()
                            } else {
                                showError(R.string.something_went_wrong, true)
                            }
                        }
                    })
        } else {
            progessbar?.visibility = View.GONE
            showError(R.string.oops_no_internet, true)
        }
    }

    /**
     * Shows the error layout with the given message; canRetry decides whether the retry button is
     * visible. It reads activity with !!, so it must only run while the fragment is attached.
     */
    private fun showError(@StringRes errorMessageRes: Int, canRetry: Boolean) {
        if (canRetry) {
            retryButton?.visibility = View.VISIBLE
        } else {
            retryButton?.visibility = View.GONE
        }

        retryLayout?.visibility = View.VISIBLE
        errorTextView?.text = CommonUtils.getLocalizedSpanned(activity!!, errorMessageRes)
    }

    private fun dismissSheet() {
        dismiss()
    }

    /**
     * isLiked is the state to reach. The count, the title and the parent are updated before the
     * request is sent, so they show the new state whatever the server answers.
     */
    private fun likeOrUnlike(contentId: Long, isLiked: Boolean) {

        if (AppUtils.isNetworkAvailable(activity)) {
            progessbar?.visibility=View.VISIBLE
            val activity = activity!!
            val api = ApiClientFactory.getClient(activity.applicationContext)
                    .create(BackendApi::class.java)
            val likeUnlike: Call<ResponseBody>

            if (isLiked) {
                likeUnlike = api.likeContent(contentId)
                // With 10 likes, liking gives 11 and unliking gives 9; a null count stays null.
                feedLiteList?.noOfLikes=feedLiteList?.noOfLikes?.plus(1)
            } else {
                likeUnlike = api.dislikeContent(contentId)
                feedLiteList?.noOfLikes=feedLiteList?.noOfLikes?.minus(1)
            }
            val like_title= view?.findViewById<TextViewLocalized>(R.id.likeTitle)
            like_title?.text = CommonUtils.getLocalizedString(activity, R.string.like_new) + " (" + feedLiteList?.noOfLikes + ")"

            // When the parent is VideoVerticalDetailFragment, the count is read with !!, so
            // feedLiteList and its noOfLikes must be non-null here.
            val fragment= parentFragment
            if (fragment is VideoVerticalDetailFragment){
                fragment.updateLike(contentId,isLiked,feedLiteList?.noOfLikes!!)

            }
           // The fragment and the target state are passed to LikeResponseCallback, which handles
           // the server's reply.
           likeUnlike.enqueue(LikeResponseCallback(this, isLiked))

        } else {
            // Without a network, only a toast is shown, and the count and the parent are left
            // unchanged.
            progessbar?.visibility=View.GONE
            Toast.makeText(activity,CommonUtils.getLocalizedString(activity,R.string.no_internet_message),Toast.LENGTH_SHORT).show()
        }


    }


    /**
     * Supplies the sheet's style through the theme that BottomSheetDialogFragment uses when it
     * builds its dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    /**
     * Liked shows the orange background with the unliking text, otherwise the green background
     * with the liking text. The view lookups are null-safe, so nothing is drawn before the view
     * exists.
     */
    internal fun updateLikeStyle() {
        if (isLiked) {
            view?.findViewById<ConstraintLayout>(R.id.bottom_layout)?.setBackgroundColor(resources.getColor(R.color.orange_color))
            view?.findViewById<TextViewLocalized>(R.id.txtLikeUnlike)?.text = CommonUtils.getLocalizedString(BrowserApp.getAppContext(), R.string.unliking_video)
        } else {
            view?.findViewById<ConstraintLayout>(R.id.bottom_layout)?.setBackgroundColor(resources.getColor(R.color.green_color))
            view?.findViewById<TextViewLocalized>(R.id.txtLikeUnlike)?.text = CommonUtils.getLocalizedString(BrowserApp.getAppContext(), R.string.liking_video)
        }
    }

}
