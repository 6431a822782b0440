/*
 * Drives EditProfileFragment hosted in GenericActivityForFragment, with a BackendStub running, the
 * seeded user signed in, ButterKnife clicks re-enabled and Student saved as the occupation. open
 * waits until the form has loaded, and fill sets fields through the fragment's own views and
 * gender menu listener. pickPicture goes through the gallery permission, picker and crop results
 * until the upload URL is set. Tests then check what FeedRoutes and LocalDB hold after saving, how
 * the date clamps, and that an invalid nickname stops the save.
 */
package acr.browser.lightning.fragment;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.bottomsheet.SocialSteps;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.AuthRoutes;
import stub.BackendStub;
import stub.FeedRoutes;

/** Edit profile: the form is filled and saved to the stand-in and LocalDB, or stopped by its validation. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private BackendStub stub;
    private Context context;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        SocialSteps.signIn();
        SocialSteps.enableClicks();
        context = BrowserApp.getAppContext();
        // The form shows the saved occupation, and open waits for that text as the sign that it
        // has loaded.
        LocalDB.getInstance().saveOccupation(context, "Student");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** Opens the form as AppUtils.openEditProfile does and waits until the profile and occupations are in. */
    private EditProfileFragment open() {
        Intent intent = new Intent(context, GenericActivityForFragment.class);
        intent.putExtra("FRAGMENT_TO_OPEN", EditProfileFragment.class.getSimpleName());
        GenericActivityForFragment activity = Robolectric.buildActivity(GenericActivityForFragment.class, intent).setup().get();
        EditProfileFragment form = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Ready means the occupation label reads Student and the progress overlay is gone.
        await(() -> "Student".contentEquals(form.tvOccupation.getText()) && form.rlProgressBar.getVisibility() == View.GONE);
        return form;
    }

    private void fill(EditProfileFragment form, String nickName) {
        form.editNickName.setText(nickName);
        form.editFirstName.setText("Ravi");
        form.editLastName.setText("Kumar");
        // Gender is picked by calling the menu listener with a RoboMenuItem for R.id.male, as a
        // tap on the popup would; it is saved as male.
        new GenderMenuListener(form).onMenuItemClick(new RoboMenuItem(R.id.male).setTitle("Male"));
        form.editPincode.setText("462001");
    }

    /** Picks a picture from the gallery (granting just what the screen asks for), crops it and lets the upload finish. */
    private void pickPicture(EditProfileFragment form) throws Exception {
        form.ivProfilePic.performClick();
        idle(100);
        // Tapping the picture opens a chooser dialog; choosing the gallery must request
        // WRITE_EXTERNAL_STORAGE and nothing else.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery).performClick();
        ShadowActivity host = shadowOf(form.requireActivity());
        String[] asked = host.getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        shadowOf((Application) context).grantPermissions(asked);
        // After granting, the permission result is delivered by hand with code 102, which lets the
        // screen start the picker.
        form.requireActivity().onRequestPermissionsResult(102, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // A three-byte file is the picked image; the save test later finds those 3 bytes in the
        // upload.
        File picture = File.createTempFile("picked", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker's result leads to a crop request. Returning the same file as the crop output
        // starts the upload, which is done once the URL ends with the stub's first upload name.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = host.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        host.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture)));
        await(() -> form.profilePicUrl != null && form.profilePicUrl.endsWith("/media/upload-1.jpg"));
    }

    @Test
    public void theSavedProfileIsInTheStandInAndInLocalDB() throws Exception {
        EditProfileFragment form = open();
        pickPicture(form);
        fill(form, "ravi7");
        form.tvCity.performClick();
        // The city picker first lists 8 cities; typing bho filters them to one, which is picked at
        // position 0.
        await(() -> form.cityList.size() == 8);
        ((EditText) form.dialog.findViewById(R.id.et_city)).setText("bho");
        await(() -> form.cityList.size() == 1);
        ListView cities = form.dialog.findViewById(R.id.listView);
        cities.performItemClick(null, 0, 0);
        idle(100);
        form.btnNext.performClick();
        // Waiting until the activity is finishing means the save has completed, so the stub and
        // LocalDB can be read.
        await(() -> form.requireActivity().isFinishing());

        // The stub keeps the saved profile under the seeded user's id, with gender stored in
        // lowercase.
        JsonObject saved = FeedRoutes.PROFILES.get(AuthRoutes.USERS.get("9000000001").id);
        assertEquals("Ravi", saved.get("firstName").getAsString());
        assertEquals("male", saved.get("gender").getAsString());
        assertEquals("Bhopal", saved.getAsJsonObject("city").get("name").getAsString());
        assertEquals("Student", saved.getAsJsonObject("occupation").get("name").getAsString());
        assertEquals("462001", saved.getAsJsonObject("userSetting").get("pincode").getAsString());
        assertEquals(form.profilePicUrl, saved.get("profileImageUrl").getAsString());
        // The upload holds the 3 bytes written to the picked file.
        assertEquals(3, FeedRoutes.UPLOADS.get("upload-1.jpg").length);
        LocalDB db = LocalDB.getInstance();
        assertEquals("ravi7", db.getNickName(context));
        assertEquals("Kumar", db.getLastName(context));
        assertEquals("Bhopal", db.getCity(context).getName());
        assertEquals("462001", db.getPincode(context));
    }

    @Test
    public void aBirthDateOnThe31stMovedToFebruaryStaysInFebruary() {
        EditProfileFragment form = open();
        // Each picker is opened and its callback is then called with the choice: year 2001, month
        // index 0, day 31, then month index 1. Since 2001 is not a leap year, moving the 31st to
        // February clamps the day to 28.
        form.tvYear.performClick();
        form.onTabAdded(2001);
        form.tvMonth.performClick();
        form.onTabRemoved(0);
        form.tvDate.performClick();
        form.onTabSwitched(31);
        form.tvMonth.performClick();
        form.onTabRemoved(1);
        assertEquals("February", form.tvMonth.getText().toString());
        assertEquals("28", form.tvDate.getText().toString());
    }

    @Test
    public void aThreeLetterNicknameShowsItsMessageAndSavesNothing() {
        EditProfileFragment form = open();
        // A three-letter nickname fails validation: the toast asks for a valid nickname, no PUT
        // reaches the stub and no profile is stored.
        fill(form, "abc");
        form.btnNext.performClick();
        idle(500);
        assertEquals(CommonUtils.getLocalizedString(context, R.string.please_enter_valid_nick_name), ShadowToast.getTextOfLatestToast());
        assertFalse(stub.log.contains("PUT /Backend/rest/user"));
        assertNull(FeedRoutes.PROFILES.get(AuthRoutes.USERS.get("9000000001").id));
    }
}
