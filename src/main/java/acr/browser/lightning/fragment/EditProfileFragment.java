/*
 * Runs a profile-editing screen. It fetches the profile, fills the form from LocalDB, lets the
 * user pick a city, occupation, gender, birth date and picture, and then sends one updateUser
 * request. loadUserProfile starts from onViewCreated and on success calls populateFields and then
 * loadOccupations, so the date lists and the stored selections exist only after that round trip.
 * The shared calendar field holds the date of birth, and the TabListener callbacks write the
 * picked year, day or month back into it. A picture goes through permission checks, a camera or
 * gallery activity, ImagePicker and uploadProfilePic, whose callback sets profilePicUrl for the
 * later save.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.adapter.CityAdapter;
import acr.browser.lightning.adapter.OptionAdapter;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.customviews.SimpleDividerItemDecoration;
import acr.browser.lightning.interfaces.TabListener;
import acr.browser.lightning.interfaces.VoidCallback;
import acr.browser.lightning.model.CityModel;
import acr.browser.lightning.model.DeepLinkModel;
import acr.browser.lightning.model.Occupation;
import acr.browser.lightning.model.UpdateUserRequestModel;
import acr.browser.lightning.model.UserSetting;
import acr.browser.lightning.utils.AppConstants;
import acr.browser.lightning.utils.AppDialogs;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.AppUtilsKottlin;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.ImagePicker;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.utils.UtilityMethods;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the TabListener for each date picker. onTabAdded sets the year, onTabSwitched the day of
 * month and onTabRemoved the month, and each then dismisses the shared dialog.
 */
public class EditProfileFragment extends AnalyticsBaseFragment implements TabListener {

    /**
     * These picker options stay null until populateFields runs, and showDatePicker shows an error
     * toast instead of a picker while they are null.
     */
    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    private ArrayList<String> dayList;

    DeepLinkModel deepLink;

    boolean isForCityInput;
    private String referCode;

    Button btnNext;
    EditText editFirstName, editLastName, editReferralCode, editPincode, editNickName;
    LinearLayout ll_referral_code;
    RelativeLayout ll_nick_name, rlProgressBar;
    TextView tvDob, tvGender, tvYear, tvMonth, tvDate, tvCity, tvOccupation, tvReferralCondition;
    ImageView ivProfilePic;

    /**
     * Holds the stored or newly uploaded picture URL, and the save request includes it only when
     * it is non-empty.
     */
    String profilePicUrl = null;
    /**
     * Content Uri created before the camera is launched, and read back when the camera result
     * under code 101 arrives in a separate callback.
     */
    private Uri cameraImageUri;

    /**
     * Shared by the city search and the date pickers, so the TabListener callbacks dismiss
     * whichever of these dialogs was opened last.
     */
    Dialog dialog;
    private Occupation selectedOccupation;
    private List<Occupation> occupationList;

    /**
     * Bound to cityAdapter in onViewCreated, and loadCities refills this same list in place, so
     * the adapter only sees changes as long as the list is not reassigned.
     */
    List<CityModel> cityList = new ArrayList<>();
    /**
     * Required for saving, and set either from LocalDB in populateFields or from the city search
     * list.
     */
    CityModel selectedCity;
    private CityAdapter cityAdapter;
    private ListView listView;

    /**
     * Date of birth being edited. It starts at the current time and is replaced by the stored date
     * of birth when that parses.
     */
    private Calendar calendar = Calendar.getInstance();

    View dividerCity;
    /**
     * Gender key ("male" or "female", as populateFields sets it) that is sent with the save, kept
     * apart from the localized label shown in tvGender.
     */
    String gender = "";

    /**
     * Guards the save button so a second updateUser call is not queued while one is pending.
     */
    boolean isRequestInProgress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional, and each key is read only when it is present.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("IS_FOR_CITY_INPUT") && arguments.getBoolean("IS_FOR_CITY_INPUT")) {
                isForCityInput = true;
            }
            if (arguments.containsKey("DEEP_LINK_MODEL")) {
                deepLink = (DeepLinkModel)
                        arguments.getSerializable("DEEP_LINK_MODEL");
            }
            if (arguments.containsKey("REFER_CODE")) {
                referCode = arguments.getString("REFER_CODE");
            }
        }

        // Created before any city search, so the search dialog's ListView and loadCities share one
        // adapter over cityList.
        cityAdapter = new CityAdapter(getActivity(), cityList);
        // Filling the form and loading occupations both wait for this profile fetch.
        loadUserProfile();
    }

    /**
     * Click handler for the form's views, switching on the view id. It does nothing once the
     * fragment has lost its activity.
     */
    public void onViewClicked(View view) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_select_contact: {
                try {
                    // Opens a phone-number contact picker. Request code 128 is handled in
                    // onActivityResult, which writes the chosen number into the referral code
                    // field.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent, 128);
                    BrowserApp.logEvent("pick_referer_contact");
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.no_app_to_handle_this), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            break;
            case R.id.iv_profile_pic:
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                View bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.layout_image_from, null);
                LinearLayout llCamera = (LinearLayout) bottomSheetView.findViewById(R.id.ll_camera);
                LinearLayout llGallery = (LinearLayout) bottomSheetView.findViewById(R.id.ll_gallery);
                llCamera.setOnClickListener(new CameraOptionClickListener(this, bottomSheetDialog));
                llGallery.setOnClickListener(new GalleryOptionClickListener(this, bottomSheetDialog));
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();
                break;
            case R.id.btn_next:

                final String firstName = editFirstName.getText().toString();
                final String lastName = editLastName.getText().toString();
                final String nickName = editNickName.getText().toString();
                // This local gender is the displayed label and is used only for validation, while
                // the request uses the gender field.
                final String gender = tvGender.getText().toString();
                final String pincode = editPincode.getText().toString();
                final String occupation = tvOccupation.getText().toString();

                boolean isValidate = false;

                // The checks run in this order and stop at the first failure with a single toast.
                // For example, a nick name of "abc" fails the four-character minimum even if later
                // fields are empty. Length is measured after trimming, and the last name is never
                // checked.
                if (nickName.trim().length() == 0) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.please_enter_nick_name), Toast.LENGTH_SHORT).show();
                } else if (nickName.trim().length() < 4) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.please_enter_valid_nick_name), Toast.LENGTH_SHORT).show();
                } else if (firstName.trim().length() == 0) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.please_enter_first_name), Toast.LENGTH_SHORT).show();
                } else if (gender.trim().length() == 0) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.please_select_gender), Toast.LENGTH_SHORT).show();
                } else if (pincode.trim().length() == 0 || !AppUtils.isValidPincode(pincode)) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.please_enter_valid_pincode), Toast.LENGTH_SHORT).show();
                } else if (selectedCity == null) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.please_select_city), Toast.LENGTH_SHORT).show();
                } else if (occupation.trim().length() == 0) {
                    Toast.makeText(getActivity(), CommonUtils.getLocalizedString(getActivity(), R.string.please_select_occupation), Toast.LENGTH_SHORT).show();
                } else {
                    isValidate = true;
                }

                // A failed validation or a pending save makes the tap do nothing here.
                if (isValidate && isRequestInProgress == false) {
                    if (AppUtils.isNetworkAvailable(activity)) {

                        final String nickNameText = editNickName.getText().toString();
                        final String firstNameText = editFirstName.getText().toString();
                        final String lastNameText = editLastName.getText().toString();
                        final String referralCode = editReferralCode.getText().toString();
                        // The date of birth is formatted from the shared calendar with
                        // sdfServerDOB, the same format populateFields parses the stored value
                        // with.
                        String dobTextFormatted = AppConstants.sdfServerDOB.format(new Date(calendar.getTimeInMillis()));
                        final String pincodeText = editPincode.getText().toString();

                        UpdateUserRequestModel updateUserRequest = new UpdateUserRequestModel();
                        if (!nickNameText.isEmpty()) {
                            updateUserRequest.setNickName(nickNameText);
                        }
                        if (profilePicUrl != null && !profilePicUrl.isEmpty())
                            updateUserRequest.setProfileImageUrl(profilePicUrl);
                        updateUserRequest.setFirstName(firstNameText);
                        updateUserRequest.setLastName(lastNameText);
                        updateUserRequest.setDateOfBirth(dobTextFormatted);
                        // Sends the gender key field rather than the localized label that was
                        // validated above.
                        updateUserRequest.setGender(this.gender);
                        updateUserRequest.setOccupation(selectedOccupation);
                        updateUserRequest.setCity(selectedCity);
                        // The referral code is sent as typed, even when empty, and is also handed
                        // to ProfileSaveCallback.
                        updateUserRequest.setReferrerCode(referralCode);
                        UserSetting setting = new UserSetting();
                        setting.setPincode(pincodeText);
                        updateUserRequest.setUserSetting(setting);

                        AppUtils.hideKeyboard(activity);
                        rlProgressBar.setVisibility(View.VISIBLE);
                        Call<ResponseBody> call = ApiClientFactory.getClient(getActivity()).create(BackendApi.class).updateUser(updateUserRequest);
                        // Set before enqueueing, so repeated taps while the call is pending fall
                        // through the guard above.
                        isRequestInProgress = true;
                        call.enqueue(new ProfileSaveCallback(this, referralCode));
                    } else {
                        AppDialogs.getInstance().displayNoInternetDialog(getActivity());
                    }
                }
                break;
            case R.id.tv_city:

                // Full-screen search dialog. The status bar tint calls need API 21 (Lollipop),
                // hence the version check.
                dialog = new Dialog(getActivity(), R.style.FullScreenDialogSlideAnim);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    dialog.getWindow().setStatusBarColor(getResources().getColor(R.color.orange_color));
                }
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_search_city);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                RelativeLayout backBtn = dialog.findViewById(R.id.backBtn);
                backBtn.setOnClickListener(new DismissClickListener(this));

                EditText etCity = dialog.findViewById(R.id.et_city);
                etCity.addTextChangedListener(new CitySearchWatcher(this));

                listView = dialog.findViewById(R.id.listView);
                // Reuses the fragment's single cityAdapter, so the results of an earlier search
                // remain until loadCities refills the list.
                listView.setAdapter(cityAdapter);
                // Queries with an empty string so the list fills before the user types anything.
                loadCities("");
                listView.setOnItemClickListener(new CityItemClickListener(this));

                dialog.show();
                break;
            case R.id.tv_gender:
                if (getActivity() == null) {
                    break;
                }

                PopupMenu genderMenu = new PopupMenu(getActivity(), tvGender);
                genderMenu.getMenuInflater().inflate(R.menu.menu_gender, genderMenu.getMenu());
                // The menu titles are replaced with localized strings from CommonUtils instead of
                // the menu resource's text.
                genderMenu.getMenu().findItem(R.id.male).setTitle(CommonUtils.getLocalizedString(getActivity(), R.string.male));
                genderMenu.getMenu().findItem(R.id.female).setTitle(CommonUtils.getLocalizedString(getActivity(), R.string.female));
                genderMenu.setOnMenuItemClickListener(new GenderMenuListener(this));
                genderMenu.show();
                break;
            case R.id.tv_occupation:
                // occupationList is null until loadOccupations succeeds. In that case the list is
                // fetched with openPickerAfterLoad true, and on success that call clicks
                // tvOccupation again, so this branch then opens the picker.
                if (occupationList != null) {
                    AppDialogs.getInstance().showOccupationList(getActivity(), occupationList, selectedOccupation -> {
                        // The lambda parameter shadows the field, so the field is assigned through
                        // this.
                        this.selectedOccupation = selectedOccupation;
                        tvOccupation.setText(this.selectedOccupation.getName());
                    });
                } else {
                    loadOccupations(true);
                }
                break;
            case R.id.tv_date:
                // Each date part opens the same picker, built for the matching Calendar field
                // constant.
                showDatePicker(Calendar.DATE);
                break;
            case R.id.tv_month:
                showDatePicker(Calendar.MONTH);
                break;
            case R.id.tv_year:
                showDatePicker(Calendar.YEAR);
                break;
        }
    }

    /**
     * Builds a list picker for one Calendar field (YEAR, MONTH or DATE). The parameter shadows the
     * calendar field, so this.calendar refers to the stored date. The adapter gets the current
     * value, the field constant and this fragment as its listener, and the list scrolls to the
     * current value.
     */
    private void showDatePicker(int calendar) {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_dob);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView recyclerView = dialog.findViewById(com.browser91.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<String> itemsList = null;
        int position = 0;

        // Year and day lists are searched by text because their indexes are not the values. Since
        // the year list starts at 1950, the year 1990 sits at index 40.
        if (calendar == Calendar.YEAR) {

            itemsList = yearList;

            if (itemsList == null) {
                showErrorToast();
                return;
            }

            OptionAdapter tabAdapter = new OptionAdapter(getActivity(), itemsList, this.calendar.get(Calendar.YEAR), Calendar.YEAR, this);
            recyclerView.setAdapter(tabAdapter);

            for (int i = 0; i < itemsList.size(); i++) {
                if (itemsList.get(i).equalsIgnoreCase(String.valueOf(this.calendar.get(Calendar.YEAR)))) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        } else if (calendar == Calendar.MONTH) {

            itemsList = monthList;

            if (itemsList == null) {
                showErrorToast();
                return;
            }

            OptionAdapter tabAdapter = new OptionAdapter(getActivity(), itemsList, this.calendar.get(Calendar.MONTH), Calendar.MONTH, this);
            recyclerView.setAdapter(tabAdapter);
            // Month needs no search because monthList's index equals the zero-based
            // Calendar.MONTH; for example, March is 2.
            position = this.calendar.get(Calendar.MONTH);

            recyclerView.scrollToPosition(position);

        } else if (calendar == Calendar.DATE) {

            itemsList = dayList;

            if (itemsList == null) {
                showErrorToast();
                return;
            }

            OptionAdapter tabAdapter = new OptionAdapter(getActivity(), itemsList, this.calendar.get(Calendar.DATE), Calendar.DATE, this);
            recyclerView.setAdapter(tabAdapter);

            for (int i = 0; i < itemsList.size(); i++) {
                if (itemsList.get(i).equalsIgnoreCase(String.valueOf(this.calendar.get(Calendar.DATE)))) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getResources().getDrawable(R.drawable.divider_light_gray)));

        dialog.show();
    }

    @Override
    public void onTabAdded(int position) {
        // Stores position directly as the year, then closes the picker and rebuilds the day list
        // and the date labels.
        calendar.set(Calendar.YEAR, position);
        dialog.dismiss();
        refreshDateDisplay();
    }

    @Override
    public void onTabSwitched(int position) {
        // Stores position directly as the day of month.
        calendar.set(Calendar.DATE, position);
        dialog.dismiss();
        refreshDateDisplay();
    }

    @Override
    public void onTabRemoved(int position) {
        // The position is the zero-based Calendar month, which matches its index in monthList.
        // The day is kept within the new month's length so the date does not roll over.
        int day = calendar.get(Calendar.DATE);
        // Setting the day to 1 first keeps set(MONTH) from producing an invalid date such as
        // February 31. A lenient Calendar would roll such a date into March when getActualMaximum
        // recomputes its fields.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, position);
        // For example, with day 31 and position 1 in a non-leap year, February's maximum is 28, so
        // the day becomes 28.
        calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dialog.dismiss();
        refreshDateDisplay();
    }

    private void showErrorToast() {
        // Uses the application instance as the context, so the toast does not depend on the
        // fragment's activity.
        Toast.makeText(BrowserApp.getInstance(), CommonUtils.getLocalizedString(BrowserApp.getInstance(), R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads monthList and rebuilds dayList for the current month, so it may run only after
     * populateFields.
     */
    private void refreshDateDisplay() {
        dayList.clear();
        // For February in a leap year this yields 29 entries, so the next day picker offers 1 to
        // 29.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            dayList.add(String.valueOf(i));
        }
        tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        tvMonth.setText(monthList.get(calendar.get(Calendar.MONTH)));
        tvDate.setText(String.valueOf(calendar.get(Calendar.DATE)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled, so cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {

            Intent data = null;

            switch (requestCode) {

                case 101:
                    // The camera result is built from cameraImageUri, the Uri the camera was given
                    // to write to, rather than from the returned intent.
                    data = new Intent();
                    data.setData(cameraImageUri);
                    ImagePicker.beginCrop(getActivity(), resultCode, data, true);
                    break;
                case 102:
                    // The gallery result intent carries the picked image Uri and is passed on
                    // unchanged.
                    ImagePicker.beginCrop(getActivity(), resultCode, intent, true);
                    break;
                case 6709:
                    // This result's EXTRA_OUTPUT extra holds the image Uri, which is resolved to a
                    // file path and uploaded.
                    Uri resultUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    String filePath = ImagePicker.getPath(getActivity(), resultUri);
                    uploadProfilePic(filePath);
                    break;
                case 128:
                    // Reads the picked contact's number, and an empty result leaves the referral
                    // field unchanged.
                    String mobileNumber = AppUtilsKottlin.getNumber(getActivity(), intent);
                    if (TextUtils.isEmpty(mobileNumber)) {
                        return;
                    }
                    editReferralCode.setText(mobileNumber);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 101 and 102 match the camera and gallery permission requests. The permissions are
        // checked again, so if any is still missing, nothing is launched.
        switch (requestCode) {
            case 101:
                if (AppUtils.isCameraEnabled(getActivity()) && AppUtils.isStorageEnabled(getActivity())) {
                    launchImageSource(AppConstants.IMAGE_FROM.CAMERA);
                }
                break;
            case 102:
                if (AppUtils.isStorageEnabled(getActivity())) {
                    launchImageSource(AppConstants.IMAGE_FROM.GALLERY);
                }
        }
    }

    final void trackEditProfileView() {
        BrowserApp.logEvent("edit_profile");
    }

    // Asks for any missing permissions first, otherwise opens the chosen image source.
    final void checkPermissionsAndPickImage(AppConstants.IMAGE_FROM imageFrom) {
        FragmentActivity activity = getActivity();
        ArrayList<String> permissions = new ArrayList<>();
        if (!AppUtils.isStorageEnabled(activity)) {
            // Storage permission is needed for both sources but camera permission only for CAMERA,
            // so the gallery path may ask for storage alone.
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (imageFrom == AppConstants.IMAGE_FROM.CAMERA && !AppUtils.isCameraEnabled(activity)) {
            permissions.add("android.permission.CAMERA");
        }
        switch (imageFrom) {
            case CAMERA:
                if (permissions.size() != 0) {
                    ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 101);
                } else {
                    launchImageSource(AppConstants.IMAGE_FROM.CAMERA);
                }
                break;
            case GALLERY:
                if (permissions.size() != 0) {
                    ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 102);
                } else {
                    launchImageSource(AppConstants.IMAGE_FROM.GALLERY);
                }
                break;
        }
    }

    final void launchImageSource(AppConstants.IMAGE_FROM imageFrom) {
        switch (imageFrom) {
            case CAMERA:
                UtilityMethods.hideSoftKeyboard(getActivity());
                ContentValues values = new ContentValues();
                // Inserts a MediaStore image entry first, so the camera app has a content Uri to
                // write to. Its title joins a timestamp with the lowercased app name.
                values.put(MediaStore.Images.Media.TITLE, new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date()) + "_" + getResources().getString(R.string.app_name).toLowerCase());
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                cameraImageUri = getActivity().getContentResolver().
                        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(takePictureIntent, 101);
                break;
            case GALLERY:
                Intent pickPhoto = new Intent();
                pickPhoto.setType("image/*");
                pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
                // Opens a gallery pick through a chooser, and its result comes back under request
                // code 102.
                startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), 102);
                break;
        }
    }

    /**
     * Uploads the file at filePath as a multipart part named media_file, whose filename is the
     * current time in milliseconds plus .jpg. The callback keeps filePath so its retry dialog can
     * call this method again with the same file.
     */
    final void uploadProfilePic(final String filePath) {

        if (AppUtils.isNetworkAvailable(getActivity())) {
            rlProgressBar.setVisibility(View.VISIBLE);
            MediaType mediaType = MediaType.parse("image/*");
            MultipartBody.Part body = MultipartBody.Part.createFormData("media_file", String.valueOf(new Date().getTime()) + ".jpg", RequestBody.create(mediaType, new File(filePath)));
            Call<ResponseBody> call = ApiClientFactory.getClient(getActivity()).create(BackendApi.class).uploadFileToE2EServer(body);
            call.enqueue(new ProfilePicUploadCallback(this, filePath));
        } else {
            AppDialogs.getInstance().displayNoInternetDialog(getActivity());
        }
    }

    /**
     * Fetches the profile through AppUtils, then fills the form and loads occupations without
     * opening the picker. With no network, or when the fetch fails, it shows a retry dialog wired
     * to ExitDialogListener instead.
     */
    final void loadUserProfile() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            rlProgressBar.setVisibility(View.VISIBLE);

            AppUtils.apiGetUserProfileForReferralCode(getActivity(), new VoidCallback() {
                @Override
                public void onSuccess() {
                    // The fragment may already be detached when this callback runs.
                    if (getActivity() != null) {
                        populateFields();
                        loadOccupations(false);
                    }
                }

                @Override
                public void onFailure() {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AppDialogs.getInstance().displayRetryDialog(activity, new ExitDialogListener(EditProfileFragment.this, activity), false);
                    }
                }
            });
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AppDialogs.getInstance().displayRetryDialog(activity, new ExitDialogListener(this, activity), false);
            }
        }
    }

    /**
     * Searches cities by query, replaces cityList's contents with the name and id entries of the
     * response's data array, and notifies cityAdapter. Parse and read errors are only logged.
     */
    final void loadCities(String query) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.hideKeyboard(getActivity());
            rlProgressBar.setVisibility(View.VISIBLE);
            Call<ResponseBody> callable = ApiClientFactory.getClient(getActivity()).create(BackendApi.class).searchCity(query);
            callable.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // If the fragment is detached its views may be gone, so the response is
                    // dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    rlProgressBar.setVisibility(View.GONE);

                    if (response != null && response.body() != null) {

                        try {
                            String responseString = response.body().string();
                            JSONObject object = new JSONObject(responseString);

                            if (object.has("data") && !object.isNull("data")) {
                                JSONArray jsonArray = object.getJSONArray("data");

                                // Cleared only when the response has a non-null data array, so a
                                // response without one leaves the earlier results in place.
                                cityList.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    CityModel city = new CityModel();
                                    city.setName(jsonObject.getString("name"));
                                    city.setId(jsonObject.getLong("id"));
                                    cityList.add(city);
                                }
                                cityAdapter.notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success response has no body. Its errorBody is passed to AppUtils,
                        // or a generic null-body handler runs when there is none.
                        if (response.errorBody() != null) {
                            AppUtils.handleErrorBody(getActivity(), response);
                        } else {
                            AppUtils.handleResponseBodyNull(getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    rlProgressBar.setVisibility(View.GONE);
                    AppUtils.handleApiCallFailure(getActivity(), t);
                }
            });
        } else {
            AppDialogs.getInstance().displayNoInternetDialog(getActivity());
        }
    }

    /**
     * Fetches occupations, parses the data array with Gson into occupationList and preselects the
     * entry whose name matches LocalDB's stored occupation, ignoring case. With
     * openPickerAfterLoad true it then clicks tvOccupation, which now finds the list and opens the
     * picker.
     */
    final void loadOccupations(final boolean openPickerAfterLoad) {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.hideKeyboard(getActivity());
            rlProgressBar.setVisibility(View.VISIBLE);
            ApiClientFactory.getClient(getActivity()).create(BackendApi.class).getOccupations().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (getActivity() == null) {
                        return;
                    }
                    rlProgressBar.setVisibility(View.GONE);

                    if (response != null && response.body() != null) {

                        try {
                            String responseString = response.body().string();
                            JSONObject object = new JSONObject(responseString);

                            if (object.has("data") && !object.isNull("data")) {
                                JSONArray jsonArray = object.getJSONArray("data");

                                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                                String json = jsonArray.toString();
                                occupationList = new ArrayList<Occupation>(Arrays.asList(builder.create().fromJson(json, Occupation[].class)));

                                String occupation = LocalDB.getInstance().getOccupation(getActivity());
                                if (occupation != null) {
                                    // There is no break, so if several names match, the last match
                                    // stays selected.
                                    for (Occupation index : occupationList) {
                                        if (occupation.equalsIgnoreCase(index.getName())) {
                                            selectedOccupation = index;
                                            tvOccupation.setText(selectedOccupation.getName());
                                        }
                                    }
                                }

                                if (openPickerAfterLoad) {
                                    tvOccupation.performClick();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (response.errorBody() != null) {
                            AppUtils.handleErrorBody(getActivity(), response);
                        } else {
                            AppUtils.handleResponseBodyNull(getActivity());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    rlProgressBar.setVisibility(View.GONE);
                    AppUtils.handleApiCallFailure(getActivity(), t);
                }
            });
        } else {
            AppDialogs.getInstance().displayNoInternetDialog(getActivity());
        }
    }

    /**
     * Copies stored profile values from LocalDB into the views and selection fields, then builds
     * the year, month and day lists and the date labels. It must run before any date picker or
     * refreshDateDisplay, since both read these lists.
     */
    private void populateFields() {

        if (LocalDB.getInstance().getProfilePicUrl(getActivity()) != null) {
            profilePicUrl = LocalDB.getInstance().getProfilePicUrl(getActivity());
            Glide.with(getActivity())
                    .load(LocalDB.getInstance().getProfilePicUrl(getActivity()))
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_img))
                    .into(ivProfilePic);
        } else {
            ivProfilePic.setImageResource(R.drawable.placeholder_img);
        }

        if (LocalDB.getInstance().getNickName(getActivity()) != null) {
            editNickName.setText(LocalDB.getInstance().getNickName(getActivity()));
        }
        // The nick name stays editable only while LocalDB marks it as randomly generated.
        if (!LocalDB.getInstance().getIsRandomNickName(getActivity())) {
            editNickName.setEnabled(false);
        }

        // A stored referrer code hides the whole referral section. Otherwise the section is shown
        // and prefilled from the REFER_CODE argument when one was passed.
        if (!TextUtils.isEmpty(LocalDB.getInstance().getReferrerCode(getActivity()))) {
            ll_referral_code.setVisibility(View.GONE);
            editReferralCode.setVisibility(View.GONE);
            tvReferralCondition.setVisibility(View.GONE);
        } else {
            editReferralCode.setVisibility(View.VISIBLE);
            tvReferralCondition.setVisibility(View.VISIBLE);
            ll_referral_code.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(referCode)) {
                editReferralCode.setText(referCode);
            }
        }

        if (LocalDB.getInstance().getFirstName(getActivity()) != null) {
            editFirstName.setText(LocalDB.getInstance().getFirstName(getActivity()));
        }

        if (LocalDB.getInstance().getLastName(getActivity()) != null) {
            editLastName.setText(LocalDB.getInstance().getLastName(getActivity()));
        }

        // Any stored gender other than "male" (ignoring case) is treated as female, and once a
        // gender is stored it cannot be changed here.
        if (LocalDB.getInstance().getGender(BrowserApp.getInstance()) != null) {
            if (LocalDB.getInstance().getGender(BrowserApp.getInstance()).equalsIgnoreCase("male")) {
                gender = "male";
                tvGender.setText(CommonUtils.getLocalizedString(getActivity(), R.string.male));
            } else {
                gender = "female";
                tvGender.setText(CommonUtils.getLocalizedString(getActivity(), R.string.female));
            }
            tvGender.setEnabled(false);
        }

        if (LocalDB.getInstance().getPincode(getActivity()) != null) {
            editPincode.setText(LocalDB.getInstance().getPincode(getActivity()));
        }

        if (LocalDB.getInstance().getCity(BrowserApp.getInstance()) != null) {
            selectedCity = LocalDB.getInstance().getCity(BrowserApp.getInstance());
            tvCity.setText(selectedCity.getName());
        }

        final String dob = LocalDB.getInstance().getDOB(getActivity());
        // When there is no stored date of birth or it fails to parse, calendar keeps its initial
        // current date.
        if (dob != null) {
            try {
                calendar.setTime(AppConstants.sdfServerDOB.parse(dob));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        yearList = new ArrayList<>();
        // Years run in ascending order from 1950 up to and including the current year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1950; i <= thisYear; i++) {
            yearList.add(String.valueOf(i));
        }

        monthList = new ArrayList<>();
        String[] monthsArray = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        // The list order matches Calendar.MONTH (January is 0), which the tvMonth labels and the
        // month picker rely on.
        monthList = new ArrayList<>(Arrays.asList(monthsArray));

        dayList = new ArrayList<>();
        // The day count follows the calendar's month, for example 30 for April, and
        // refreshDateDisplay rebuilds it whenever the date changes.
        int days = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            dayList.add(String.valueOf(i));
        }

        tvYear.setText(String.valueOf(this.calendar.get(Calendar.YEAR)));
        tvMonth.setText(monthList.get(this.calendar.get(Calendar.MONTH)));
        tvDate.setText(String.valueOf(this.calendar.get(Calendar.DATE)));
    }
}
