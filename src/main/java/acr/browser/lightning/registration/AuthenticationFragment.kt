/*
 * Runs a phone-number sign-in screen. When hosted in AuthenticationActivity it first loads a
 * language list, then asks for a 10-digit number, requests an OTP, fills the OTP from SMS
 * Retriever broadcasts and submits it encrypted; a TrueSDK profile login is offered beside it.
 * onViewCreated works out the referral source (deep link or install referrer), sets up TrueSDK
 * visibility, and posts setupViews followed by requestVerificationOrSignIn 200 ms later. Network
 * calls share the requestInProgress guard, OTP requests are capped by resendAttempts against
 * maxResendAttempts, and referralCode and referrerModel travel into the requests. The companion
 * exposes private members as static functions for code outside the class, and the helper objects
 * built here are each given the fragment itself.
 */
package acr.browser.lightning.registration

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.activity.TermsConditionsWebViewActivity
import acr.browser.lightning.adapter.LanguageAdapter
import acr.browser.lightning.api.ApiClientFactory
import acr.browser.lightning.api.BackendApi
import acr.browser.lightning.customviews.TextInputEditTextLocalized
import acr.browser.lightning.customviews.TextViewLocalized
import acr.browser.lightning.interfaces.StringCallback
import acr.browser.lightning.model.DeepLinkModel
import acr.browser.lightning.model.EncModel
import acr.browser.lightning.model.Language
import acr.browser.lightning.model.OTPModel
import acr.browser.lightning.model.PlayInstallReferrerModelCustom
import acr.browser.lightning.model.UserVerifiedViaTCDTO
import acr.browser.lightning.model.VerifiedVia
import acr.browser.lightning.receivers.SmsBrReceiver
import acr.browser.lightning.utils.AppDialogs
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.AppUtilsKottlin
import acr.browser.lightning.utils.AuthenticateUtil
import acr.browser.lightning.utils.CommonUtils
import acr.browser.lightning.utils.Encryptor
import acr.browser.lightning.utils.GuestLoginUtils
import acr.browser.lightning.utils.LocalDB

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TrueSDK
import com.truecaller.android.sdk.TrueSdkScope

import kotlinx.android.synthetic.main.fragment_authentication_new.*

import java.util.ArrayList
import java.util.Locale

/**
 * The two GoogleApiClient interfaces are implemented because setupViews passes this fragment to
 * addConnectionCallbacks and enableAutoManage; the three overrides near the end of the class are
 * empty.
 */
class AuthenticationFragment : Fragment(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Holds the running OtpCountDownTimer. startResendTimer cancels any previous timer before
     * replacing it, and the guest-login path in completeGuestLogin cancels it too.
     */
    private var eventTimer: CountDownTimer? = null
    /**
     * Passed unchanged into both authenticateApiCall calls, for phone and for TrueSDK login; it is
     * written only through the companion's setReferrerModel.
     */
    private var referrerModel: PlayInstallReferrerModelCustom? = null
    /**
     * Latch for showErrorDialog: once a dialog is shown, later calls return at once until
     * setErrorDialogShown(false) clears it.
     */
    private var errorDialogShown = false
    private var installReferrerClient: InstallReferrerClient? = null
    private var deepLinkModel: DeepLinkModel? = null
    /**
     * Set to true by submitOtp and requestOtpVerification before they enqueue a call and reset
     * here only on the offline branch; clearing it after a response goes through the companion's
     * setRequestInProgress.
     */
    private var requestInProgress = false
    private var progressLayout: RelativeLayout? = null
    private var retryLayout: RelativeLayout? = null
    private var retryButton: Button? = null
    private var retryMessage: TextView? = null
    private var languageAdapter: LanguageAdapter? = null
    private var languageDialog: BottomSheetDialog? = null
    private var languageRecyclerView: RecyclerView? = null
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Created in setupViews and bound to et_number, so it stays null until the delayed setup has
     * run; every use checks for null first.
     */
    private var keyboardHelper: KeyboardHelper? = null
    /**
     * Public readiness flag; the code in this class only sets it to true, in each TrueSDK callback
     * outcome and when TrueSDK is not usable in startTrueCallerLogin.
     */
    var isReady = true
    /**
     * Becomes true only after the hint picker intent launches successfully, and false again when
     * its result arrives or the launch throws; readable through isHintRequested.
     */
    private var hintRequested = false
    /**
     * Comes from the deep link's rCode or from a server lookup by refererId in fetchReferralCode,
     * and is copied into et_refer_code whenever the referral group is shown.
     */
    private var referralCode: String? = null
    private var closeButton: ImageView? = null
    private var orLineLayout: FrameLayout? = null
    private var trueCallerButtonUpper: TextView? = null
    /**
     * Incremented by each startResendTimer call, so an attempt is counted when its countdown
     * starts. It is compared with maxResendAttempts (5): after five timers have started, the next
     * OTP request or resend tap shows the max_attempts_done alert instead.
     */
    private var resendAttempts = 0

    init {
        // Display names of the supported languages in their own scripts
        val languageNames = ArrayList<String>()
        languageNames.add("English")
        languageNames.add("\u09ac\u09be\u0982\u09b2\u09be")
        languageNames.add("\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0")
        languageNames.add("\u0939\u093f\u0902\u0926\u0940")
        languageNames.add("\u0c95\u0ca8\u0ccd\u0ca8\u0ca1")
        languageNames.add("\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02")
        languageNames.add("\u092e\u0930\u093e\u0920\u0940")
        languageNames.add("\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40")
        languageNames.add("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd")
        languageNames.add("\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41")
        languageNames.add("\u0627\u0631\u062f\u0648")
    }

    private val maxResendAttempts = 5
    private var smsRetrieverClient: SmsRetrieverClient? = null
    private var smsReceiver: SmsBrReceiver? = null
    /**
     * Registered in onStart for SmsBrReceiver.FILTER. It copies the "otp" extra into et_otp, and
     * that setText fires otpTextWatcher, which can submit automatically. It returns early when the
     * fragment has no view, and intent.extras!! throws if the broadcast carries no extras.
     */
    private val smsBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (context == null) return
            val et_otp = view?.findViewById<TextInputEditTextLocalized>(R.id.et_otp)
                ?: return
            val bundle = intent.extras!!
            val otpFetched = bundle.getString("otp")
            // A null or empty extra is ignored, so an OTP the user has already typed is not wiped.
            if (!TextUtils.isEmpty(otpFetched)) {
                et_otp.setText(otpFetched)
            }
        }
    }
    /**
     * When true, the next change to the phone field only clears this flag and skips validation and
     * the OTP request once.
     */
    private var hintPickerShown = false
    /**
     * On each phone-field change the trimmed text is checked. For example "5123456789" (10 digits,
     * first digit not 6-9) shows the invalid-number error; "98765" clears any error and waits;
     * "9876543210" clears the error, hides every TrueSDK entry point and the "or" divider, then
     * calls requestOtpVerification(PHONE).
     */
    private val phoneTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (activity == null) {
                return
            }
            if (hintPickerShown) {
                hintPickerShown = false
            } else {
                val mobNum = s.toString().trim()
                if (mobNum.length == 10 && !hasMobilePrefix()) {
                    showPhoneNumberError()
                } else {
                    val til_phone =
                        requireView().findViewById<TextInputLayout>(R.id.til_enter_number)
                    til_phone.isErrorEnabled = false
                    val text_phone =
                        requireView().findViewById<TextViewLocalized>(R.id.text_enter_number)
                    text_phone.visibility = View.VISIBLE
                    // Only exactly 10 characters trigger the request; an 11th character falls into
                    // this branch, clears the error and requests nothing.
                    if (mobNum.length == 10) {
                        trueCallerButtonUpper?.visibility = View.GONE
                        orLineLayout?.visibility = View.GONE
                        requireView().findViewById<TextViewLocalized>(R.id.btnTrueCaller).visibility =
                            View.GONE
                        requireView().findViewById<TextViewLocalized>(R.id.tvOr).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.viewLeftLine).visibility = View.GONE
                        requireView().findViewById<View>(R.id.viewRightLine).visibility = View.GONE
                        requestOtpVerification(VerifiedVia.PHONE)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    /**
     * When the OTP length equals the length stored in LocalDB, the keyboard is hidden and, if the
     * referral field layout is GONE, tv_next is clicked to submit at once; while the referral
     * field is shown the user must press next. Any change clears the OTP error.
     */
    private val otpTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (activity == null) {
                return
            }
            // Comparing with the stored length means a 4-character OTP completes only when
            // getOtpLength returns 4; if the user types past it, the length no longer matches and
            // nothing is submitted.
            if (s.toString().length == LocalDB.getInstance().getOtpLength(activity)) {
                AppUtils.hideKeyboard(requireActivity())
                val referCodeLayout = requireView().findViewById<TextInputLayout>(R.id.til_refer_code)
                if (referCodeLayout.visibility == View.GONE) {
                    requireView().findViewById<TextViewLocalized>(R.id.tv_next).performClick()
                }
            }
            hideOtpError()
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    /**
     * Read by code outside the class only through getInstallReferrerKey.
     */
    private val referrerKey = "install_referrer"
    /**
     * Given to TrueSdkScope in onViewCreated. A shared profile goes on to verifyWithTrueCaller,
     * which sends it to the backend; failures only show a toast and log an event.
     */
    private val trueCallerCallback: ITrueCallback = object : ITrueCallback {
        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            // isReady is set back to true on every Truecaller outcome, success, failure or
            // verification required.
            isReady = true
            BrowserApp.logEvent("truecaller_login_success")
            verifyWithTrueCaller(trueProfile)
        }

        override fun onFailureProfileShared(trueError: TrueError) {
            // A detached fragment returns here before isReady is reset, unlike the other two
            // callbacks.
            if (activity == null) {
                return
            }
            isReady = true
            // Each listed errorType gets its own localized toast, with 4 and 10 sharing one
            // message; all but type 1 also log an analytics event. Any other errorType shows
            // nothing and only leaves isReady true.
            if (trueError.errorType == 1) {
                Toast.makeText(
                    activity,
                    CommonUtils.getLocalizedString(
                        requireActivity(),
                        R.string.network_failure
                    ), Toast.LENGTH_SHORT
                ).show()
            } else if (trueError.errorType == 2) {
                Toast.makeText(
                    activity,
                    CommonUtils.getLocalizedString(
                        requireActivity(),
                        R.string.user_press_back
                    ), Toast.LENGTH_SHORT
                ).show()
                BrowserApp.logEvent("truecaller_failed_user_presses_back")
            } else if (trueError.errorType == 3) {
                Toast.makeText(
                    activity,
                    CommonUtils.getLocalizedString(
                        requireActivity(),
                        R.string.incorrect_partner_key
                    ), Toast.LENGTH_SHORT
                ).show()
                BrowserApp.logEvent("truecaller_failed_incorrect_partner_key")
            } else if (trueError.errorType == 4 || trueError.errorType == 10) {
                Toast.makeText(
                    activity,
                    CommonUtils.getLocalizedString(
                        requireActivity(),
                        R.string.user_not_verified_on_truecaller
                    ), Toast.LENGTH_SHORT
                ).show()
                BrowserApp.logEvent("truecaller_failed_user_not_verified")
            } else if (trueError.errorType == 5) {
                Toast.makeText(
                    activity,
                    CommonUtils.getLocalizedString(
                        requireActivity(),
                        R.string.truecaller_app_internal_error
                    ), Toast.LENGTH_SHORT
                ).show()
                BrowserApp.logEvent("truecaller_failed_app_internal_error")
            } else if (trueError.errorType == 13) {
                Toast.makeText(
                    activity,
                    CommonUtils.getLocalizedString(
                        requireActivity(),
                        R.string.user_pressed_back_while_verification_process
                    ), Toast.LENGTH_SHORT
                ).show()
                BrowserApp.logEvent("truecaller_failed_user_press_back_while_verification")
            } else if (trueError.errorType == 14) {
                Toast.makeText(
                    activity,
                    CommonUtils.getLocalizedString(
                        requireActivity(),
                        R.string.user_skip_another_number
                    ), Toast.LENGTH_SHORT
                ).show()
                BrowserApp.logEvent("truecaller_failed_user_press_skip")
            }
        }

        override fun onVerificationRequired() {
            Log.d("trueCaller", "onVerificationRequired ")
            isReady = true
        }
    }
    /**
     * Replaced wholesale through setLanguageList and read by setupLanguages to build the adapter.
     */
    private var languageList: ArrayList<Language> = ArrayList()

    /**
     * The error is shown on the TextInputLayout and the helper label above it is hidden so the two
     * do not appear together; hideOtpError and the phone watcher's else branch undo this.
     */
    private fun showPhoneNumberError() {
        val til_phone = requireView().findViewById<TextInputLayout>(R.id.til_enter_number)
        til_phone.isErrorEnabled = true
        val text_phone = requireView().findViewById<TextViewLocalized>(R.id.text_enter_number)
        text_phone.visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.til_enter_number).error =
            CommonUtils.getLocalizedString(requireActivity(), R.string.invalid_phone_number)
    }

    /**
     * Same pattern as showPhoneNumberError for the OTP field; hideOtpError, called on every OTP
     * text change, restores the label and clears the error.
     */
    private fun showOtpError() {
        val til_otp = requireView().findViewById<TextInputLayout>(R.id.til_otp)
        til_otp.isErrorEnabled = true
        val text_otp = requireView().findViewById<TextViewLocalized>(R.id.text_otp)
        text_otp.visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.til_otp).error =
            CommonUtils.getLocalizedString(requireActivity(), R.string.invalid_otp)
    }

    /**
     * Counts one OTP attempt, shows timerText and makes the resend caption INVISIBLE, which keeps
     * its space in the layout, while the countdown runs.
     */
    private fun startResendTimer() {
        resendAttempts++
        val textTimer = requireView().findViewById<TextView>(R.id.timerText)
        textTimer.visibility = View.VISIBLE
        val tvResendCaption = requireView().findViewById<TextViewLocalized>(R.id.tv_resend_code)
        tvResendCaption.visibility = View.INVISIBLE
        // Cancelling the old timer first stops two countdowns from updating the same views at
        // once.
        try {
            if (eventTimer != null) {
                eventTimer!!.cancel()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // 1000 * 60 is an Int multiplied by 2L, so the duration is the Long 120000 ms (two
        // minutes), ticking every 1000 ms.
        eventTimer = OtpCountDownTimer(
            this,
            1000 * 60 * 2.toLong(),
            1000.toLong()
        )
        eventTimer!!.start()
    }

    /**
     * Public entry for TrueSDK login. The SDK locale is set from the stored language code before
     * getUserProfile, and the result comes back through trueCallerCallback. When the SDK is not
     * usable, isReady is reset and an install alert is shown; nothing happens while detached.
     */
    fun startTrueCallerLogin() {
        if (activity != null) {
            if (TrueSDK.getInstance().isUsable) {
                val locale = Locale(
                    LocalDB.getInstance().getLanguage(requireActivity()).language_code
                )
                TrueSDK.getInstance().setLocale(locale)
                TrueSDK.getInstance().getUserProfile(requireActivity())
            } else {
                isReady = true
                AppDialogs.displayAlert(
                    activity,
                    CommonUtils.getLocalizedString(requireActivity(), R.string.alert_message),
                    CommonUtils.getLocalizedString(requireActivity(), R.string.install_truecaller_app_firstly)
                )
            }
        }
    }

    /**
     * Reads et_number itself rather than taking an argument, and accepts only a first digit of 9,
     * 8, 7 or 6. For example "7012345678" returns true, "0123456789" false, and an empty field
     * false.
     */
    private fun hasMobilePrefix(): Boolean {
        return (et_number.text.toString().startsWith("9") || et_number.text.toString()
            .startsWith("8") || et_number.text.toString()
            .startsWith("7") || et_number.text.toString().startsWith("6"))
    }

    private fun hideOtpError() {
        val til_otp = requireView().findViewById<TextInputLayout>(R.id.til_otp)
        til_otp.isErrorEnabled = false
        val text_otp = requireView().findViewById<TextViewLocalized>(R.id.text_otp)
        text_otp.visibility = View.VISIBLE
    }

    /**
     * Fills otp_sent_on_number_msg with whatever et_number holds now, so it must run after the
     * number has been placed in the field, as showPhoneStep does.
     */
    private fun setOtpSentText() {
        val text_phone = requireView().findViewById<TextViewLocalized>(R.id.text_enter_number)
        val text = String.format(
            CommonUtils.getLocalizedString(requireActivity(), R.string.otp_sent_on_number_msg),
            requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).text?.toString()
        )
        text_phone.text = text
    }

    /**
     * Runs once from the runnable posted in onViewCreated, before requestVerificationOrSignIn,
     * which needs progressLayout and retryLayout assigned here. The language selector and the
     * close button depend on whether the host is AuthenticationActivity.
     */
    private fun setupViews() {

        if (cl != null) {
            cl.layoutTransition = null
        }
        til_language?.visibility = if (activity is AuthenticationActivity) View.VISIBLE else View.GONE
        text_change_language?.visibility = if (activity is AuthenticationActivity) View.VISIBLE else View.GONE

        // Posted for 250 ms later, so it runs after the OTP, submit and referral groups below have
        // been hidden synchronously.
        Handler().postDelayed(LayoutTransitionRunnable(this), 250L)
        group_otp_submit_btn.visibility = View.GONE
        text_otp.visibility = View.GONE
        group_refer_code.visibility = View.GONE
        keyboardHelper =
            KeyboardHelper(requireView().findViewById(R.id.et_number))
        requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).requestFocus()
        // A failure to build the client is only logged and leaves googleApiClient null;
        // requestPhoneHint then falls back to showing the keyboard.
        try {
            googleApiClient = GoogleApiClient.Builder(
                requireActivity()
            ).addConnectionCallbacks(this).enableAutoManage(
                requireActivity(), this
            ).addApi(Auth.CREDENTIALS_API).build()
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        closeButton = view?.findViewById(R.id.iv_close)
        // Every listener wired in this method is an AuthenticationClickListener holding the
        // fragment, told apart only by the integer passed with it (0 to 8).
        closeButton?.setOnClickListener(AuthenticationClickListener(0, this))

        // Inside AuthenticationActivity there is no close button; when the fragment is hosted by
        // another activity it is shown.
        if (activity is AuthenticationActivity) {
            closeButton?.visibility = View.GONE
        } else {
            closeButton?.visibility = View.VISIBLE
        }


        progressLayout = view?.findViewById(R.id.rl_progress_bar)
        retryLayout = view?.findViewById(R.id.rl_retry)
        retryButton = view?.findViewById(R.id.btn_retry)
        retryMessage = view?.findViewById(R.id.tv_error_message_retry_layout)
        retryButton?.setOnClickListener(AuthenticationClickListener(1, this))

        // The sheet view is inflated without a parent and set as content first; only then does
        // bView.parent exist, so the transparent background can be applied to it. Doing it earlier
        // would make the cast on a null parent throw.
        languageDialog = BottomSheetDialog(requireActivity())
        val bView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_language, null, false)
        languageDialog?.setContentView(bView)
        (bView.parent as View).setBackgroundColor(requireActivity().resources.getColor(android.R.color.transparent))
        languageRecyclerView = languageDialog?.findViewById(com.browser91.R.id.recycler_view)
        languageRecyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val et = requireView().findViewById<EditText?>(R.id.et_language)
        et?.setLongClickable(false)

        requireView().findViewById<TextInputEditTextLocalized>(R.id.et_language).setOnClickListener(AuthenticationClickListener(2, this))
        requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).setOnClickListener(AuthenticationClickListener(3, this))
        requireView().findViewById<ImageView>(R.id.iv_edit).setOnClickListener(AuthenticationClickListener(4, this))
        requireView().findViewById<ImageView>(R.id.iv_enter_number).setOnClickListener(AuthenticationClickListener(5, this))
        requireView().findViewById<ImageView>(R.id.iv_contacts).setOnClickListener(AuthenticationClickListener(6, this))

        // The short terms text is placed into the full sentence with String.format, then
        // applyClickableSpan makes just that substring clickable in blue with listener 8.
        val original = CommonUtils.getLocalizedString(requireActivity(), R.string.terms_n_conditions_small)
        val string = String.format(CommonUtils.getLocalizedString(requireActivity(), R.string.tnc_complete_text), original)

        val termsSpan = AppUtils.applyClickableSpan(string, original, resources.getColor(R.color.blue_color), AuthenticationClickListener(8, this))
        // LinkMovementMethod is what lets a TextView deliver taps to its ClickableSpans; without
        // it the terms link would not react.
        requireView().findViewById<TextViewLocalized>(R.id.tv_t_n_c).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextViewLocalized>(R.id.tv_t_n_c).text = termsSpan

        requireView().findViewById<TextViewLocalized>(R.id.tv_next).setOnClickListener(AuthenticationClickListener(7, this))

    }

    /**
     * Opens the terms screen only when online, otherwise shows the no-internet dialog;
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task instead of stacking another.
     */
    private fun openTermsConditions() {
        if (activity != null) {
            if (AppUtils.isNetworkAvailable(activity)) {
                val i = Intent(activity, TermsConditionsWebViewActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            } else {
                AppDialogs.getInstance().displayNoInternetDialog(activity)
            }
        }
    }

    /**
     * With AuthenticationActivity as host it clears the guest flag and moves on through
     * goToNextScreen with the deep link, the new-user flag and referralCode. Any other host is
     * popped with onBackPressed; the timer is cancelled, the guest flag cleared, the
     * GuestLoginUtils listener told "success", and ON_LOGIN_SUCCESS broadcast locally.
     */
    private fun completeGuestLogin() {
        if (activity is AuthenticationActivity) {
            LocalDB.getInstance().setIsGuestLogin(BrowserApp.getInstance(), false)
            AppUtils.goToNextScreen(
                deepLinkModel,
                activity,
                LocalDB.getInstance().getIsNewUser(activity),
                referralCode
            )
        } else {
            if (activity != null) {
                requireActivity().onBackPressed()
            }
            if (!TextUtils.isEmpty(GuestLoginUtils.getSourceForEvent())) {
                BrowserApp.logEvent(GuestLoginUtils.getSourceForEvent())
            }
            BrowserApp.logEvent("guest_login_broadcast")
            if (eventTimer != null) {
                eventTimer!!.cancel()
            }
            LocalDB.getInstance().setIsGuestLogin(BrowserApp.getInstance(), false)
            val listener: StringCallback? = GuestLoginUtils.getListener()
            if (listener != null) {
                listener.onUrl("success")
            }
            val intent = Intent("ON_LOGIN_SUCCESS")
            // Checked again because the back press above runs first.
            if (activity != null) {
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
            }
        }
    }

    /**
     * Only AuthenticationActivity loads the language list first, through BackendApi.languages with
     * a LanguagesCallback for this fragment; offline, it shows the retry layout with its button.
     * Other hosts skip languages and go straight to showPhoneStep.
     */
    private fun requestVerificationOrSignIn() {
        if (activity != null) {
            if (retryLayout != null) retryLayout!!.visibility = View.GONE
            if (activity is AuthenticationActivity) {
                if (progressLayout != null) progressLayout!!.visibility = View.VISIBLE
                if (activity != null) {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (progressLayout != null) progressLayout!!.visibility = View.VISIBLE
                        val apiService = ApiClientFactory.getClient(activity)
                            .create<BackendApi>(BackendApi::class.java)
                        apiService.languages.enqueue(LanguagesCallback(this))
                    } else {
                        showRetryState(CommonUtils.getLocalizedString(requireActivity(), R.string.no_internet_message), true)
                    }
                }
            } else {
                showPhoneStep()
            }
        }
    }

    /**
     * Builds the adapter with a LanguageSelector for this fragment, then looks for the entry whose
     * id matches the stored language id, ignoring case. The first match is marked selected and its
     * name written into et_language; with no match, no item is selected and the field text stays
     * as onViewCreated set it.
     */
    private fun setupLanguages() {
        languageAdapter = LanguageAdapter(
            activity,
            languageList,
            LanguageSelector(this)
        )
        languageRecyclerView?.adapter = languageAdapter
        for (i in languageList.indices) {
            if (languageList[i].id.equals(
                    LocalDB.getInstance().getLanguage(BrowserApp.getInstance()).id,
                    ignoreCase = true
                )
            ) {
                if (languageAdapter != null) {
                    languageAdapter!!.selectedPosition = i
                }
                val et_language = requireView().findViewById<View?>(R.id.et_language) as TextInputEditText
                et_language.setText(languageList[i].language)
                if (languageAdapter != null) {
                    languageAdapter!!.notifyDataSetChanged()
                }
                break
            }
        }
    }

    /**
     * The keyboard is hidden first so the picker is not opened under it. Request code 129 is the
     * one onActivityResult matches, and hintRequested becomes true only after the launch succeeds.
     */
    private fun requestPhoneHint() {
        if (keyboardHelper != null) {
            keyboardHelper!!.hideKeyboard()
        }
        val hintRequest = HintRequest.Builder().setHintPickerConfig(
            CredentialPickerConfig.Builder().setShowCancelButton(true).build()
        ).setPhoneNumberIdentifierSupported(true).build()
        if (googleApiClient != null) {
            val pIntent = Auth.CredentialsApi.getHintPickerIntent(
                googleApiClient!!,
                hintRequest
            )
            try {
                startIntentSenderForResult(pIntent.intentSender, 129, null, 0, 0, 0, null)
                hintRequested = true
            } catch (e: Exception) {
                e.printStackTrace()
                hintRequested = false
                // If the picker cannot be launched, or there is no client, the user is returned to
                // typing with the keyboard shown.
                if (keyboardHelper != null) {
                    keyboardHelper!!.showKeyboard()
                }
            }
        } else {
            if (keyboardHelper != null) {
                keyboardHelper!!.showKeyboard()
            }
        }
    }

    /**
     * Code 129 is handled whatever the result code; code 128 only when it is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (activity == null) {
            return
        }
        // Result of the phone number hint picker
        if (requestCode == 129) {
            hintRequested = false
            if (resultCode == Activity.RESULT_OK) {
                // data!! and the elvis throw both raise a NullPointerException when an OK result
                // carries no credential.
                val credential = data!!.getParcelableExtra<Credential>(
                    "com.google.android.gms.credentials.Credential"
                ) ?: throw NullPointerException()
                var phone = credential.id
                // The number is normalized to local form: "+919876543210" becomes "9876543210",
                // and "09876543210" loses its leading 0. Setting it fires phoneTextWatcher, which
                // with 10 digits and a 6-9 prefix requests the OTP unless hintPickerShown is set.
                phone = phone.replace("+91", "")
                if (phone.startsWith("0")) {
                    phone = phone.substring(1, phone.length)
                }
                requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).setText(phone)
            } else {
                // A cancelled or failed picker puts focus back on the number field and shows the
                // keyboard.
                requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).requestFocus()
                if (keyboardHelper != null) {
                    keyboardHelper!!.showKeyboard()
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 128) {
            // Number picked for the referral code field
            val name = AppUtilsKottlin.getNumber(activity, data)
            if (TextUtils.isEmpty(name)) {
                return
            }
            val refer_code = requireView().findViewById<View?>(R.id.et_refer_code) as EditText
            refer_code.setText(name)
        }
    }

    /**
     * Only the TrueSDK upper button and the "or" line are cached here; other views are looked up
     * later because setupViews runs delayed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.fragment_authentication_new, container, false)
        orLineLayout = view?.findViewById(R.id.flOrline)
        trueCallerButtonUpper = view?.findViewById(R.id.btnTrueCallerUpper)
        return view
    }

    /**
     * The keyboard is hidden before super.onDestroyView while the bound view still exists.
     */
    override fun onDestroyView() {
        if (activity != null) {
            if (keyboardHelper != null) {
                keyboardHelper!!.hideKeyboard()
            }
        }
        super.onDestroyView()
    }

    /**
     * Undoes the enableAutoManage registration from setupViews and disconnects the client;
     * googleApiClient itself is kept.
     */
    override fun onPause() {
        super.onPause()
        if (googleApiClient == null) {
            return
        }
        googleApiClient!!.stopAutoManage(requireActivity())
        if (googleApiClient != null) {
            googleApiClient!!.disconnect()
        }
    }

    /**
     * Registers two receivers: smsReceiver for SMS_RETRIEVED_ACTION, exported on API 33 and newer
     * because that broadcast comes from outside the app, and smsBroadcastReceiver for
     * SmsBrReceiver.FILTER, not exported there. Then the SMS retriever is started. Any exception
     * is only logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (activity != null) {
                smsRetrieverClient = SmsRetriever.getClient(requireActivity())
                // An existing receiver is reused; onStop sets it back to null so the next start
                // creates a new one.
                if (smsReceiver == null) smsReceiver = SmsBrReceiver()
                val intentFilter = IntentFilter()
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                intentFilter.priority = 999
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireActivity().registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_EXPORTED)
                    requireActivity().registerReceiver(
                        smsBroadcastReceiver,
                        IntentFilter(SmsBrReceiver.FILTER),
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    requireActivity().registerReceiver(smsReceiver, intentFilter)
                    requireActivity().registerReceiver(
                        smsBroadcastReceiver,
                        IntentFilter(SmsBrReceiver.FILTER)
                    )
                }
                val task: Task<Void>? = smsRetrieverClient?.startSmsRetriever()
                task?.addOnSuccessListener(SmsRetrievalSuccessListener.INSTANCE)
                task?.addOnFailureListener(SmsRetrievalFailureListener.INSTANCE)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Mirrors onStart. smsReceiver being non-null marks both receivers as registered, and nulling
     * it stops a second onStop from unregistering them again.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (smsReceiver != null) {
                activity?.unregisterReceiver(smsReceiver)
                activity?.unregisterReceiver(smsBroadcastReceiver)
                smsReceiver = null
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored language name is shown at once, before setupViews runs and before any
        // language list arrives.
        val lang = requireView().findViewById<EditText>(R.id.et_language)
        val language = LocalDB.getInstance().getLanguage(BrowserApp.getInstance()).language
        lang.setText(language)

        if (activity is AuthenticationActivity) {
            BrowserApp.logEvent("login_screen_opened")
        } else {
            BrowserApp.logEvent("login_prompt_opened")
        }

        // A model already set through setDeepLinkModel is kept; otherwise it is read from the
        // activity intent, and the safe cast gives null for an extra of another type.
        if (deepLinkModel == null) {
            try {
                val deepLinkExtra: Any? = requireActivity().intent.getSerializableExtra(
                    "DEEP_LINK_MODEL"
                )
                deepLinkModel = deepLinkExtra as? DeepLinkModel
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        // A deep link counts only if it carries something: a non-zero dashboardTabPosition or any
        // of the listed fields non-null. For example tab 0 with rCode "AB12" takes the referral
        // path, while tab 0 with every field null falls back to the Play install referrer
        // connection.
        if (deepLinkModel != null && !(deepLinkModel!!.dashboardTabPosition == 0 && deepLinkModel?.inviteRequestDTO == null && deepLinkModel?.miniAppModel == null && deepLinkModel?.refererId == null && deepLinkModel?.rCode == null && deepLinkModel?.nativePostModel == null && deepLinkModel?.channelData == null)) {
            fetchReferralCode()
        } else {
            try {
                installReferrerClient =
                    InstallReferrerClient.newBuilder(requireActivity()).build()
                installReferrerClient?.startConnection(InstallReferrerCallback(this))
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }

        // The 200 ms delay and the activity check mean setupViews and requestVerificationOrSignIn
        // run only if the fragment is still attached; the TrueSDK visibility code below runs
        // before them, synchronously.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (activity == null) {
                    return
                }
                setupViews()
                requestVerificationOrSignIn()
            }
        }, 200)

        // TrueSDK is initialized on every view creation with trueCallerCallback; the scope options
        // are passed through as given.
        TrueSDK.init(
            TrueSdkScope.Builder(requireActivity(), trueCallerCallback)
                .consentMode(4)
                .consentTitleOption(0)
                .footerType(1)
                .build()
        )
        // The stored flag picks the layout: 0 hides the lower TrueSDK button and its "or" divider,
        // 1 hides the upper button and its line, and 2 shows only the upper button, hiding number
        // entry, OTP, referral and done controls. Any other value leaves the layout as inflated.
        // Without a usable SDK every TrueSDK entry point is hidden.
        if (TrueSDK.getInstance().isUsable) {
            if (LocalDB.getInstance().getTrueCallerFlag(activity) == 0) {
                requireView().findViewById<View>(R.id.viewRightLine).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewLeftLine).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.tvOr).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.btnTrueCaller).visibility = View.GONE
            } else if (LocalDB.getInstance().getTrueCallerFlag(activity) == 1) {
                trueCallerButtonUpper?.visibility = View.GONE
                orLineLayout?.visibility = View.GONE
            } else if (LocalDB.getInstance().getTrueCallerFlag(activity) == 2) {
                trueCallerButtonUpper?.visibility = View.VISIBLE
                orLineLayout?.visibility = View.GONE
                (requireView().findViewById<EditText?>(R.id.et_number))?.visibility = View.GONE
                requireView().findViewById<ImageView?>(R.id.iv_enter_number)?.visibility = View.GONE
                requireView().findViewById<View>(R.id.view_background).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.text_enter_number).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.btnTrueCaller).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewRightLine).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewLeftLine).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.tvOr).visibility = View.GONE
                (requireView().findViewById<EditText>(R.id.et_refer_code)).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_contacts).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.text_refer_code).visibility = View.GONE
                requireView().findViewById<EditText>(R.id.et_otp).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.text_otp).visibility = View.GONE
                requireView().findViewById<Space>(R.id.space_below_text_otp).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.timerText).visibility = View.GONE
                requireView().findViewById<TextViewLocalized>(R.id.tv_resend_code).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.btn_done).visibility = View.GONE
            }
        } else {
            trueCallerButtonUpper?.visibility = View.GONE
            orLineLayout?.visibility = View.GONE
            requireView().findViewById<TextViewLocalized>(R.id.btnTrueCaller).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewRightLine).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewLeftLine).visibility = View.GONE
            requireView().findViewById<TextViewLocalized>(R.id.tvOr).visibility = View.GONE
        }
        // Both TrueSDK buttons get a ClickHandler for this fragment, told apart by 0 and 1.
        requireView().findViewById<TextViewLocalized>(R.id.btnTrueCaller).setOnClickListener(ClickHandler(0, this))
        trueCallerButtonUpper?.setOnClickListener(ClickHandler(1, this))
    }

    /**
     * Clears or sets the latch used by showErrorDialog.
     */
    fun setErrorDialogShown(value: Boolean) {
        errorDialogShown = value
    }

    /**
     * requestInProgress blocks a second submit while one is outstanding, and is set before the
     * network check (and cleared again when offline).
     */
    private fun submitOtp() {
        // Builds OTPModel from et_otp, the mobile number stored in LocalDB rather than et_number,
        // and the device id. It is turned into JSON with Gson, encrypted with the stored AES key,
        // vector and cipher, wrapped in EncModel, and sent with verifyOtpEnc to a
        // VerifyOtpCallback for this fragment.
        if (activity != null && !requestInProgress) {
            requestInProgress = true
            if (AppUtils.isNetworkAvailable(activity)) {
                // tv_next is swapped for progress_bar_done; nothing in this method restores them.
                tv_next.visibility = View.GONE
                progress_bar_done.visibility = View.VISIBLE
                AppUtils.hideKeyboard(activity)
                val otpModel = OTPModel()
                otpModel.setOtp(requireView().findViewById<TextInputEditTextLocalized>(R.id.et_otp).text.toString())
                otpModel.setPhoneNumber(LocalDB.getInstance().getMobileNumber(requireActivity()))
                otpModel.setDeviceId(AppUtils.getDeviceId(activity))
                val refer_code = requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code)
                // The referral code is sent only when its field is visible and non-empty, so a
                // hidden field's leftover text is never submitted.
                if (refer_code.visibility == View.VISIBLE && !TextUtils.isEmpty(requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code).text.toString())) {
                    otpModel.setReferralCode( requireView()
                        .findViewById<TextInputEditTextLocalized>(R.id.et_refer_code)
                        .text.toString()
                    )
                }
                val encOtpModel = Gson().toJson(
                    otpModel, OTPModel::class.java)
                // aesKeysModel!! and encodedOtpData!! throw when no keys are stored or encryption
                // returns null; requestInProgress is then left true.
                val aesKeysModel =
                    LocalDB.getInstance().getAesKeysModel(requireActivity())
                val encodedOtpData = Encryptor.encrypt(
                    aesKeysModel!!.getAES_KEY(),
                    aesKeysModel.getINIT_VECTOR(),
                    aesKeysModel.getCIPHER(),
                    encOtpModel
                )
                val encOTPModel = EncModel(encodedOtpData!!)
                val apiService = ApiClientFactory.getClient(activity)
                    .create<BackendApi>(BackendApi::class.java)
                apiService.verifyOtpEnc(encOTPModel)
                    .enqueue(VerifyOtpCallback(this))
            } else {
                requestInProgress = false
                AppDialogs.getInstance().displayNoInternetDialog(activity)
            }
        }
    }

    /**
     * true puts the screen in number-entry mode: edit icon hidden, number field enabled and
     * focused, prompt text set, resend hidden. false is OTP mode: resend and edit shown, number
     * field disabled, and focus posted to the OTP field when already verified, or otherwise to the
     * referral field. The referral group, filled with referralCode, appears only while the OTP is
     * not yet verified.
     */
    private fun updatePhoneInputState(deviceSim: Boolean) {
        if (!LocalDB.getInstance().getIsOtpVerified(BrowserApp.getInstance())) {
            requireView().findViewById<Group>(R.id.group_refer_code).visibility = View.VISIBLE
            (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code)).setText(
                referralCode)
        } else {
            requireView().findViewById<Group>(R.id.group_refer_code).visibility = View.GONE
            (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code)).setText("")
        }
        if (deviceSim) {
            requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE
            if (TrueSDK.getInstance().isUsable) {
                // Under TrueSDK flag 2 the number-entry icon stays hidden, matching the layout set
                // in onViewCreated.
                if (LocalDB.getInstance().getTrueCallerFlag(activity) == 2) {
                    (requireView().findViewById<ImageView>(R.id.iv_enter_number)).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_enter_number).visibility = View.VISIBLE
                }
            } else {
                (requireView().findViewById<ImageView>(R.id.iv_enter_number)).visibility = View.VISIBLE
            }
            (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number))?.isEnabled = true
            requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).requestFocus()
            try {
                (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number))?.post(FocusRunnable(
                    0, this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showEnterNumberPrompt()
            requireView().findViewById<TextViewLocalized>(R.id.tv_resend_code).visibility = View.GONE
        } else {
            requireView().findViewById<TextViewLocalized>(R.id.tv_resend_code).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
            (requireView().findViewById<ImageView>(R.id.iv_enter_number)).visibility = View.GONE
            (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number))?.isEnabled = false
            if (LocalDB.getInstance().getIsOtpVerified(BrowserApp.getInstance())) {
                (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_otp)
                            )?.post(FocusRunnable(
                            1, this))
            } else {
                requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code).post(FocusRunnable(2, this))
            }
        }
    }

    /**
     * A direct rCode wins and is used at once; otherwise a non-empty refererId triggers a server
     * lookup whose body becomes referralCode. A failed lookup, or a link with neither value,
     * leaves referralCode unchanged.
     */
    private fun fetchReferralCode() {
        if (deepLinkModel != null && !TextUtils.isEmpty(deepLinkModel?.rCode)) {
            referralCode = deepLinkModel?.rCode
            fillReferralCodeField()
            return
        }
        if (deepLinkModel != null && !TextUtils.isEmpty(deepLinkModel?.refererId)) {
            AppUtils.apiGetReferrerCodeByUserId(
                requireActivity(),
                deepLinkModel?.refererId,
                object : AppUtils.UserReferralCodeListener {
                    override fun userReferralCode(body: String?) {
                        if (activity == null) {
                            return
                        }
                        referralCode = body
                        fillReferralCodeField()
                    }

                    override fun onFailure() {
                        if (activity == null) {
                            return
                        }
                    }
                })
        }
    }

    /**
     * Writes referralCode only into a visible field; when it is hidden the value stays in
     * referralCode and is applied later when updatePhoneInputState or showPhoneStep shows the
     * group.
     */
    private fun fillReferralCodeField() {
        if (activity == null) {
            return
        }
        val refer_code: TextInputEditTextLocalized? = requireView().findViewById(R.id.et_refer_code)
        if (refer_code!!.visibility == View.VISIBLE) {
            requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code).setText(referralCode)
        }
    }

    private fun showEnterNumberPrompt() {
        val text_phone = requireView().findViewById<TextViewLocalized>(R.id.text_enter_number)
        text_phone.text =
            CommonUtils.getLocalizedString(requireActivity(),R.string.enter_ten_digit_mobile_number)
    }

    /**
     * With no stored mobile number it shows number entry; with one it fills et_number, switches to
     * the OTP step, hides every TrueSDK entry point, shows the referral group if the OTP is not
     * yet verified, and sets the sent-to text. Watchers and the resend handler are attached
     * afterwards in both cases.
     */
    private fun showPhoneStep() {
        showEnterNumberPrompt()
        val timer = requireView().findViewById<TextView>(R.id.timerText)
        timer.visibility = View.GONE
        if (TextUtils.isEmpty(LocalDB.getInstance().getMobileNumber(BrowserApp.getInstance())) ) {
            updatePhoneInputState(true)
            group_otp_submit_btn.visibility = View.GONE
            requireView().findViewById<TextViewLocalized>(R.id.text_otp).visibility = View.GONE
            group_refer_code.visibility = View.GONE
        } else {
            (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number)).setText(
                LocalDB.getInstance().getMobileNumber(BrowserApp.getInstance())
            )
            updatePhoneInputState(false)
            orLineLayout?.visibility = View.GONE
            trueCallerButtonUpper?.visibility = View.GONE
            requireView().findViewById<TextViewLocalized>(R.id.btnTrueCaller).visibility = View.GONE
            requireView().findViewById<TextViewLocalized>(R.id.tvOr).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewLeftLine).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewRightLine).visibility = View.GONE
            group_otp_submit_btn.visibility = View.VISIBLE
            text_otp.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.timerText).visibility = View.GONE
            if (!LocalDB.getInstance().getIsOtpVerified(BrowserApp.getInstance())) {
                group_refer_code.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(referralCode)) {
                    // Posted to the field's queue so it runs after the group visibility change
                    // above; skipped if the fragment has detached by then.
                    requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code)
                        .post(object : Runnable {
                            override fun run() {
                                if (activity == null) return
                                (requireView().findViewById<TextInputEditTextLocalized>(R.id.et_refer_code)).setText(
                                    referralCode)
                            }
                        })
                }
            } else {
                group_refer_code.visibility = View.GONE
            }
            setOtpSentText()
        }
        // Removing before adding keeps a single instance of each watcher, since
        // addTextChangedListener appends to a list and repeated calls would otherwise run the same
        // checks several times.
        requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).removeTextChangedListener(phoneTextWatcher)
        requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).addTextChangedListener(phoneTextWatcher)
        requireView().findViewById<TextInputEditTextLocalized>(R.id.et_otp).removeTextChangedListener(otpTextWatcher)
        requireView().findViewById<TextInputEditTextLocalized>(R.id.et_otp).addTextChangedListener(otpTextWatcher)
        requireView().findViewById<TextViewLocalized>(R.id.tv_resend_code).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                // Under the cap a confirmation dialog opens: confirming hides the resend link and
                // requests a new OTP, the other action clicks iv_edit. At the cap only the alert
                // is shown.
                if (resendAttempts < maxResendAttempts) {
                    AppDialogs.displayOtpConfirmationDialog(
                        activity,
                        LocalDB.getInstance().getMobileNumber(requireActivity()),
                        object : AppDialogs.VerifyVia {
                            public override fun verifiedVia(verifiedVia: VerifiedVia?) {
                                if (activity == null) {
                                    return
                                }
                                requireView().findViewById<TextViewLocalized>(R.id.tv_resend_code).visibility = View.GONE
                                requestOtpVerification(VerifiedVia.PHONE)
                            }
                        },
                        object : AppDialogs.ActionListener {
                            override fun onAction() {
                                if (activity == null) {
                                    return
                                }
                                requireView().findViewById<ImageView>(R.id.iv_edit).performClick()
                            }
                        }, true
                    )
                } else {
                    AppDialogs.displayAlert(
                        activity,
                        CommonUtils.getLocalizedString(requireActivity(), R.string.alert_message),
                        CommonUtils.getLocalizedString(requireActivity(), R.string.max_attempts_done)
                    )
                }
            }
        })
    }

    /**
     * The cap is checked first, then the in-progress guard, so a tap during an outstanding request
     * does nothing silently. Online, it reads et_number, locks the field, hides its icons, shows
     * progress, and calls authenticateApiCall with country code "+91", no TrueSDK data,
     * referrerModel and a PhoneEntryCallback for this fragment. Attempts are not counted here but
     * in startResendTimer.
     */
    private fun requestOtpVerification(verifiedVia: VerifiedVia) {
        if (resendAttempts >= maxResendAttempts) {
            AppDialogs.displayAlert(
                activity,
                CommonUtils.getLocalizedString(requireActivity(),R.string.alert_message),
                CommonUtils.getLocalizedString(requireActivity(),R.string.max_attempts_done)
            )
        } else if (!requestInProgress) {
            requestInProgress = true
            if (AppUtils.isNetworkAvailable(activity)) {
                val mobNum: String =
                    requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).text.toString()
                AppUtils.hideKeyboard(activity)
                val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                progressBar.visibility = View.VISIBLE
                requireView().findViewById<TextInputEditTextLocalized>(R.id.et_number).isEnabled = false
                requireView().findViewById<ImageView>(R.id.iv_enter_number).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE
                AuthenticateUtil.authenticateApiCall(
                    activity,
                    mobNum,
                    "+91",
                    verifiedVia,
                    null,
                    referrerModel,
                    PhoneEntryCallback(this)
                )
            } else {
                requestInProgress = false
                AppDialogs.getInstance().displayNoInternetDialog(activity)
            }
        }
    }

    /**
     * Copies the profile's payload, nonce, signature and algorithm into the DTO and sends them
     * with the profile's own phone number and country code; unlike the phone path it neither
     * checks nor sets requestInProgress, and offline it only shows the no-internet dialog.
     */
    private fun verifyWithTrueCaller(profile: TrueProfile) {
        if (activity != null) {
            if (AppUtils.isNetworkAvailable(activity)) {
                val verifiedViaTCDTO = UserVerifiedViaTCDTO()
                verifiedViaTCDTO.setPayload(profile.payload)
                verifiedViaTCDTO.setRequestNonce(profile.requestNonce)
                verifiedViaTCDTO.setSignature(profile.signature)
                verifiedViaTCDTO.setSignatureAlgorithm(profile.signatureAlgorithm)
                if (progressLayout != null) progressLayout!!.visibility = View.VISIBLE
                AuthenticateUtil.authenticateApiCall(
                    activity,
                    profile.phoneNumber,
                    profile.countryCode,
                    VerifiedVia.TRUE_CALLER,
                    verifiedViaTCDTO,
                    referrerModel,
                    TrueCallerCallback(
                        this
                    )
                )
            } else {
                AppDialogs.getInstance().displayNoInternetDialog(activity)
            }
        }
    }

    /**
     * Shows the retry layout with the message and hides progress; the retry button is shown or
     * hidden according to the flag, for example hidden for errors a retry cannot fix.
     */
    private fun showRetryState(message: String, retryButtonVisible: Boolean) {
        if (activity == null) {
            return
        }
        if (retryButtonVisible) {
            if (retryButton != null) retryButton!!.visibility =
                View.VISIBLE
        } else {
            if (retryButton != null) retryButton!!.visibility =
                View.GONE
        }
        if (retryLayout != null) retryLayout!!.visibility = View.VISIBLE
        if (retryMessage != null) retryMessage!!.text = message
        if (progressLayout != null) progressLayout!!.visibility =
            View.GONE
    }

    /**
     * Shows at most one dialog until the latch is reset; a null or empty message falls back to the
     * localized something_went_wrong text, and the dialog reports back to a VerifyDialogListener
     * for this fragment.
     */
    private fun showErrorDialog(message: String?) {
        if (activity != null) {
            if (errorDialogShown) {
                return
            }
            errorDialogShown = true
            var mess = message
            if (TextUtils.isEmpty(mess)) {
                mess = CommonUtils.getLocalizedString(requireActivity(),R.string.something_went_wrong)
            }
            AppDialogs.getInstance().displayRetryDialogWithMessage(
                activity,
                mess,
                VerifyDialogListener(this),
                false
            )
        }
    }

    fun getLanguageList(): ArrayList<Language> = languageList

    fun getLanguageDialog(): BottomSheetDialog? = languageDialog

    /** The view lookup the Java helpers use (the synthetic view cache of the layout). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Accessors through which the Java helpers of this package reach the fragment's members. */
    companion object {
        @JvmStatic fun completeGuestLogin(f: AuthenticationFragment) = f.completeGuestLogin()
        @JvmStatic fun hasMobilePrefix(f: AuthenticationFragment) = f.hasMobilePrefix()
        @JvmStatic fun openTermsConditions(f: AuthenticationFragment) = f.openTermsConditions()
        @JvmStatic fun requestOtpVerification(f: AuthenticationFragment, via: VerifiedVia) = f.requestOtpVerification(via)
        @JvmStatic fun requestPhoneHint(f: AuthenticationFragment) = f.requestPhoneHint()
        @JvmStatic fun requestVerificationOrSignIn(f: AuthenticationFragment) = f.requestVerificationOrSignIn()
        @JvmStatic fun setupLanguages(f: AuthenticationFragment) = f.setupLanguages()
        @JvmStatic fun showErrorDialog(f: AuthenticationFragment, message: String?) = f.showErrorDialog(message)
        @JvmStatic fun showOtpError(f: AuthenticationFragment) = f.showOtpError()
        @JvmStatic fun showPhoneNumberError(f: AuthenticationFragment) = f.showPhoneNumberError()
        @JvmStatic fun startResendTimer(f: AuthenticationFragment) = f.startResendTimer()
        @JvmStatic fun submitOtp(f: AuthenticationFragment) = f.submitOtp()
        // Several accessors carry names that differ from their targets: resolveReferralCode runs
        // fetchReferralCode, setPhoneInputState runs updatePhoneInputState, resetToPhoneStep runs
        // showPhoneStep, showErrorMessage runs showRetryState and refreshOtpSentText runs
        // setOtpSentText.
        @JvmStatic fun resolveReferralCode(f: AuthenticationFragment) = f.fetchReferralCode()
        @JvmStatic fun setPhoneInputState(f: AuthenticationFragment, deviceSim: Boolean) = f.updatePhoneInputState(deviceSim)
        @JvmStatic fun resetToPhoneStep(f: AuthenticationFragment) = f.showPhoneStep()
        @JvmStatic fun showErrorMessage(f: AuthenticationFragment, message: String, retry: Boolean) = f.showRetryState(message, retry)
        @JvmStatic fun refreshOtpSentText(f: AuthenticationFragment) = f.setOtpSentText()
        @JvmStatic fun getInstallReferrerKey(f: AuthenticationFragment) = f.referrerKey
        @JvmStatic fun getReferrerModel(f: AuthenticationFragment) = f.referrerModel
        @JvmStatic fun setReferrerModel(f: AuthenticationFragment, model: PlayInstallReferrerModelCustom?) { f.referrerModel = model }
        @JvmStatic fun getInstallReferrerClient(f: AuthenticationFragment) = f.installReferrerClient
        @JvmStatic fun getProgressLayout(f: AuthenticationFragment) = f.progressLayout
        @JvmStatic fun getLanguageDialog(f: AuthenticationFragment) = f.languageDialog
        @JvmStatic fun getKeyboardHelper(f: AuthenticationFragment) = f.keyboardHelper
        @JvmStatic fun isHintRequested(f: AuthenticationFragment) = f.hintRequested
        // The only way outside the class to clear the guard that submitOtp and
        // requestOtpVerification leave set after enqueuing.
        @JvmStatic fun setRequestInProgress(f: AuthenticationFragment, value: Boolean) { f.requestInProgress = value }
        @JvmStatic fun setLanguageList(f: AuthenticationFragment, list: ArrayList<Language>) { f.languageList = list }
        @JvmStatic fun setDeepLinkModel(f: AuthenticationFragment, model: DeepLinkModel?) { f.deepLinkModel = model }
    }

    /**
     * Required by the interfaces; connection events are not acted on here.
     */
    override fun onConnected(bundle: Bundle?) {}
    override fun onConnectionSuspended(i: Int) {}
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * Bound to one view. Handler and InputMethodManager are created only if the fragment is
     * attached when the helper is constructed; otherwise both stay null and the methods do
     * nothing.
     */
    inner class KeyboardHelper(private val focusedView: View) {
        private val delayMillis = 250
        private var handler: Handler? = null
        private var inputMethodManager: InputMethodManager? = null

        init {
            if (activity != null) {
                handler = Handler()
                inputMethodManager = requireActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            }
        }

        /**
         * Hides the keyboard only while its own view has focus, so a keyboard opened for the OTP
         * or referral field is left alone.
         */
        fun hideKeyboard() {
            if (activity == null) {
                return
            }
            val currentFocusedView = requireActivity().currentFocus
            if (currentFocusedView != null && currentFocusedView == focusedView) {
                if (inputMethodManager != null) {
                    inputMethodManager!!.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
                }
            }
        }

        /**
         * Waits 250 ms, checks attachment again, then focuses the view and asks for the keyboard
         * with SHOW_IMPLICIT.
         */
        fun showKeyboard() {
            if (activity == null || handler == null) {
                return
            }
            handler!!.postDelayed({
                if (activity == null) {
                    return@postDelayed
                }
                focusedView.requestFocus()
                if (inputMethodManager != null) {
                    inputMethodManager!!.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
                }
            }, delayMillis.toLong())
        }
    }
}
