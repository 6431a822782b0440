/*
 * Handles taps on notification actions. It reads the action, notification id, file path and share
 * text from the intent's extras, then opens a chooser to view or share the file as video through
 * the app's FileProvider. Senders must put the path under filePathKey. Any other action only
 * cancels the notification.
 */
package acr.browser.lightning.receivers

import acr.browser.lightning.BrowserApp
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File

class NotifActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val nm = BrowserApp.getInstance()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (intent == null || context == null) return

        val action = intent.getStringExtra("ACTION")
        // If NOTIF_ID is missing, this is -1, and that value is still passed to cancel at the end.
        val notificationId = intent.getIntExtra("NOTIF_ID", -1)
        val filePath = intent.getStringExtra(filePathKey)
        val shareMsg = intent.getStringExtra("SHARE_MSG")

        if (action == Intent.ACTION_VIEW) {
            val contentUri = BrowserApp.getInstance()?.let {
                val file = File(filePath!!)
                // The authority is the package name plus ".provider" and must match a provider
                // declared for this app; getUriForFile throws if the file lies outside that
                // provider's configured paths.
                FileProvider.getUriForFile(it, context.applicationContext.packageName + ".provider", file)
            }
            val viewIntent = Intent(Intent.ACTION_VIEW, contentUri).apply {
                // setType alone would clear the data URI, so both are set together
                setDataAndType(contentUri, "video/*")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(viewIntent, "Open via")
            // A receiver's context is not an Activity, so the chooser also needs NEW_TASK before
            // it can be started from here.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)

        } else if (action == Intent.ACTION_SEND) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            val contentUri = BrowserApp.getInstance()?.let {
                val file = File(filePath!!)
                FileProvider.getUriForFile(it, context.applicationContext.packageName + ".provider", file)
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.type = "video/*"

            // isEmpty treats null and "" alike, so EXTRA_TEXT is only added when there is real
            // text.
            if (!TextUtils.isEmpty(shareMsg)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg)
            }
            val chooser = Intent.createChooser(shareIntent, "Share to")
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }
        nm.cancel(notificationId)
    }

    companion object {
        @JvmStatic
        val filePathKey = "FILE_PATH"
    }
}
