/*
 * A shared handler asks the backend for version information matching the running version code and
 * tells a ForceUpdateListener whether a newer build exists. checkForUpdate stores the app URL from
 * each response with a body. It calls onUpdateResponse only when the server's version number is
 * higher than the running one, and reports visibility otherwise. showForceUpdateDialog takes a
 * ForceUpdateResponse, such as the one passed to onUpdateResponse, and builds a full-screen dialog
 * that sends the user to the Play Store and finishes the activity. Cancelling that dialog reports
 * the response's force-update flag to the listener.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.R;
import acr.browser.lightning.activity.BaseActivity;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.interfaces.ForceUpdateListener;
import acr.browser.lightning.model.forceUpdate.ForceUpdateResponse;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckForUpdateHandler {

    private static CheckForUpdateHandler mInstance;

    private CheckForUpdateHandler() {

    }

    /**
     * The first call creates the shared instance and later calls return it; the handler keeps no
     * state of its own.
     */
    public static CheckForUpdateHandler getmInstance() {
        if (mInstance == null) {
            mInstance = new CheckForUpdateHandler();
        }
        return mInstance;
    }

    /**
     * Fetches update info for the running version code. Every response with a body stores the app
     * URL. A missing body and a network failure call onVisibilityChanged(false).
     */
    public void checkForUpdate(final BaseActivity forceUpdateBaseActivity, final ForceUpdateListener appUpdateResponseListener) {

        // The same running version code is sent here and compared against the server's number
        // below.
        ApiClientFactory.getClient(forceUpdateBaseActivity).create(BackendApi.class).checkForceUpdate(AppUtils.getAppVersionCode()).enqueue(new Callback<ForceUpdateResponse>() {
            @Override
            public void onResponse(Call<ForceUpdateResponse> call, Response<ForceUpdateResponse> response) {

                if (appUpdateResponseListener == null) {
                    return;
                }

                if (response.body() != null) {
                    ForceUpdateResponse forceUpdateResponse = response.body();
                    LocalDB.getInstance().setAppURl(forceUpdateBaseActivity, forceUpdateResponse.getData().getAppURL());
                    // For example, a running code of 45 with a server number of 46 calls
                    // onUpdateResponse, while a server number of 45 or lower calls
                    // onVisibilityChanged(true).
                    if (AppUtils.getAppVersionCode() < forceUpdateResponse.getData().getVersionNumber()) {
                        appUpdateResponseListener.onUpdateResponse(forceUpdateResponse);
                    } else {
                        appUpdateResponseListener.onVisibilityChanged(true);
                    }
                } else {
                    appUpdateResponseListener.onVisibilityChanged(false);
                }
            }

            @Override
            public void onFailure(Call<ForceUpdateResponse> call, Throwable t) {

                if (appUpdateResponseListener == null) {
                    return;
                }

                appUpdateResponseListener.onVisibilityChanged(false);

            }
        });
    }

    public void showForceUpdateDialog(final BaseActivity activity, final ForceUpdateResponse forceUpdateResponse, final ForceUpdateListener appUpdateResponseListener) {

        // An activity that has not started gets no dialog, and the listener is not notified.
        if (activity.isActivityStarted() == false) {
            return;
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = factory.inflate(R.layout.app_update, null);
        dialog.setContentView(textEntryView);
        TextView tvTitle = textEntryView.findViewById(R.id.tv_app_title);
        TextView tvFeatures = textEntryView.findViewById(R.id.tv_app_features);

        RelativeLayout rlUpdateThroughOthers = textEntryView.findViewById(R.id.rlUpdateThroughOthers);
        RelativeLayout rlUpdate = textEntryView.findViewById(R.id.rlUpdate);
        RelativeLayout rlMain = textEntryView.findViewById(com.browser91.R.id.rlMain);
        TextView txtUpdate = textEntryView.findViewById(R.id.txtUpdate);
        TextView txtForceUpdate = textEntryView.findViewById(R.id.txtForceUpdate);
        // On KitKat and later the main panel is centred with margins given in raw pixels, not dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(80, 30, 80, 30);
            rlMain.setLayoutParams(params);
        }

        // Only the direct-update row is shown; the other-update row is always hidden here.
        rlUpdateThroughOthers.setVisibility(View.GONE);
        rlUpdate.setVisibility(View.VISIBLE);
        txtUpdate.setOnClickListener(view -> {
            String appPackageName = forceUpdateResponse.getData().getAppPackage();
            try {
                // The market URI opens the Play Store app. If no activity can handle it, the web
                // URL is tried instead. Either way the dialog is dismissed and the calling
                // activity is finished.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            dialog.dismiss();
            activity.finish();
        });

        txtForceUpdate.setOnClickListener(new TextViewClickListener(txtUpdate));

        tvTitle.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.whats_new), forceUpdateResponse.getData().getTitle())));
        // A null or empty what's-new text is replaced with an empty string on the response object
        // itself, so Html.fromHtml always gets a string.
        if (TextUtils.isEmpty(forceUpdateResponse.getData().getWhatsNew())) {
            forceUpdateResponse.getData().setWhatsNew("");
        }
        tvFeatures.setText(Html.fromHtml(forceUpdateResponse.getData().getWhatsNew()));
        tvFeatures.setMovementMethod(new ScrollingMovementMethod());
        // Back or outside-touch cancellation passes the force-update flag to onLoadingChanged, so
        // the listener can decide whether the app may continue.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (appUpdateResponseListener != null) {
                    appUpdateResponseListener.onLoadingChanged(forceUpdateResponse.getData().isIsForceUpdate());
                }
            }
        });

         // The activity's validity is checked again just before show, after all setup, so nothing
         // is shown on a context that is no longer valid.
         if (! AppUtils.isActivityContextValid(activity)) {
            return;
        }

        dialog.show();
    }
}
