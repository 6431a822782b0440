/*
 * Records speech with Android's SpeechRecognizer in a non-cancelable dialog and passes the best
 * transcription to a SingleStringListener. onCreateView builds the recognizer and a free-form
 * recognition intent whose language comes from the stored app language. onViewCreated then reads
 * arguments that can override that language and enable auto-processing, and wires the close,
 * record and done buttons. Tapping record either requests microphone permission or posts
 * StartRecognitionRunnable to the main looper. Results and errors return through the
 * RecognitionListener callbacks, which reset the UI and usually recreate the recognizer;
 * onDestroyView cancels pending posts and destroys it.
 */
package acr.browser.lightning.dialogfragment

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.customviews.ButtonLocalized
import acr.browser.lightning.customviews.TextViewLocalized
import acr.browser.lightning.interfaces.SingleStringListener
import acr.browser.lightning.model.Language
import acr.browser.lightning.utils.AppUtils
import acr.browser.lightning.utils.CommonUtils
import acr.browser.lightning.utils.IaAppUtils
import acr.browser.lightning.utils.LocalDB
import acr.browser.lightning.utils.UtilityMethods
import com.skyfishjy.library.RippleBackground

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

class SpeechToTextDialogFragment : DialogFragment(), RecognitionListener {

    /**
     * Replaced by createRecognizer after errors and most results, so each recording session gets a
     * fresh instance; set to null in onDestroyView.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var recognitionIntent: Intent? = null
    private var handler: Handler? = null
    private var rippleBackground: RippleBackground? = null
    /**
     * Holds the tag put into recognitionIntent: "en" or "hi-IN" from onCreateView, or the
     * LANGUAGE_CODE argument when that is non-empty.
     */
    private var language: String? = null
    var listener: SingleStringListener? = null
    /**
     * When true, recording starts as soon as the view is created, and a non-empty result presses
     * done and dismisses the dialog.
     */
    private var autoProcess: Boolean = false
    /**
     * With autoProcess, keeps the dialog open after a result instead of pressing done; the
     * recognizer is then not recreated.
     */
    private var autoProcessAndDoneButtonStay: Boolean = false
    /**
     * Shows status prompts or the final transcription; the done button sends its current text to
     * listener.
     */
    var messageTextView: TextView? = null
        private set

    /**
     * A [Runnable] to start the speech recognition service.
     */
    private class StartRecognitionRunnable(private val speechToTextDialogFragment: SpeechToTextDialogFragment) : Runnable {

        override fun run() {

            // Posted through handler on the main looper. onDestroyView removes pending posts
            // before nulling speechRecognizer.
            speechToTextDialogFragment.speechRecognizer!!.startListening(speechToTextDialogFragment.recognitionIntent)
        }
    }

    /**
     * Destroys any previous recognizer before creating one and attaching this fragment as its
     * listener; does nothing while detached, when context is null.
     */
    private fun createRecognizer() {

        if (context != null) {

            speechRecognizer?.destroy()
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            speechRecognizer?.setRecognitionListener(this@SpeechToTextDialogFragment)
        }
    }

    override fun onBeginningOfSpeech() {

    }

    override fun onBufferReceived(bytes: ByteArray) {

    }

    override fun onEndOfSpeech() {

    }

    override fun onError(error: Int) {

        val activity = activity ?: return

        // ERROR_CLIENT is ignored; any other error shows a toast, rebuilds the recognizer and
        // restores the idle mic icon, prompt and ripple.
        if (error != SpeechRecognizer.ERROR_CLIENT) {

            Toast.makeText(activity, IaAppUtils.getErrorText(activity, error), Toast.LENGTH_SHORT).show()

            createRecognizer()

            view?.findViewById<ImageView>(R.id.recordImage)?.setImageResource(R.drawable.qa_mic_white_24px)

            messageTextView?.text = CommonUtils.getLocalizedString(activity, R.string.click_start_recording)

            rippleBackground?.stopRippleAnimation()

        }
    }

    override fun onEvent(eventType: Int, params: Bundle) {

    }

    override fun onPartialResults(partialResults: Bundle) {

    }

    override fun onReadyForSpeech(params: Bundle) {

    }

    override fun onResults(results: Bundle) {

        // Returns when the view is gone, for example after the dialog was dismissed.
        if (view?.findViewById<ButtonLocalized>(R.id.doneButton) == null) return

        // Holds up to 3 candidates because EXTRA_MAX_RESULTS is 3; only the first is shown.
        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!

        if (matches.size > 0) {

            val result = matches[0]

            messageTextView?.text = result

            view?.findViewById<ImageView>(R.id.recordImage)?.setImageResource(R.drawable.qa_mic_white_24px)

            view?.findViewById<ButtonLocalized>(R.id.doneButton)?.visibility = View.VISIBLE
        } else {

            activity?.let { messageTextView?.text = CommonUtils.getLocalizedString(it, R.string.click_start_recording) }

            view?.findViewById<ImageView>(R.id.recordImage)?.setImageResource(R.drawable.qa_mic_white_24px)
        }

        rippleBackground?.stopRippleAnimation()

        // Example: autoProcess true, stay flag false, matches ["hello"]: done is clicked, "hello"
        // reaches listener, then dismiss. In every other case a new recognizer is prepared for the
        // next tap.
        if (autoProcess && matches.size > 0 && !messageTextView?.text.toString().isNullOrEmpty()) {

            if (!autoProcessAndDoneButtonStay) {
                view?.findViewById<ButtonLocalized>(R.id.doneButton)?.performClick()
                dismiss()
            }

        } else {

            createRecognizer()
        }
    }

    override fun onRmsChanged(rmsdB: Float) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // A transparent window lets the inflated layout supply its own background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.layout_speech_text_dialog, container)

        // Outside taps and back do not close the dialog; only the close and done buttons do.
        this.isCancelable = false

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        speechRecognizer?.setRecognitionListener(this)

        recognitionIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

        val languageModel: Language = LocalDB.getInstance().getLanguage(context)

        // Compared case-insensitively, so "EN" gives "en", while any other code, such as "fr",
        // gives "hi-IN".
        if (languageModel.language_code.equals("en", ignoreCase = true)) {

            recognitionIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")

            language = "en"

        } else {

            recognitionIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi-IN")

            language = "hi-IN"
        }

        recognitionIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        recognitionIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)

        // The layout root with id content; its ripple animation is stopped whenever a result or
        // error arrives.
        rippleBackground = view.findViewById<View>(R.id.content) as RippleBackground?

        messageTextView = view.findViewById<View>(R.id.messageTextView) as TextView?

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Runs after onCreateView built the intent, so a LANGUAGE_CODE argument overwrites the
        // default language extra.
        if (arguments != null && arguments!!.containsKey(SpeechToTextDialogFragment.AUTO_PROCESS))
            autoProcess = arguments!!.getBoolean(SpeechToTextDialogFragment.AUTO_PROCESS, false)

        // Null or empty language arguments are skipped, keeping the default.
        if (arguments != null && arguments!!.containsKey(LANGUAGE_CODE) && !TextUtils.isEmpty(
                arguments!!.getString(LANGUAGE_CODE, null)
            )
        ) {
            language = arguments!!.getString(LANGUAGE_CODE, null)

            recognitionIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        }

        if (arguments != null && arguments!!.containsKey(AUTO_PROCESS_AND_DONE_BUTTON_STAY)) {

            autoProcessAndDoneButtonStay =
                    arguments!!.getBoolean(AUTO_PROCESS_AND_DONE_BUTTON_STAY, false)
        }

        activity?.let {

            view.findViewById<TextViewLocalized>(R.id.titleText).text = CommonUtils.getLocalizedString(it, R.string.speak_to_write_comment)

        }

        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener(ClickListener(0, this@SpeechToTextDialogFragment))
        view.findViewById<ImageView>(R.id.recordImage).setOnClickListener(ClickListener(1, this@SpeechToTextDialogFragment))
        view.findViewById<ButtonLocalized>(R.id.doneButton).setOnClickListener(ClickListener(2, this@SpeechToTextDialogFragment))

        // Listeners must be set before this performClick, so auto mode starts recording, or asks
        // for permission, right away.
        super.onViewCreated(view, savedInstanceState)

        if (autoProcess) view.findViewById<ImageView>(R.id.recordImage).performClick()
    }

    override fun onDestroyView() {

        // Passing null drops every pending callback, including an unstarted
        // StartRecognitionRunnable.
        handler?.removeCallbacksAndMessages(null)
        speechRecognizer?.destroy()
        speechRecognizer = null

        super.onDestroyView()

    }

    /**
     * index selects the action: 0 closes, 1 records, 2 confirms.
     */
    private class ClickListener(private val index: Int, private val fragment: SpeechToTextDialogFragment) : View.OnClickListener {

        override fun onClick(v: View) {

            when (index) {

                0 -> {

                    // Stops the current session before dismissing.
                    fragment.speechRecognizer?.stopListening()
                    fragment.dismiss()
                }

                1 -> if (UtilityMethods.isMicEnabled(fragment.activity)) {

                    fragment.startListening()

                } else {

                    // Request code 124 is matched in onRequestPermissionsResult to start recording
                    // after the user answers.
                    fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 124)
                }

                2 -> {

                    // Without a listener, done does nothing and the dialog stays open.
                    if (fragment.listener != null) {

                        fragment.listener?.onResult(fragment.messageTextView?.text.toString())

                        BrowserApp.logEvent("comment_using_voice")

                        // Allows dismissal even if state was already saved, since done may be
                        // clicked from within onResults.
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Switches the UI to recording mode and hides done until a result arrives; the handler is
     * created lazily on the first tap.
     */
    private fun startListening() {

        val activity = activity ?: return

        messageTextView?.text = CommonUtils.getLocalizedString(activity, R.string.recording)

        view?.findViewById<ImageView>(R.id.recordImage)?.setImageResource(R.drawable.recording_stop)

        view?.findViewById<ButtonLocalized>(R.id.doneButton)?.visibility = View.INVISIBLE

        if (handler == null) handler = Handler(Looper.getMainLooper())

        handler?.post(SpeechToTextDialogFragment.StartRecognitionRunnable(this@SpeechToTextDialogFragment))

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (activity == null) return

        // Checks microphone access through the app context instead of reading grantResults.
        if (requestCode == 124 &&
            UtilityMethods.isMicEnabled(BrowserApp.getAppContext())
        ) startListening()

    }

    /**
     * Argument keys read in onViewCreated.
     */
    companion object {

        const val AUTO_PROCESS = "AUTO_PROCESS"
        const val LANGUAGE_CODE = "LANGUAGE_CODE"
        const val AUTO_PROCESS_AND_DONE_BUTTON_STAY = "AUTO_PROCESS_AND_DONE_BUTTON_STAY"
    }
}
