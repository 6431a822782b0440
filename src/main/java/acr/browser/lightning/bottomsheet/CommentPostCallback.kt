/*
 * Handles the answer to one comment post for a given CommentBottomSheet. A success body is parsed
 * with Gson and handed to addNewComment, an error body goes to AppUtils.handleErrorBody, and a
 * transport failure shows a localized toast. Both methods return early when the sheet has no
 * activity.
 */
package acr.browser.lightning.bottomsheet

import acr.browser.lightning.R
import acr.browser.lightning.model.VideoCommentSuperModel
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.CommonUtils
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to a posted comment: the stored comment comes back under "data" and is put at the top of
 * the sheet's list.
 */
class CommentPostCallback(private val sheet: CommentBottomSheet) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val activity = sheet.activity ?: return
        val body = response.body()
        if (body != null) {
            try {
                val gson = Gson()
                // body.string() consumes the response stream, so it can be read only once. A body
                // that is not a JSON object makes Gson throw, and the catch below only prints the
                // trace, without telling the user.
                val data = gson.fromJson(body.string(), JsonObject::class.java).get("data")
                sheet.addNewComment(gson.fromJson(data, VideoCommentSuperModel::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (response.errorBody() != null) {
            // Reached when there is no success body. If the error body is also absent, the
            // response is dropped without any message.
            AppUtils.handleErrorBody(activity, response)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val activity = sheet.activity ?: return
        Toast.makeText(activity, CommonUtils.getLocalizedString(activity, R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
}
