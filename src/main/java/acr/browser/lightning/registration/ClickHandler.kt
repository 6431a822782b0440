/*
 * Click listener for the authentication fragment's login button, chosen by an action code. Codes 0
 * and 1 run the same steps: if the fragment's isReady flag is set, run ElasticAction.doAction on
 * the button on KitKat and later, clear isReady, and start the login. Any other code throws
 * NullPointerException when clicked.
 */
package acr.browser.lightning.registration

import acr.browser.lightning.R
import acr.browser.lightning.customviews.ElasticAction
import acr.browser.lightning.customviews.TextViewLocalized
import android.os.Build
import android.view.View

class ClickHandler(
        private val action: Int,
        private val target: AuthenticationFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (target.isReady) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ElasticAction.doAction(
                                target.view?.findViewById<TextViewLocalized>(R.id.btnTrueCaller),
                                400,
                                0.9f,
                                0.9f
                        )
                    }
                    // isReady is cleared before login starts, so further taps are ignored until
                    // the fragment sets the flag to true again.
                    target.isReady = false
                    target.startTrueCallerLogin()
                }
            }

            1 -> {
                if (target.isReady) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ElasticAction.doAction(
                                target.view?.findViewById<TextViewLocalized>(R.id.btnTrueCaller),
                                400,
                                0.9f,
                                0.9f
                        )
                    }
                    target.isReady = false
                    target.startTrueCallerLogin()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
