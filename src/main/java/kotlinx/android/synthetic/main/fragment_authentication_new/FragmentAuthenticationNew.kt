/*
 * Extension properties on Fragment that look up each view again on every read, with no caching.
 * Each getter asserts with view!! that the fragment has a view, so reading one before onCreateView
 * or after onDestroyView throws NullPointerException.
 */
package kotlinx.android.synthetic.main.fragment_authentication_new

import acr.browser.lightning.R
import acr.browser.lightning.customviews.TextInputEditTextLocalized
import acr.browser.lightning.customviews.TextViewLocalized
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

// The views of layout fragment_authentication_new that AuthenticationFragment reads by their ids,
// as the kotlin-android-extensions plugin gave them.

val Fragment.cl: ConstraintLayout get() = view!!.findViewById(R.id.cl)
val Fragment.et_number: TextInputEditTextLocalized get() = view!!.findViewById(R.id.et_number)
val Fragment.til_language: TextInputLayout get() = view!!.findViewById(R.id.til_language)
val Fragment.text_change_language: TextViewLocalized get() = view!!.findViewById(R.id.text_change_language)
/**
 * A ConstraintLayout Group applies its visibility to every view it references, so one toggle shows
 * or hides several views at once.
 */
val Fragment.group_refer_code: Group get() = view!!.findViewById(R.id.group_refer_code)
val Fragment.group_otp_submit_btn: Group get() = view!!.findViewById(R.id.group_otp_submit_btn)
val Fragment.text_otp: TextViewLocalized get() = view!!.findViewById(R.id.text_otp)
val Fragment.tv_next: TextViewLocalized get() = view!!.findViewById(R.id.tv_next)
val Fragment.progress_bar_done: ProgressBar get() = view!!.findViewById(R.id.progress_bar_done)
