/*
 * Static Android helpers that read the device's secure ANDROID_ID and turn a campaign action into
 * an activity launch. handleCampaignAction compares the DTO's action string with the toString() of
 * three CampaignAction values. It then builds a WhatsApp send link chooser, a launch of a web view
 * activity in the host package, or a dialer chooser. A null DTO or an unmatched action starts
 * nothing.
 */
package com.selderix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selderix.adresponse.CampaignAction;
import com.selderix.adresponse.CampaignActionDTO;
import com.selderix.identifier.AdServices;

import java.util.concurrent.atomic.AtomicLong;

public  class AndroidUtils {

    static {
        new AtomicLong(1L);
    }

    public static String getAndroidId(Context context) {
        String androidId="";
        if (context != null) {
            // The ID is read through the context's content resolver; with a null context the query
            // is skipped and the initial value is returned.
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return androidId;
    }


    public static void openUrlChooser(Context context,String url){
        // Wrapping the view intent in a chooser makes the system ask the user for an app even if a
        // default handler is set.
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                "select app");
        // NEW_TASK lets startActivity work when the given context is not an Activity, such as an
        // application or service context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void handleCampaignAction(Context context, CampaignActionDTO campaignActionDTO){
        if(campaignActionDTO != null){
            if(campaignActionDTO.getAction().equals(CampaignAction.WHATS_APP_OPEN.toString())){

                String whatsAppNumber = campaignActionDTO.getWhatsAppNumber();
                // Only a number of exactly ten characters gets the "+91" prefix, so "9876543210"
                // becomes "+919876543210"; any other length is used as given.
                if (whatsAppNumber.length() == 10) {
                    whatsAppNumber = "+91" + whatsAppNumber;
                }
                String whatsAppUrl = String.format("whatsapp://send?phone=%1$s", whatsAppNumber);
                Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl)),
                        "select app");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);


            }
            else if(campaignActionDTO.getAction().equals(CampaignAction.LINK_OPEN.toString())){
                String url = campaignActionDTO.getActionURL();
                Long applicationId = campaignActionDTO.getActionApplicationId();
                // Only a positive application id opens the host's web view activity with the id
                // and URL as extras; a null, zero or negative id falls back to the URL chooser.
                if(applicationId != null && applicationId > 0l){
                    context.getPackageManager();

                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // The activity class is resolved inside the package named by
                    // AdServices.getHostPackageName(), so that package must contain it for the
                    // launch to succeed.
                    intent.setClassName(AdServices.getInstance(context).getHostPackageName(), "acr.browser.lightning.webview.OneAppWebViewActivity");
                    intent.putExtra("MINI_APP_ID",applicationId);
                    intent.putExtra("APPLICATION_URL",url);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With SINGLE_TOP, an existing instance at the top of the task receives the
                    // intent through onNewIntent instead of being stacked again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);

                }
                else{

                    openUrlChooser(context,url);

                }

            }
            else if(campaignActionDTO.getAction().equals(CampaignAction.CALL_START.toString())){
                String url = campaignActionDTO.getActionURL();
                // Surrounding whitespace is trimmed, so " 12345 " becomes "tel:12345"; ACTION_DIAL
                // only fills in the dialer and places no call.
                String callUri="tel:"+url.trim();
                Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_DIAL, Uri.parse(callUri)),
                        "select app");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        }


    }
}
