/*
 * Shows a paged list of comments for one post in a bottom sheet and lets a signed-in user add a
 * comment by typing or by speech. onViewCreated reads postId and commentCount from the arguments,
 * wires the views and requests page 0 through loadComments. A scroll listener then asks for
 * further pages while hasMore holds, and marks the pending request with a trailing null entry in
 * comments that the response handlers remove again. A send tap passes through
 * GuestLoginUtils.showLoginSheet and several text checks before submitComment raises the count in
 * a VideoVerticalDetailFragment parent and enqueues the post. addNewComment puts a comment at the
 * top after 500 ms.
 */
package acr.browser.lightning.bottomsheet

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.adapter.VideoCommentAdapter
import acr.browser.lightning.api.ApiClientFactory
import acr.browser.lightning.api.BackendApi
import acr.browser.lightning.customviews.EditTextLocalized
import acr.browser.lightning.customviews.SimpleDividerItemDecoration
import acr.browser.lightning.customviews.TextViewLocalized
import acr.browser.lightning.dialogfragment.SpeechToTextDialogFragment
import acr.browser.lightning.interfaces.SingleStringListener
import acr.browser.lightning.interfaces.StringCallback
import acr.browser.lightning.model.ContentCommentRequestDTO
import acr.browser.lightning.model.VideoCommentResponseModel
import acr.browser.lightning.model.VideoCommentSuperModel
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.CommonUtils
import acr.browser.lightning.utils.GuestLoginUtils
import acr.browser.lightning.utils.LocalDB
import acr.browser.lightning.utils.UtilityMethods
import acr.browser.lightning.videoVerticalFeeds.VideoVerticalDetailFragment
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements SingleStringListener so that SpeechToTextDialogFragment can return recognised text
 * through onResult.
 */
class CommentBottomSheet : BottomSheetDialogFragment(), SingleStringListener {
    private var commentAdapter: VideoCommentAdapter? = null
    /**
     * Set before a request is enqueued and cleared in both callbacks, so the scroll listener
     * cannot start a second page request while one is pending.
     */
    private var isLoading = false
    /**
     * Becomes false once a page comes back empty, and from then on scrolling loads nothing more.
     */
    private var hasMore = false
    /**
     * Zero-based page number sent to the server. It is incremented only after a page parses, so a
     * retry asks again for the page that failed.
     */
    private var currentPage = 0
    private var postId: String? = null

    private var progressLayout: RelativeLayout? = null
    private var retryLayout: RelativeLayout? = null

    private var errorMessageView: TextView? = null
    private var retryButton: Button? = null
    private var layoutManager: LinearLayoutManager? = null

    private var commentCount: Long = 0
    /**
     * The same list instance is handed to the adapter, so the changes made here show up once a
     * notify call follows. Its last entry may be null, which stands for a loading row.
     */
    private val comments: MutableList<VideoCommentSuperModel?> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_commants, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Guests get no input bar, so they can read comments but cannot type or dictate one.
        if (LocalDB.getInstance().getIsGuestLogin(BrowserApp.getAppContext())) {
            // Ocultar la barra inferior para invitados
            requireView().findViewById<ConstraintLayout>(R.id.bottom_layout)?.visibility = View.GONE
        }
        // Without arguments postId stays null and commentCount stays 0.
        arguments?.let {
            postId = it.getString("postId")
            commentCount = it.getLong("commentCount")
        }

        // Configurar el botón de cerrar
        val closeButton = requireView().findViewById<ImageView>(R.id.closeImage)
        closeButton.setOnClickListener { dismiss() }

        // Paging state is reset each time the view is created, so a recreated view starts again
        // from page 0.
        isLoading = false
        hasMore = true
        currentPage = 0

        // With commentCount 12 the title becomes the localized comments label followed by " (12)".
        requireView().findViewById<TextViewLocalized>(R.id.commentTitle)?.text = (CommonUtils.getLocalizedString(activity, R.string.comments) + " (" + commentCount + ")")

        progressLayout = view.findViewById(R.id.rl_progress_bar)
        retryLayout = view.findViewById(R.id.rl_retry)
        errorMessageView = view.findViewById(R.id.tv_error_message_retry_layout)
        retryButton = view.findViewById(R.id.btn_retry)
        // Hides the error panel, shows the spinner and requests currentPage again, which is still
        // the page that failed.
        retryButton?.setOnClickListener {
            retryLayout?.visibility = View.GONE
            progressLayout?.visibility = View.VISIBLE
            loadComments()
        }

        layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.comment_recyl)?.layoutManager = layoutManager
        commentAdapter = VideoCommentAdapter(activity, comments)
        requireView().findViewById<RecyclerView>(R.id.comment_recyl)?.addItemDecoration(
            SimpleDividerItemDecoration(resources.getDrawable(R.drawable.divider_light_gray)),
        )
        requireView().findViewById<RecyclerView>(R.id.comment_recyl)?.adapter = commentAdapter

        // The spinner is shown before the first request, and the response, failure or offline
        // branch hides it.
        progressLayout?.visibility = View.VISIBLE

        loadComments()

        requireView().findViewById<RecyclerView>(R.id.comment_recyl)?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls (dy > 0) can trigger a page load.
                    if (dy > 0) {
                        // With 20 entries, indices run 0 to 19. Once the last visible position
                        // reaches 19 and no request is pending, the next page is requested.
                        if (!isLoading && hasMore && layoutManager!!.findLastVisibleItemPosition() >= comments.size - 1) {
                            // Si la posición del último elemento visible es mayor o igual al
                            // último índice de la lista
                            if (comments.size > 0 && comments[comments.size - 1] == null) {
                                comments.removeAt(comments.size - 1)
                            }

                            comments.add(null)
                            commentAdapter?.notifyDataSetChanged()
                            loadComments()
                        }
                    }
                }
            },
        )

        // Configurar el botón de enviar y el de micrófono
        requireView().findViewById<EditTextLocalized>(R.id.et_comment).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Shows send while the field has text and the mic while it is empty, in the
                    // same spot.
                    if (s.isNotEmpty()) {
                        requireView().findViewById<ImageView>(R.id.btn_send).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_mic).visibility = View.INVISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.btn_send).visibility = View.INVISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_mic).visibility = View.VISIBLE
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        requireView().findViewById<ImageView>(R.id.iv_mic)?.setOnClickListener { startSpeechToText() }
        requireView().findViewById<ImageView>(R.id.btn_send)?.setOnClickListener {
            // The checks and the send run only inside the onUrl callback passed to showLoginSheet,
            // not straight from the click.
            GuestLoginUtils.showLoginSheet(
                activity, "guest_comment_send",
                object : StringCallback {
                    override fun onUrl(url: String?) {
                        if (activity == null) return

                        // A true result from checkWordsSize means the text is too long. This check
                        // comes before the word check.
                        if (AppUtils.checkWordsSize(requireView().findViewById<EditTextLocalized>(R.id.et_comment).text.toString().trim())) {
                            Toast.makeText(activity,
                                CommonUtils.getLocalizedString(activity, R.string.message_to_big),
                                Toast.LENGTH_SHORT,
                            ).show()
                        } else {
                            // A true result from checkWords blocks the send with the
                            // message_cant_send toast.
                            if (!AppUtils.checkWords(activity,
                                    requireView().findViewById<EditTextLocalized>(R.id.et_comment).text.toString().trim(),
                                )
                            ) {
                                // Trimming every char up to ' ' also removes control characters,
                                // so text made only of spaces, tabs or newlines gets the
                                // post_valid_comment toast.
                                if (requireView().findViewById<EditTextLocalized>(R.id.et_comment).text.toString().trim { it <= ' ' }.isNotEmpty()) {
                                    submitComment()
                                } else {
                                    Toast.makeText(activity,
                                        CommonUtils.getLocalizedString(activity, R.string.post_valid_comment),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                }
                            } else {
                                Toast.makeText(activity,
                                    CommonUtils.getLocalizedString(activity, R.string.message_cant_send),
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                        }
                    }
                },
            )
        }
    }

    private fun loadComments() {
        if (activity == null) {
            return
        }

        // When offline no request is made; the spinner is hidden and the error panel shows with a
        // retry button.
        if (AppUtils.isNetworkAvailable(activity!!.applicationContext)) {
            isLoading = true

            val apiService =
                ApiClientFactory
                    .getClient(activity)
                    .create(BackendApi::class.java)
            // Asks for the page with index currentPage of comments for this post.
            apiService.getContentComments(postId?.toLong(), currentPage)
                .enqueue(
                    object : Callback<ResponseBody?> {
                        override fun onFailure(
                            call: Call<ResponseBody?>,
                            t: Throwable,
                        ) {
                            // A callback that arrives after the fragment has detached does
                            // nothing.
                            if (activity == null) {
                                return
                            }
                            isLoading = false
                            progressLayout?.visibility = View.GONE
                            // Errors are shown only for the first page. A later page that fails
                            // leaves the loaded comments in place.
                            if (currentPage == 0) {
                                showErrorMessage(R.string.something_went_wrong, true)
                            }
                        }

                        override fun onResponse(
                            call: Call<ResponseBody?>,
                            response: Response<ResponseBody?>,
                        ) {
                            if (activity == null) {
                                return
                            }

                            progressLayout?.visibility = View.GONE
                            isLoading = false

                            // On a successful response the body string is parsed with Gson into a
                            // VideoCommentResponseModel, whose comment list becomes this page.
                            if (response.body() != null) {
                                try {
                                    val list: MutableList<VideoCommentSuperModel?> =
                                        ArrayList()
                                    val gson = Gson()

                                    val commentResponseModel =
                                        gson.fromJson(response.body()!!.string(), VideoCommentResponseModel::class.java)

                                    list.addAll(commentResponseModel.videoCommentSuperModels)
                                    // An empty page ends paging. On page 0 it shows "no comments
                                    // yet" with the retry button hidden, since retrying would not
                                    // help.
                                    if (list.size == 0) {
                                        hasMore = false
                                        if (currentPage == 0) {
                                            showErrorMessage(R.string.no_comments_yet, false)
                                        }
                                    }
                                    // The loading row is removed before the page is appended, so
                                    // it never ends up between two pages of comments.
                                    if (comments.size > 0 && comments[comments.size - 1] == null) {
                                        comments.removeAt(comments.size - 1)
                                    }
                                    comments.addAll(list)
                                    // Incremented only on success. After pages 0 and 1 have
                                    // loaded, the next scroll asks for page 2.
                                    currentPage++
                                    commentAdapter?.notifyDataSetChanged()
                                } catch (e: Exception) {
                                    // A parse failure removes the loading row, keeps currentPage
                                    // unchanged, and offers a retry only when nothing has loaded
                                    // yet.
                                    e.printStackTrace()
                                    if (comments.size > 0 && comments[comments.size - 1] == null) {
                                        comments.removeAt(comments.size - 1)
                                        commentAdapter?.notifyDataSetChanged()
                                    }
                                    if (currentPage == 0) {
                                        showErrorMessage(R.string.something_went_wrong, true)
                                    }
                                }
                            } else {
                                // With an error body the response goes to
                                // AppUtils.handleErrorBody. Without one a generic message with a
                                // retry button appears.
                                if (response.errorBody() != null) {
                                    AppUtils.handleErrorBody(activity, response)
                                    progressLayout?.visibility = View.GONE
                                } else {
                                    showErrorMessage(R.string.something_went_wrong, true)
                                    progressLayout?.visibility = View.GONE
                                }
                            }
                        }
                    },
                )
        } else {
            progressLayout?.visibility = View.GONE
            showErrorMessage(R.string.oops_no_internet, true)
        }
    }

    private fun startSpeechToText() {
        // This fragment is set as the dialog's listener, so recognised text comes back in
        // onResult.
        val speechDialog = SpeechToTextDialogFragment()
        speechDialog.listener = this
        speechDialog.show(activity!!.supportFragmentManager, "speechToText")
    }

    override fun onResult(text: String) {
        if (!TextUtils.isEmpty(text)) {
            // Non-empty recognised text fills the field and clicks send. It goes through the same
            // login sheet and checks as a manual tap.
            requireView().findViewById<EditTextLocalized>(R.id.et_comment).setText(text)
            // Simular el clic en el botón de enviar
            requireView().findViewById<ImageView>(R.id.btn_send).performClick()
        }
    }

    // Mostrar la hoja expandida por completo
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(
                    R.id.design_bottom_sheet,
                )
            // BottomSheetBehavior is looked up on the Material design_bottom_sheet container,
            // which only exists once the dialog is shown.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it rather than leaving it at
            // the peek height.
            behavior.skipCollapsed = true
            behavior.isHideable = true
        }
        return dialog
    }

    private fun showErrorMessage(
        @StringRes errorMessageResId: Int,
        actionable: Boolean,
    ) {
        // The actionable flag decides only whether the retry button shows. The panel itself and
        // its message appear in both cases.
        if (actionable) {
            retryButton?.visibility = View.VISIBLE
        } else {
            retryButton?.visibility = View.GONE
        }
        retryLayout?.visibility = View.VISIBLE
        errorMessageView?.text =
            CommonUtils.getLocalizedSpanned(activity!!, errorMessageResId)
    }

    private fun submitComment() {
        // Leaves when detached. When offline it shows a toast, and when postId is null it does
        // nothing at all.
        if (activity == null) {
            return
        }

        if (AppUtils.isNetworkAvailable(activity)) {
            if (postId != null) {
                val commentRequestDTO = ContentCommentRequestDTO()
                // The text is trimmed the same way as in the check before submitComment is called.
                commentRequestDTO.comment =
                    view?.findViewById<EditTextLocalized>(R.id.et_comment)?.text.toString().trim { it <= ' ' }
                commentRequestDTO.postId = postId?.toLong()

                val apiService =
                    ApiClientFactory
                        .getClient(
                            activity!!.applicationContext,
                        ).create(BackendApi::class.java)
                val handler = Handler()
                // A DelayedCommentPost holding this fragment and the request is scheduled to run
                // after 500 ms, and the keyboard is hidden.
                handler.postDelayed(DelayedCommentPost(this, commentRequestDTO), 500)
                UtilityMethods.hideSoftKeyboard(activity)

                // The parent receives the raised commentCount before postComment is even enqueued,
                // so it sees the higher count whatever the server answers.
                if (this.parentFragment is VideoVerticalDetailFragment) {
                    (this.parentFragment as VideoVerticalDetailFragment).updateComments(
                        postId!!.toLong(),
                        ++commentCount,
                    )
                }

                // The post is enqueued with a CommentPostCallback that holds a reference to this
                // fragment.
                apiService.postComment(commentRequestDTO).enqueue(CommentPostCallback(this))
            }
        } else {
            Toast
                .makeText(
                    activity,
                    CommonUtils.getLocalizedString(activity,
                        R.string.no_internet_message),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    fun addNewComment(videoCommentSuperModel: VideoCommentSuperModel) {
        // A non-null retryLayout shows that onViewCreated has run, so the list and adapter are in
        // place before an insert.
        if (activity != null && retryLayout != null) {
            val handler = Handler()
            handler.postDelayed(
                {
                    // The check is repeated because the fragment may have detached during the 500
                    // ms delay.
                    if (activity == null) return@postDelayed
                    // The new comment goes in at index 0, above every loaded page.
                    comments.add(0, videoCommentSuperModel)
                    commentAdapter?.notifyItemInserted(0)
                    commentAdapter?.notifyItemChanged(1)
                    commentAdapter?.notifyItemChanged(0)
                    commentAdapter?.notifyDataSetChanged()
                },
                500,
            )
            // The panel is hidden at once, so a "no comments yet" message clears as soon as a
            // comment arrives.
            retryLayout?.visibility = View.GONE
        }
    }

    /**
     * Uses BottomSheetDialogTheme as the sheet's dialog theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
