/*
 * Static helpers for the browser's UI code, each called on its own with no shared setup or
 * required call order. The bitmap and file helpers share one convention: images are saved under an
 * "images" folder in the app's private files directory and returned as content Uris through one
 * fixed FileProvider authority, which the share helpers can then send to other apps. Other helpers
 * build and launch intents, show dialogs, toggle the soft keyboard, check runtime permissions and
 * render text into a bitmap. The mini-app update writes to the database on a background thread,
 * serialized by a lock on this class.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.model.MiniAppModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class UtilityMethods {

    /**
     * Returns null for a null bitmap; otherwise it writes the bitmap to images/image.png and
     * returns a content Uri for it. The fixed file name means every call overwrites the previous
     * file, so a Uri returned earlier now points to the newest image. The authority must match a
     * FileProvider declared for that folder, or getUriForFile throws IllegalArgumentException.
     */
    public static Uri bitmapToUri(Context context, Bitmap bitmap) throws IOException {
        File file = null;
        if (bitmap == null)
            return null;
        else {
            File path = new File(context.getFilesDir(), "images");
            File mypath;
            // The folder must exist before the stream is opened, or FileOutputStream throws
            // FileNotFoundException.
            path.mkdirs();
            FileOutputStream fos = new FileOutputStream(path + "/image.png");
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            file = new File(context.getFilesDir(), "images");
            mypath = new File(file, "image.png");
            return FileProvider.getUriForFile(context, "com.browser91.inputcontent", mypath);
        }

    }

    /**
     * Like bitmapToUri, but the count goes into the file name, so count 3 gives images/image3.png.
     * Different counts keep separate files; reusing a count overwrites that file. The bitmap must
     * not be null here.
     */
    public static Uri bitmapToUriCount(Context context, Bitmap bitmap, final int count) throws IOException {
        File file = null;

        File path = new File(context.getFilesDir(), "images");
        File dir = path;
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(path + "/image" + count + ".png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        file = new File(context.getFilesDir(), "images");
        // File(parent, child) resolves the leading slash in the child against dir, so this is the
        // same file written above.
        return FileProvider.getUriForFile(context, "com.browser91.inputcontent", new File(dir, "/image" + count + ".png"));


    }

    // Find the ID of the front-facing camera, falling back to the first rear-facing one
    public static int checkFrontCamera() {
        // Returns -1 when the device has no camera, or none facing front or back.
        int numberOfCameras = Camera.getNumberOfCameras();
        int UserCameraId = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                UserCameraId = i;
                break;
            }
        }
        // The rear-facing scan runs only when the first loop found no front-facing camera.
        if (UserCameraId == -1)
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    UserCameraId = i;
                    break;
                }
            }
        return UserCameraId;
    }

    /**
     * Does nothing for a null context. Both buttons call clickListener without a null check and
     * only then dismiss the dialog. With isCancelable false, back and outside touches don't close
     * the dialog, so only a button can.
     */
    public static void displayAlertDialog(Context context, String title, String msg,
                                          String positiveBtn, String negativeBtn,
                                          final AlertDialogClickListener clickListener, boolean isCancelable) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clickListener.onPositiveBtnClick();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clickListener.onNegativeBtnClick();
                    dialog.dismiss();
                }
            });
            builder.setCancelable(isCancelable);
            builder.show();
        }
    }

    /**
     * Wraps the text at textWidth pixels in bold red at size 100, and sizes the bitmap to the
     * laid-out height, so text that wraps onto two lines gives about two line heights.
     * createBitmap throws if the width or the layout height is not positive.
     */
    public static Bitmap drawText(String text, int textWidth, int textHeight) {

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#FF0000"));
        textPaint.setTextSize(100f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        StaticLayout myStaticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // ARGB_4444 keeps an alpha channel, so the area around the glyphs can stay transparent.
        Bitmap myBitmap = Bitmap.createBitmap(textWidth, myStaticLayout.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas myCanvas = new Canvas(myBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Filling with a fully transparent colour under the default blending changes no pixels, so
        // the background stays transparent.
        paint.setColor(Color.parseColor("#00000000"));
        myCanvas.drawPaint(paint);
        myCanvas.save();
        // Translating by zero leaves the layout drawn from the top-left corner; save and restore
        // keep the canvas state around the draw.
        myCanvas.translate(0, 0);
        myStaticLayout.draw(myCanvas);
        myCanvas.restore();
        return myBitmap;
    }

    /**
     * The query has a null projection, so every column is returned; getColumnIndex gives -1 when
     * DATA is absent, which the check below handles.
     */
    public static String getPath(Context context, Uri uri) {
        String result = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        // Without a cursor, a first row or a DATA column the raw URI path is returned. Otherwise
        // only the first row's DATA column is read.
        if (cursor == null) {
            result = uri.getPath();

        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            cursor.close();
        }

        return result;
    }

    /**
     * Wraps any file in a content Uri under the same authority as the bitmap helpers. The file
     * must sit under a path the provider exposes.
     */
    public static Uri getUriForFile(Context context, File file) {
        Uri photoURI = FileProvider.getUriForFile(context, "com.browser91.inputcontent", file);
        return photoURI;
    }

    /**
     * Same conversion as getUriForFile; the file type plays no part.
     */
    public static Uri gifToUri(Context context, File myFile) {
        Uri uri = FileProvider.getUriForFile(context, "com.browser91.inputcontent", myFile);
        return uri;
    }

    /**
     * Hides the keyboard using the view's window token; a null view is ignored.
     */
    public static final void hideKeyBoard(View myView) {
        if (myView != null) {
            InputMethodManager imm = (InputMethodManager) myView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(myView.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing when no view has focus. Any exception is printed, not thrown.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks only whether RECORD_AUDIO is currently granted; it never requests it.
     */
    public static boolean isMicEnabled(Context context) {
        boolean havePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        return havePermission;
    }

    /**
     * True only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted.
     */
    public static boolean isWriteCameraPermissionGranted(Context context) {
        boolean havePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean havePermissionCamera = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        boolean isPermissionGranted = false;
        if (havePermission && havePermissionCamera) {
            isPermissionGranted = true;
        }
        return isPermissionGranted;
    }

    /**
     * Each map entry becomes a String extra and is also printed to standard output. A non-String
     * key or value throws ClassCastException before startActivity, and that exception is
     * swallowed, as is an unknown class name, so nothing opens and the caller gets no signal.
     */
    public static void openActivityByReflection(Context context, String myClass, Map<String, String> map) {
        try {
            // myClass must be the fully qualified class name of the activity
            Class reflectedClass = Class.forName(myClass);
            Intent intent = new Intent(context, reflectedClass);
            if (map != null) {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    System.out.println(pair.getKey() + " = " + pair.getValue());
                    intent.putExtra((String) pair.getKey(), (String) pair.getValue());
                }
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {

        }
        catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Opens the app's store listing by URL with ACTION_VIEW. NEW_TASK lets a non-Activity context
     * start it; ActivityNotFoundException is not caught.
     */
    public static void openAppInPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.browser91"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Always shows a chooser with a localized title; the url is parsed as given.
     */
    public static void openInBrowser(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Intent intent = Intent.createChooser(browserIntent, CommonUtils.getLocalizedString(context, R.string.select_app_));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the six-argument form with no jid.
     */
    public static void shareImageIntent(Context context, Uri imagePath, String uri, String packageName, boolean isWhatsapp) {
        shareImageIntent(context, imagePath, uri, packageName, isWhatsapp, null);

    }

    public static void shareReferralCode() {
        // Uses the application instance, so no Activity context is needed.
        AppUtils.openNativeShareDialog(BrowserApp.getInstance());
    }

    public static void shareReferralCodeOnWhatsApp(String text) {
        // Null or empty text is ignored and no share dialog opens.
        if(!TextUtils.isEmpty(text))
        AppUtils.openNativeShareDialogWhatsapp(BrowserApp.getInstance(), text);
    }

    //to share text
    public static void shareUtilIntent(Context context, String uri, String packageName, boolean isWhatsapp) {
        // A non-empty packageName limits the share to that app. isWhatsapp then replaces it,
        // because the later setPackage call wins. apiWhatsappStatusShared runs while the intent is
        // built, before the user picks or completes anything.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);


        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        if (isWhatsapp) {
            intent.setPackage("com.whatsapp");
            AppUtils.apiWhatsappStatusShared();

        }
        intent.putExtra(Intent.EXTRA_TEXT, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        // The chooser title is the fixed string "select app", not a localized resource.
        Intent chooser = Intent.createChooser(intent, "select app");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    //to share image intent
    public static void shareImageIntent(Context context, final Uri imagePath, String uri, String packageName, boolean isWhatsapp, String jid) {
        // Picks one of three payloads. Text plus image sends both as extras. An image alone sends
        // it as data with the resolver's MIME type and as EXTRA_STREAM. Text alone is sent as
        // text/plain. With neither, it returns without launching anything.
        Intent intent;
        intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(uri) && imagePath != null) {
            {

                // The read grant lets the receiving app open the FileProvider Uri it gets.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(imagePath, context.getContentResolver().getType(imagePath));
                intent.putExtra(Intent.EXTRA_STREAM, imagePath);
                // setType clears the data Uri set just above, so in this case the image travels
                // only through EXTRA_STREAM, with the wildcard type.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_TEXT, uri);


            }
        } else if (imagePath != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(imagePath, context.getContentResolver().getType(imagePath));
            intent.putExtra(Intent.EXTRA_STREAM, imagePath);

        } else if (!TextUtils.isEmpty(uri)) {
            // Set the MIME type for text messages
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, uri);
        } else {

            return;
        }

        if (!TextUtils.isEmpty(jid)) {
            intent.putExtra("jid", jid + "@s.whatsapp.net");
        }


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        // Applied last, so it overrides any packageName set above.
        if (isWhatsapp)
            intent.setPackage("com.whatsapp");
        // If the chooser can't start, the user sees a localized toast instead of a crash.
        try {
            Intent chooser = Intent.createChooser(intent, CommonUtils.getLocalizedString(context, R.string.share_image_to));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            Toast.makeText(context, CommonUtils.getLocalizedString(context, R.string.unable_to_share), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        return;

    }

    /**
     * The view only supplies a context. toggleSoftInput flips the keyboard's state, so if the
     * keyboard is already showing, this call can hide it.
     */
    public static final void showKeyBoard(View myView) {
        if (myView != null) {
            InputMethodManager imm = (InputMethodManager) myView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void updateMiniAppDataBase(MiniAppModel miniAppModel, Context context) {
        // The stored row is read and rewritten on the worker under one lock, and only its
        // click count is kept. The saved count is that count plus one, or 1 when no row exists; a
        // stored 4 becomes 5.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (UtilityMethods.class) {
                    MiniAppModel miniAppModelDb = AppDB.getInstance(context).miniAppModelDao().fetMiniAppData(miniAppModel.getId());
                    MiniAppModel miniAppModelTmp = new MiniAppModel();
                    miniAppModelTmp.setApplicationURL(miniAppModel.getApplicationURL());
                    miniAppModelTmp.setApplicationType(miniAppModel.getApplicationType());
                    miniAppModelTmp.setDescription(miniAppModel.getDescription());
                    // A null description is stored as an empty string.
                    if (miniAppModelTmp.getDescription() == null) {
                        miniAppModelTmp.setDescription("");
                    }
                    miniAppModelTmp.setIconImageURL(miniAppModel.getIconImageURL());
                    miniAppModelTmp.setId(miniAppModel.getId());
                    miniAppModelTmp.setName(miniAppModel.getName());
                    // This changes the caller's own model: a missing display name is filled in
                    // with the name.
                    if (miniAppModel.getDisplayName() == null) {
                        miniAppModel.setDisplayName(miniAppModel.getName());
                    }
                    miniAppModelTmp.setDisplayName(miniAppModel.getDisplayName());
                    miniAppModelTmp.setJsText(miniAppModel.getJsText());
                    miniAppModelTmp.setLandscape(miniAppModel.isLandscape());
                    miniAppModelTmp.setClickFrequency(miniAppModelDb != null ? (miniAppModelDb.getClickFrequency() + 1) : 1);
                    AppDB.getInstance(context).miniAppModelDao().insertData(miniAppModelTmp);
                }
            }
        }).start();
    }

    /**
     * displayAlertDialog calls these methods when the matching button is pressed, just before it
     * dismisses the dialog.
     */
    public interface AlertDialogClickListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
