/*
 * Follows a voice comment from the comment sheet's mic button to the server. The sheet opens
 * SpeechToTextDialogFragment, whose record button starts Robolectric's shadow SpeechRecognizer,
 * and a result handed to that recognizer is sent as a comment on post 502. setUp starts a
 * BackendStub, signs the seeded user in and grants RECORD_AUDIO beforehand, so no permission
 * request stands in the dialog's way.
 */
package acr.browser.lightning.dialogfragment;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.bottomsheet.CommentBottomSheet;
import acr.browser.lightning.bottomsheet.SocialSteps;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import stub.BackendStub;
import stub.SocialRoutes;

/** Voice to text: the comment sheet's mic, the recognizer's result and the comment it sends. */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextDialogFragmentTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        SocialSteps.signIn();
        shadowOf((Application) BrowserApp.getAppContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void recognisedSpeechIsHandedToTheCommentSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentBottomSheet sheet = new CommentBottomSheet();
        Bundle args = new Bundle();
        args.putString("postId", "502");
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "comments");
        idle(200);

        sheet.requireView().findViewById(R.id.iv_mic).performClick();
        idle(200);
        // The mic tap adds the dialog under the tag speechToText; the looper run above is needed
        // before the lookup finds it.
        SpeechToTextDialogFragment dialog = (SpeechToTextDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("speechToText");
        dialog.requireView().findViewById(R.id.recordImage).performClick();
        idle(200);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recognizer intent must ask for the hi-IN language tag.
        assertEquals("hi-IN", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));

        Bundle results = new Bundle();
        // Two candidates are given; only the first ends up as the comment, as the assertion below
        // checks.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("what a goal", "what a gold")));
        shadowOf(recognizer).triggerOnResults(results);
        View done = dialog.requireView().findViewById(R.id.doneButton);
        // A result makes the done button visible; tapping it hands the text to the sheet, which
        // sends it.
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();

        // The stand-in stores the comment on its server thread: read its state under its lock.
        await(() -> stub.holds(() -> SocialRoutes.post("502").comments.size() == 1));
        assertEquals("what a goal", SocialRoutes.post("502").comments.get(0).get("comment").getAsString());
        // Any of the three conditions shows that the dialog is closed or closing after done.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
