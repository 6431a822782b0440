/*
 * Checks where the toolbar's profile button leads. It builds a BrowserActivity against a running
 * BackendStub after StartApp.prepareDevice, then calls ToolbarButtonClickListener.onClick directly
 * and reads the next started activity from Robolectric's shadow. Kind 1 with no signed-in user
 * must start AuthenticationActivity. After SocialSteps.signIn, kind 3 must start
 * GenericActivityForFragment asking for EditProfileFragment.
 */
package acr.browser.lightning.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.StartApp;
import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.bottomsheet.SocialSteps;
import acr.browser.lightning.fragment.EditProfileFragment;
import acr.browser.lightning.registration.AuthenticationActivity;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.BackendStub;

/** The toolbar's profile buttons (kinds 1-3): a guest is sent to sign in, a signed-in user to edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarButtonClickListenerTest {

    private BackendStub stub;

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void profileButtonOpensSignInForGuestAndEditProfileOnceSignedIn() throws Exception {
        stub = BackendStub.start();
        StartApp.prepareDevice();
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();

        // A bare View is enough as the click source; the listener takes its kind and activity from
        // its constructor.
        new ToolbarButtonClickListener(1, activity).onClick(new View(activity));
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signing in between the two clicks is what changes the destination.
        SocialSteps.signIn();
        new ToolbarButtonClickListener(3, activity).onClick(new View(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenericActivityForFragment.class.getName(), next.getComponent().getClassName());
        assertEquals(EditProfileFragment.class.getSimpleName(), next.getStringExtra("FRAGMENT_TO_OPEN"));
    }
}
