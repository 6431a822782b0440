/*
 * Handles the server's answer to a like or unlike for one LikeBottomSheet. Every outcome that
 * still has an activity hides the progress bar first. Only a response with a body copies isLiked
 * into the sheet and restyles it. An empty body and a network failure show the same localized
 * toast.
 */
package acr.browser.lightning.bottomsheet

import acr.browser.lightning.R
import acr.browser.lightning.utils.CommonUtils
import android.view.View
import android.widget.Toast
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to a like (isLiked true) or an unlike (false): once the server takes it, the sheet's
 * state and its bottom bar follow.
 */
class LikeResponseCallback(private val sheet: LikeBottomSheet, private val isLiked: Boolean) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val activity = sheet.activity ?: return
        sheet.progessbar?.visibility = View.GONE
        if (response.body() != null) {
            // The sheet's state changes only after the server accepts the request, so a failed
            // call leaves the earlier like state on screen.
            sheet.isLiked = isLiked
            sheet.updateLikeStyle()
        } else {
            Toast.makeText(activity, CommonUtils.getLocalizedString(activity, R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val activity = sheet.activity ?: return
        sheet.progessbar?.visibility = View.GONE
        Toast.makeText(activity, CommonUtils.getLocalizedString(activity, R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
}
