/*
 * Static helpers forward to a Companion object; each static method calls the Companion method of
 * the same name. They map screen density to a bucket name, create and return an app folder on
 * external storage, and look up strings in BrowserApp's localized map before falling back to app
 * resources. Further helpers turn localized text into HTML and parse a JSON object into a string
 * map through StringMapType. getBitmapFromVectorDrawable has no static forwarder and is reached
 * through Companion.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

public final class CommonUtils {
  /**
   * The marker constructor simply delegates to the private one.
   */
  public static final Companion Companion = new Companion(null);

  public static final String getDensityName(Context context) {
    return Companion.getDensityName(context);
  }

  public static final File getExternalStoragePathOfApp(Context context) {
    return Companion.getExternalStoragePathOfApp(context);
  }

  public static final Spanned getLocalizedSpanned(Context context, @StringRes int resId) {
    return Companion.getLocalizedSpanned(context, resId);
  }

  public static final String getLocalizedString(Context context, @StringRes int resId) {
    return Companion.getLocalizedString(context, resId);
  }

  public static final Map<String, String> jsonToMap(String json) {
    return Companion.jsonToMap(json);
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Before Lollipop the drawable is wrapped and mutated so that it can be drawn. A null drawable
     * throws a NullPointerException. The bitmap takes the drawable's intrinsic size, so a drawable
     * without one, reporting -1, makes createBitmap throw.
     */
    public final Bitmap getBitmapFromVectorDrawable(Context context, final int resId) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Drawable drawable = ContextCompat.getDrawable(context, resId);
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        if (drawable != null) {
          drawable = DrawableCompat.wrap(drawable).mutate();
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }

      if (drawable != null) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }

    /**
     * The thresholds are checked from high to low: 2.625 gives "xhdpi", 1.5 gives "hdpi", and 0.75
     * gives "ldpi".
     */
    public final String getDensityName(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      double density = context.getResources().getDisplayMetrics().density;
      if (density >= 4.0D) {
        return "xxxhdpi";
      } else if (density >= 3.0D) {
        return "xxhdpi";
      } else if (density >= 2.0D) {
        return "xhdpi";
      } else if (density >= 1.5D) {
        return "hdpi";
      } else {
        return density >= 1.0D ? "mdpi" : "ldpi";
      }
    }

    public final File getExternalStoragePathOfApp(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // The folder sits directly under the shared external storage root. The same File is returned
      // whether or not mkdirs succeeds, so callers should check exists().
      File file = new File(Environment.getExternalStorageDirectory(), "M91");
      if (!file.exists()) {
        file.mkdirs();
      }

      return file;
    }

    public final Spanned getLocalizedSpanned(Context context, @StringRes int resId) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      String resValue = getLocalizedString(context, resId);
      if (TextUtils.isEmpty(resValue)) {
        resValue = "";
      }
      // Newlines become <br/> because HTML parsing would collapse them; "A\nB" renders as two
      // lines.
      return Html.fromHtml(StringsKt.replace(resValue, "\n", "<br/>", false));
    }

    /**
     * The lookup key is the resource entry name, for example "something_went_wrong". A null
     * context, or an application that is not BrowserApp, yields "" rather than the resource text.
     * A missing map or a missing key falls back to getString.
     */
    public final String getLocalizedString(Context context, @StringRes int resId) {
      String text;
      if (context == null) {
        text = "";
      } else {
        Context appContext = context.getApplicationContext();
        if (appContext instanceof BrowserApp) {
          BrowserApp browserApp = (BrowserApp) appContext;
          Map localizedStrings = browserApp.getLocalizedStrings();
          if (localizedStrings != null) {
            String localizedValue = (String) localizedStrings.get(browserApp.getResources().getResourceEntryName(resId));
            if (localizedValue != null) {
              return localizedValue;
            }
          }

          text = context.getResources().getString(resId);
        } else {
          text = "";
        }
      }

      return text;
    }

    /**
     * Null is returned when parsing fails, so callers must check for it. A null json fails the
     * parameter check before parsing is tried.
     */
    public final Map<String, String> jsonToMap(String json) {
      Intrinsics.checkParameterIsNotNull(json, "json");
      Map map = null;

      try {
        Type type = new StringMapType().getType();
        map = (Map) (new Gson()).fromJson(json, type);
      } catch (Exception e) {
        e.printStackTrace();
      }

      return map;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
