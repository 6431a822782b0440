/*
 * Runnable that moves the cursor or focus in the authentication fragment's fields by action code,
 * and does nothing once the fragment has no activity. Code 0 puts the cursor after the trimmed
 * et_number text, code 1 focuses et_otp, and code 2 focuses et_refer_code. Other codes throw.
 */
package acr.browser.lightning.registration

import acr.browser.lightning.R
import acr.browser.lightning.customviews.TextInputEditTextLocalized
import android.widget.EditText

class FocusRunnable(
        private val action: Int,
        private val target: AuthenticationFragment
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                if (target.activity != null) {
                    // The cursor index is the trimmed length: for text "98 ", the trimmed length
                    // is 2, so the cursor lands at index 2.
                    target.requireView().findViewById<EditText>(R.id.et_number)
                        .setSelection(target.requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).text.toString().trim().length)
                }
            }

            1 -> {
                if (target.activity != null) {
                    target.view?.findViewById<EditText>(R.id.et_otp)?.requestFocus()
                }
            }

            2 -> {
                if (target.activity != null) {
                    target.requireView().findViewById<EditText>(R.id.et_refer_code).requestFocus()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
