package acr.browser.lightning.bottomsheet

import acr.browser.lightning.R
import acr.browser.lightning.customviews.EditTextLocalized
import acr.browser.lightning.model.ContentCommentRequestDTO

/**
 * Runs shortly after a comment is submitted: the text has already been copied into the request,
 * so the input field of the sheet is cleared for the next comment.
 */
class DelayedCommentPost(
    private val sheet: CommentBottomSheet,
    private val commentRequestDTO: ContentCommentRequestDTO,
) : Runnable {

    override fun run() {
        if (sheet.activity == null) return
        sheet.view?.findViewById<EditTextLocalized>(R.id.et_comment)?.setText("")
    }
}
