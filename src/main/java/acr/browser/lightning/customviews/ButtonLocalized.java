package acr.browser.lightning.customviews;

import acr.browser.lightning.BrowserApp;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Button whose XML text, when it is a string resource, is replaced after inflation by the
 * getLocalizedStrings() entry stored under that resource's entry name.
 */
public class ButtonLocalized extends AppCompatButton {

    private static final String ATTRIBUTE_TEXT = "text";

    public ButtonLocalized(Context context) {
        super(context);
    }

    // Replaces resource-backed text with the string from the app's localization map, keyed by resource entry name
    private void setStringFor(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);

                switch (name) {
                    case ATTRIBUTE_TEXT:
                        // A literal text value has no resource id and reads back as 0. The method
                        // then returns, so no later attribute is examined.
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
                                // The stored value is parsed as HTML, so any markup in it is
                                // rendered. Without a matching key, the inflated text stays.
                                setText(Html.fromHtml(((BrowserApp) getContext().getApplicationContext()).getLocalizedStrings().get(resourceName)));
                            }
                        } else {
                            return;
                        }
                }
            }
        }
    }

    public ButtonLocalized(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the value set here overrides the text applied during inflation.
        setStringFor(attrs);
    }

    public ButtonLocalized(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStringFor(attrs);
    }
}
