package acr.browser.lightning;

import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.activity.SplashActivity;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.registration.AuthenticationActivity;
import acr.browser.lightning.registration.SignInSteps;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.AuthRoutes;
import stub.BackendStub;
import stub.StartRoutes;

/**
 * The start command: starts the backend stand-in, creates BrowserApp from the manifest, starts
 * SplashActivity, runs the main looper and follows each activity started next. For each screen it
 * prints the activity, the fragments shown and their visible texts, and writes a screenshot to
 * target/screens/NN-Name.png.
 *
 * <pre>mvn -q -o test -pl app -am -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.phone=9876543210] [-Dstart.known=9000000001] [-Dstart.down=true]</pre>
 *
 * start.phone: signs in on the sign-in screen with this number (OTP from the stand-in's SMS).
 * start.known: the stand-in knows this device (the user with this phone signed in on it, and the
 * sister app's token provider holds the tokens), so the start signs in again by itself.
 * start.down: the stand-in is stopped before the start (the splash offers its retry dialog).
 * start.seconds: how long to wait for the next screen (default 8).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The device id this run's device has (Settings.Secure.ANDROID_ID). */
    public static final String DEVICE_ID = "stand-in-device-1";

    private BackendStub stub;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Before
    public void startStandIn() throws Exception {
        stub = BackendStub.start();
        prepareDevice();
    }

    @After
    public void stopStandIn() {
        if (!Boolean.getBoolean("start.down")) {
            stub.stop();
        }
    }

    @Test
    public void start() throws Exception {
        String known = System.getProperty("start.known");
        if (known != null) {
            knownDevice(known);
        }
        if (Boolean.getBoolean("start.down")) {
            stub.stop();
        }
        String phone = System.getProperty("start.phone");
        long seconds = Long.parseLong(System.getProperty("start.seconds", "8"));
        File dir = new File("target/screens");
        dir.mkdirs();
        int n = 1;
        Activity activity = launch();
        Dialog shownDialog = null;
        while (activity != null && n < 20) {
            waitFor(seconds * 1000 / 2, () -> false);
            print(n, activity, dir);
            n++;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                print(n++, dialog, dir);
            }
            if (phone != null && activity instanceof AuthenticationActivity) {
                SignInSteps.signIn(activity, phone);
                phone = null;
            }
            activity = next(seconds * 1000);
        }
        System.out.println("[start] stand-in served: " + stub.log);
    }

    /** Gives the device its id and a fresh app database (Robolectric keeps statics between tests). */
    public static void prepareDevice() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        Field instance = AppDB.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDB db = (AppDB) instance.get(null);
        if (db != null) {
            db.close();
            instance.set(null, null);
        }
    }

    /**
     * Makes this device known to the stand-in: the user with this phone signed in on it, and the
     * sister app's token provider (content://com.money91.token_provider/tokens) holds its tokens.
     */
    public static AuthRoutes.User knownDevice(String phone) {
        AuthRoutes.User user = StartRoutes.signIn(DEVICE_ID, phone);
        installTokenProvider(user.jwtToken, user.refreshToken);
        return user;
    }

    /** Installs the sister app's token provider holding these tokens (none: an empty cursor). */
    public static void installTokenProvider(String jwtToken, String refreshToken) {
        TokenProvider.jwtToken = jwtToken;
        TokenProvider.refreshToken = refreshToken;
        Robolectric.setupContentProvider(TokenProvider.class, "com.money91.token_provider");
    }

    /** Starts the launcher activity as the home screen would. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Waits for the next activity started by the app and starts it; null if none within the time. */
    public static Activity next(long millis) throws Exception {
        Intent[] started = {null};
        waitFor(millis, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (started[0] == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Runs the main looper (advancing its clock) until the condition holds or the time is up. */
    public static boolean waitFor(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    static void print(int n, Activity activity, File dir) throws Exception {
        StringBuilder out = new StringBuilder("[screen " + n + "] " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            out.append("\n  fragments: ").append(fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments()));
        }
        View root = activity.getWindow().getDecorView();
        out.append("\n  texts: ").append(texts(root));
        System.out.println(out);
        shoot(root, new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName())));
    }

    static void print(int n, Dialog dialog, File dir) throws Exception {
        View root = dialog.getWindow().getDecorView();
        System.out.println("[screen " + n + "] dialog\n  texts: " + texts(root));
        shoot(root, new File(dir, String.format("%02d-Dialog.png", n)));
    }

    static List<String> fragments(List<Fragment> list) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : list) {
            if (fragment.isVisible()) {
                List<String> children = fragments(fragment.getChildFragmentManager().getFragments());
                names.add(fragment.getClass().getSimpleName() + (children.isEmpty() ? "" : " " + children));
            }
        }
        return names;
    }

    /** The texts (and the hints of empty fields) of the shown views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void shoot(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }

    /** Stand-in of the sister app's token provider: one row with its JWT and refresh token, if any. */
    public static class TokenProvider extends ContentProvider {
        static String jwtToken;
        static String refreshToken;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"jwtToken", "refreshToken"});
            if (jwtToken != null) {
                cursor.addRow(new Object[]{jwtToken, refreshToken});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
