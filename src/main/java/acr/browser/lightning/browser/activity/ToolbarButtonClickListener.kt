/*
 * One click listener serves several toolbar buttons, and an integer kind picks the action. Kind 0
 * shows the current tab's SSL certificate in a dialog. Kinds 1 to 3 lead to login or to profile
 * editing, kind 4 clears the search field or stops or reloads the page, and kind 5 forwards the
 * click to the ivLogin image. Any other kind throws NullPointerException.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.R
import acr.browser.lightning.dialog.ListDialogs
import acr.browser.lightning.getSslDrawable
import acr.browser.lightning.registration.AuthenticationActivity
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.LocalDB
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.hdodenhof.circleimageview.CircleImageView

class ToolbarButtonClickListener(private val kind: Int, private val activity: BrowserActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Nothing is shown unless there is a current tab that holds a certificate, and the
                // tab's sslState picks the dialog icon.
                activity.tabsManager.currentTab?.run {
                    certificate?.let { certificate ->
                        sslState.let { sslState ->
                            val issuedBy = certificate.issuedBy
                            // The issued-to line shows the organization name but falls back to the
                            // common name when that is null or blank, so an empty organization
                            // shows the common name, which is also the dialog title.
                            val issuedTo = certificate.issuedTo
                            val issueDate = certificate.validNotBeforeDate
                            val expireDate = certificate.validNotAfterDate
                            // Dates use the device's locale date format, taken from the
                            // application context.
                            val dateFormat: java.text.DateFormat = android.text.format.DateFormat.getDateFormat(activity.applicationContext)
                            val inflater = LayoutInflater.from(activity)
                            // The layout is inflated with no parent because setView attaches it to
                            // the dialog.
                            val certificateLayout = inflater.inflate(R.layout.dialog_ssl_info, null, false)
                            (certificateLayout.findViewById<View>(R.id.ssl_layout_issue_by) as TextView).text = issuedBy.cName
                            (certificateLayout.findViewById<View>(R.id.ssl_layout_issue_to) as TextView).text =
                                issuedTo.oName?.takeIf(String::isNotBlank) ?: issuedTo.cName
                            (certificateLayout.findViewById<View>(R.id.ssl_layout_issue_date) as TextView).text =
                                dateFormat.format(issueDate)
                            (certificateLayout.findViewById<View>(R.id.ssl_layout_expire_date) as TextView).text =
                                dateFormat.format(expireDate)

                            val sslDrawable = getSslDrawable(activity, sslState)
                            val builder = AlertDialog.Builder(activity)
                                    .setIcon(sslDrawable)
                                    .setTitle(issuedTo.cName)
                                    .setView(certificateLayout)
                                    .setPositiveButton(R.string.action_ok, null)
                            // show() builds and displays the dialog, and the size is set only
                            // afterwards, on the dialog as shown.
                            val alertDialog = builder.show()
                            ListDialogs.setDialogSize(builder.context, alertDialog)
                        }
                    }
                }
            }
            // When getXmppAuthId returns null, the activity is flagged as awaiting login before
            // the authentication screen opens; otherwise profile editing opens.
            1, 2, 3 -> if (LocalDB.getInstance().getXmppAuthId(activity) == null) {
                BrowserActivity.setAwaitingLogin(activity, true)
                activity.startActivity(Intent(activity, AuthenticationActivity::class.java))
            } else {
                AppUtils.openEditProfile(activity)
            }
            4 -> {
                // A focused search field is cleared instead of acting on the page.
                if (BrowserActivity.getSearchView(activity)?.hasFocus() == true) {
                    BrowserActivity.getSearchView(activity)?.setText("")
                } else {
                    // Progress below 100 means the page is still loading, so the button stops it:
                    // progress 40 stops, and 100 reloads.
                    activity.tabsManager.currentTab?.run {
                        // lightningView is nullable
                        if (progress < 100) {
                            stopLoading()
                        } else {
                            reload()
                        }
                    }
                }
            }
            5 -> {
                // Does nothing if the activity has no ivLogin view.
                activity.findViewById<CircleImageView>(R.id.ivLogin)?.performClick()
            }
            else -> throw NullPointerException()
        }
    }
}
