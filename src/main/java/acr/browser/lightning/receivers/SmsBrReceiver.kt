package acr.browser.lightning.receivers

import acr.browser.lightning.utils.LocalDB
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

/**
 * Receives the SMS Retriever's SMS_RETRIEVED_ACTION and hands the code found in the message (the
 * first run of as many digits as the stored OTP length) on as a broadcast Intent(FILTER) with the
 * extra "otp", which the sign-in screen writes into its OTP field.
 */
class SmsBrReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) {
            Log.d(TAG, "SmsRetrievalResult status: " + status.statusCode)
            return
        }
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        val matcher = Pattern.compile("\\d{" + LocalDB.getInstance().getOtpLength(context) + "}").matcher(message)
        if (matcher.find()) {
            val otpIntent = Intent(FILTER)
            otpIntent.setPackage(context.packageName)
            otpIntent.putExtra("otp", matcher.group())
            context.sendBroadcast(otpIntent)
        }
    }

    companion object {
        const val TAG = "SmsBrReceiver"
        const val FILTER = "acr.browser.lightning.OTP_RECEIVED"
    }
}
