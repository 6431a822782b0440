/*
 * Cancels the notification with the fixed id 1988 on any broadcast and ignores the intent, so it
 * only has an effect if that notification was posted under the same id.
 */
package acr.browser.lightning.receivers

import acr.browser.lightning.BrowserApp
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationCancelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val manager = BrowserApp.getInstance()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(1988)
    }
}
