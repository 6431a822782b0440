/*
 * Builds and shows the app's dialogs: plain and two-button alerts, a retry prompt, an OTP
 * verification chooser, a contacts-permission bottom sheet, a full-screen occupation picker and
 * thank-you dialogs that close themselves. Static methods can be called directly, while the
 * instance methods are reached through the lazily created singleton from getInstance. User choices
 * go back to the caller through the small listener interfaces declared at the end of the class.
 * Most show paths first ask AppUtils.isActivityContextValid and return silently when it fails. The
 * retry dialogs chain down into displayAlertDialog.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.adapter.OccupationAdapter;
import acr.browser.lightning.model.BotNumberModel;
import acr.browser.lightning.model.Occupation;
import acr.browser.lightning.model.Region;
import acr.browser.lightning.model.VerifiedVia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class AppDialogs {

    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static AppDialogs instance;
    /**
     * Holds the occupation last picked in showOccupationList. It is set back to null at the start
     * of each call, so it stays null until the user taps a row.
     */
    private Occupation occupation;
    private Region region;

    private AppDialogs() {
    }

    /**
     * Shows a cancelable alert with one OK button whose listener is the shared
     * CancelClickListener.instance. The builder is filled before the context check, so nothing is
     * shown when the check fails.
     */
    public static void displayAlert(Context context, String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(CommonUtils.getLocalizedSpanned(context, R.string.ok), CancelClickListener.instance);
        // Showing a dialog needs a live activity window, so the method returns without showing
        // anything when the context fails the check.
        if(!AppUtils.isActivityContextValid(context)) return;
        alertDialog.show();
    }

    /**
     * Works like displayAlert, but the caller's listener handles the OK tap, and the context check
     * runs before anything is built. The button closes the alert after the tap even when the
     * listener is null.
     */
    public static void displayAlertWithPositiveListener(Context context, String title, String message,
                                                        DialogInterface.OnClickListener onClickListener) {
        if(!AppUtils.isActivityContextValid(context)) return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(CommonUtils.getLocalizedSpanned(context, R.string.ok), onClickListener);
        alertDialog.show();
    }

    /**
     * Shows a title-less OTP dialog that displays mobileNumber and offers three tap targets: the
     * inner area, the SMS row and the dismiss row. Callbacks fire only through the listeners
     * passed in.
     */
    public static void displayOtpConfirmationDialog(Context context,
                                                    String mobileNumber,
                                                    VerifyVia verifyVia,
                                                    ActionListener actionListener,
                                                    boolean isResend) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_otp_confirmation);
        // A MATCH_PARENT width stretches the dialog across the screen. The transparent decor view
        // leaves only the layout's own background visible.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        // The dialog is already showing when the text and listeners below are set, because
        // findViewById works as soon as setContentView has run.
        dialog.show();
        TextView title, mobileNumberTV;
        View clickedView;
        LinearLayout smsLayout, dismissLayout;

        title = dialog.findViewById(R.id.tv_title);
        mobileNumberTV = dialog.findViewById(R.id.tv_mobile_number);
        clickedView = dialog.findViewById(R.id.cl_inner1);

        smsLayout = dialog.findViewById(R.id.ll_sms);
        dismissLayout = dialog.findViewById(R.id.ll_dismiss);

        // The title is replaced only on resend. Html.fromHtml(...).toString() strips any markup
        // from the localized string, so the TextView gets plain text.
        if (isResend)
            title.setText(Html.fromHtml(CommonUtils.getLocalizedString(context, R.string.resend_code)).toString());

        mobileNumberTV.setText(mobileNumber);

        // A tap here always closes the dialog, and runs onAction first only when isResend is true
        // and a listener was given. For example, with isResend false the tap only closes the
        // dialog.
        clickedView.setOnClickListener(view -> {
            if (isResend && actionListener != null) {
                actionListener.onAction();
            }
            dialog.dismiss();
        });

        // The SMS row logs the event, reports VerifiedVia.PHONE and closes the dialog. When
        // verifyVia is null the tap does nothing and the dialog stays open.
        smsLayout.setOnClickListener(view -> {
            if (verifyVia != null) {
                BrowserApp.logEvent("otp_via_sms");
                verifyVia.verifiedVia(VerifiedVia.PHONE);
                dialog.dismiss();
            }
        });

        dismissLayout.setOnClickListener(new DialogCloseClickListener(dialog));
    }

    public static AppDialogs getInstance() {
        if (instance == null)
            instance = new AppDialogs();
        return instance;
    }

    /**
     * Shows a bottom sheet asking the user to add the bot number to contacts. Nothing happens when
     * activity is null. The message comes from the first entry of the LocalDB bot number list, and
     * a null or empty list leaves the layout's default text.
     */
    public static void showAddToContactBottomSheet(Activity activity, Fragment fragment) {
        if (activity != null) {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_add_to_contact, null);
            TextView textView = view.findViewById(R.id.tv_msg);
            ArrayList<BotNumberModel> list = LocalDB.getInstance().getBotNumberList(activity.getApplicationContext());
            if (list != null && list.size() > 0) {
                textView.setText(list.get(0).getMessage());
            }
            view.findViewById(R.id.btn_add_to_contacts)
                    .setOnClickListener(v -> {
                        // When a fragment is given, the permission result is delivered to that
                        // fragment; otherwise it is delivered to the activity.
                        if (fragment != null) {
                            // The request code must match the one checked in the fragment's or
                            // activity's permission result handler, whichever made the request.
                            fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, AppConstants.PERMISSIONS.ADD_CONTACT_PERMISSION_CODE);
                        } else {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                                    AppConstants.PERMISSIONS.ADD_CONTACT_PERMISSION_CODE);
                        }
                        // The sheet closes right after the request is made, without waiting for
                        // the permission result.
                        dialog.dismiss();
                    });
            dialog.setContentView(view);
            // The background is cleared after the layout has been placed in the sheet's container,
            // so view.getParent() is that container and the layout's own background shows through.
            dialog.show();
            ((View) view.getParent()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Shows an androidx two-button dialog. Each button calls the matching listener method and then
     * dismisses; with a null listener the button only dismisses. A null or invalid context shows
     * nothing.
     */
    public void displayAlertDialog(Context context,
                                   String title,
                                   String message,
                                   String positiveBtnText,
                                   String negativeBtnText,
                                   AlertDialogClickListener alertDialogClickListener,
                                   boolean cancelable) {
        if (context != null) {
            if(!AppUtils.isActivityContextValid(context)) return;
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton(positiveBtnText, (dialogInterface, which) -> {
                if (alertDialogClickListener == null) {
                    dialogInterface.dismiss();
                    return;
                }
                // The callback runs before dismiss, so it executes while the dialog is still on
                // screen.
                alertDialogClickListener.onPositiveBtnClick();
                dialogInterface.dismiss();
            });
            alertDialog.setNegativeButton(negativeBtnText, (dialogInterface, which) -> {
                if (alertDialogClickListener == null) {
                    dialogInterface.dismiss();
                    return;
                }
                alertDialogClickListener.onNegativeBtnClick();
                dialogInterface.dismiss();
            });
            alertDialog.setCancelable(cancelable);
            alertDialog.show();
        }
    }

    /**
     * Same two-button dialog with an icon resource id shown beside the title. Button handling is
     * passed to PositiveClickListener and NegativeClickListener, each wrapping the same callback.
     */
    public void displayAlertDialogWithIcon(Context context,
                                           String title,
                                           String message,
                                           String positiveBtnText,
                                           String negativeBtnText,
                                           int icon,
                                           AlertDialogClickListener alertDialogClickListener,
                                           boolean cancelable) {
        if (context != null) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setIcon(icon);
            alertDialog.setPositiveButton(positiveBtnText, new PositiveClickListener(alertDialogClickListener));
            alertDialog.setNegativeButton(negativeBtnText, new NegativeClickListener(alertDialogClickListener));
            alertDialog.setCancelable(cancelable);
            alertDialog.show();
        }
    }

    /**
     * Reuses the static displayAlert with the localized no-internet title and message. A null
     * context does nothing.
     */
    public void displayNoInternetDialog(Context context) {
        if (context != null)
            displayAlert(context, CommonUtils.getLocalizedString(context, R.string.no_internet_title),
                    CommonUtils.getLocalizedString(context, R.string.no_internet_message));
    }

    /**
     * Supplies the localized something_went_wrong text as the message and delegates to
     * displayRetryDialogWithMessage.
     */
    public void displayRetryDialog(Context context, AlertDialogClickListener alertDialogClickListener, boolean cancelable) {
        displayRetryDialogWithMessage(context, CommonUtils.getLocalizedString(context, R.string.something_went_wrong), alertDialogClickListener, cancelable);
    }

    /**
     * Maps Retry to onPositiveBtnClick and Cancel to onNegativeBtnClick, with the localized error
     * title, through displayAlertDialog.
     */
    public void displayRetryDialogWithMessage(Context context, String message, AlertDialogClickListener alertDialogClickListener, boolean cancelable) {
        if (context != null)
            displayAlertDialog(context, CommonUtils.getLocalizedString(context, R.string.error),
                    message,
                    CommonUtils.getLocalizedString(context, R.string.retry),
                    CommonUtils.getLocalizedString(context, R.string.cancel), alertDialogClickListener, cancelable);
    }

    /**
     * Opens a full-screen picker that reuses the regions layout with its title replaced. Tapping a
     * row hands the chosen Occupation to the listener and closes the picker.
     */
    public void showOccupationList(Context context, List<Occupation> occupationList, OccupationUpdateListener occupationUpdateListener) {
        occupation = null;
        Dialog dialog = new Dialog(context, R.style.FullScreenDialogSlideAnim);

        // setStatusBarColor exists only from API 21. The system-bar flag is needed for the window
        // to draw the colored status bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(context.getResources().getColor(R.color.orange_color));
        }
        // Keeps the soft keyboard hidden while the picker is open.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.layout_regions);

        TextView allTextResources = dialog.findViewById(R.id.text_title);
        allTextResources.setText(CommonUtils.getLocalizedString(context, R.string.select_occupation));

        RelativeLayout backButton = dialog.findViewById(R.id.backBtn);

        ListView listView = dialog.findViewById(R.id.listView);
        backButton.setOnClickListener(new DialogDismissClickListener(dialog));
        // occupationUpdateListener is called without a null check, so callers must pass one. The
        // row item comes from the adapter at the tapped position.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            occupation = (Occupation) adapterView.getItemAtPosition(i);
            occupationUpdateListener.onUpdate(occupation);
            dialog.dismiss();
        });
        listView.setAdapter(new OccupationAdapter(context, occupationList));
        dialog.show();
    }

    /**
     * Shows the thank-you layout and closes it after 3000 ms. The Handler posts to the looper of
     * the calling thread, and the isShowing check skips the dismiss when the user already closed
     * the dialog.
     */
    public void showThankYouDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_thankyou);
        dialog.show();

        new Handler().postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 3000);
    }

    /**
     * Like showThankYouDialog, but with optional custom text in tv_support and a dismiss callback.
     * A null message keeps the layout's text.
     */
    public void showThankYouDialogWithMessage(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_thankyou);
        TextView textView = dialog.findViewById(R.id.tv_support);
        if (message != null)
            textView.setText(message);
        if(!AppUtils.isActivityContextValid(context)) return;
        dialog.show();
        // The dismiss listener fires for both a user close and the 3000 ms timer, and forwards to
        // the caller only when one was given.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null)
                    onDismissListener.onDismiss(dialog);
            }
        });
        new Handler().postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 3000);
    }

    /**
     * Variant that uses the full-screen slide animation style. Before its timed dismiss it checks
     * that the context is still valid, not whether the dialog is showing.
     */
    public void showThankYouDialog(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        Dialog dialog = new Dialog(context, R.style.FullScreenDialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_thankyou);
        TextView textView = dialog.findViewById(R.id.tv_support);
        if (message != null)
            textView.setText(message);
        if(!AppUtils.isActivityContextValid(context)) return;
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null)
                    onDismissListener.onDismiss(dialog);
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Three seconds later the activity may have finished, so the check guards the
                // dismiss. Calling dismiss on a dialog that is no longer showing has no effect.
                if (AppUtils.isActivityContextValid(context) && dialog != null){
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    /**
     * Receives the button taps from displayAlertDialog, displayAlertDialogWithIcon and the retry
     * dialogs.
     */
    public interface AlertDialogClickListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    /**
     * Receives the occupation tapped in showOccupationList.
     */
    public interface OccupationUpdateListener {
        void onUpdate(Occupation occupation);
    }

    public interface UrlSetListener {
        void setUrl(String url);
    }

    /**
     * Run by the OTP dialog's inner area, and only when it was opened as a resend.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Receives the verification channel chosen in the OTP dialog. The shown code only ever sends
     * PHONE.
     */
    public interface VerifyVia {
        void verifiedVia(VerifiedVia verifiedVia);
    }
}
