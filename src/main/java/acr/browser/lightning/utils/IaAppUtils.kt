/*
 * Turns a speech recognizer error code into a fixed English message for the voice input. The
 * companion function needs no instance and returns a message for every integer it is given.
 */
package acr.browser.lightning.utils

import android.content.Context
import android.speech.SpeechRecognizer

/**
 * Helpers of the voice input: the message shown for a speech recognizer error.
 */
class IaAppUtils {

    companion object {

        /** The text for a SpeechRecognizer.ERROR_* code. */
        fun getErrorText(context: Context?, errorCode: Int): String {
            // The nine listed codes each get their own message; any other value, such as 0, gets
            // the retry prompt.
            return when (errorCode) {
                SpeechRecognizer.ERROR_AUDIO -> "Audio recording error"
                SpeechRecognizer.ERROR_CLIENT -> "Client side error"
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
                SpeechRecognizer.ERROR_NETWORK -> "Network error"
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
                SpeechRecognizer.ERROR_NO_MATCH -> "No match"
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "Recognition service busy"
                SpeechRecognizer.ERROR_SERVER -> "Error from server"
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input"
                else -> "Didn't understand, please try again."
            }
        }
    }
}
