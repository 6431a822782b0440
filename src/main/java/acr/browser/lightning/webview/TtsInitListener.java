/*
 * Completes text-to-speech setup once the engine reports initialisation. While the fragment is
 * attached and holds a TTS instance, it installs an utterance-completion listener and sets the
 * speech language from the stored app language. After an utterance ends, speech recognition starts
 * once if the fragment asked for auto-listen and is not already listening.
 */
package acr.browser.lightning.webview;

import acr.browser.lightning.utils.LocalDB;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    @NonNull
    final OneAppWebViewFragment fragment;

    TtsInitListener(@NonNull final OneAppWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (fragment.tts == null) {
            return;
        }
        fragment.tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String utteranceId) {
                Log.e("utterance","completed");
                // Returning while listening avoids a second recognition session; the auto-listen
                // flag stays set for a later utterance.
                if (fragment.listening) {
                    return;
                }
                if (fragment.ttsAutoListen) {
                    fragment.startSpeechToText(false);
                    // Clearing the flag makes auto-listen one-shot: only the first completed
                    // utterance after it is set starts recognition.
                    fragment.ttsAutoListen = false;
                }
            }
        });
        // Language code en, in any case, selects US English. Any other code uses the hin tag, but
        // only from Lollipop on, where forLanguageTag exists; older versions keep the engine
        // default.
        if (LocalDB.getInstance().getLanguage(fragment.getActivity()).getLanguage_code()
                .equalsIgnoreCase("en")) {
            fragment.tts.setLanguage(Locale.US);
        } else if(  Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.tts.setLanguage(Locale.forLanguageTag("hin"));
        }
    }
}
