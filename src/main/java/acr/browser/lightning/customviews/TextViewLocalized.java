package acr.browser.lightning.customviews;

import acr.browser.lightning.BrowserApp;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose XML text and hint, when they are string resources, are replaced after inflation
 * by the getLocalizedStrings() entries stored under the resources' entry names.
 */
public class TextViewLocalized extends AppCompatTextView {

    private static final String ATTRIBUTE_TEXT = "text";
    private static final String ATTRIBUTE_HINT = "hint";

    public TextViewLocalized(Context context) {
        super(context);
    }

    // Replaces resource-backed text and hint with the strings from the app's localization map, keyed by resource entry name
    private void setStringFor(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);

                switch (name) {
                    case ATTRIBUTE_TEXT:
                        // A literal value, which reads back as 0, is left as it is. An empty entry
                        // name returns from the whole method. Attributes after it are then not localized.
                        if (attrs.getAttributeResourceValue(i, 0) > 0) {
                            String resourceName = getContext().getResources()
                                    .getResourceEntryName(attrs.getAttributeResourceValue(i, 0));
                            if (TextUtils.isEmpty(resourceName)) {
                                return;
                            }
                            // A non-BrowserApp application context, null localized strings or a
                            // missing key leaves the inflated text as it is.
                            if (getContext() != null
                                    && getContext().getApplicationContext() instanceof BrowserApp
                                    && ((BrowserApp) getContext().getApplicationContext()).getLocalizedStrings() != null
                                    && ((BrowserApp) getContext().getApplicationContext()).getLocalizedStrings()
                                    .containsKey(resourceName)) {
                                // The stored value is parsed as HTML, so markup in it is rendered.
                                setText(Html.fromHtml(((BrowserApp) getContext().getApplicationContext()).getLocalizedStrings().get(resourceName)));
                            }
                        } else {
                            break;
                        }
                        break;
                    case ATTRIBUTE_HINT:
                        // Same lookup and early returns as for text, applied to the hint.
                        if (attrs.getAttributeResourceValue(i, 0) > 0) {
                            String resourceName = getContext().getResources()
                                    .getResourceEntryName(attrs.getAttributeResourceValue(i, 0));
                            if (TextUtils.isEmpty(resourceName)) {
                                return;
                            }
                            if (getContext() != null
                                    && getContext().getApplicationContext() instanceof BrowserApp
                                    && ((BrowserApp) getContext().getApplicationContext()).getLocalizedStrings() != null
                                    && ((BrowserApp) getContext().getApplicationContext()).getLocalizedStrings()
                                    .containsKey(resourceName)) {
                                setHint(Html.fromHtml(((BrowserApp) getContext().getApplicationContext()).getLocalizedStrings().get(resourceName)));
                            }
                        } else {
                            return;
                        }
                        break;
                }
            }
        }
    }

    public TextViewLocalized(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so it overrides what inflation set.
        setStringFor(attrs);
    }

    public TextViewLocalized(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStringFor(attrs);
    }
}
