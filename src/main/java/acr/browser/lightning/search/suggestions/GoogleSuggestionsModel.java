/*
 * Parses XML suggestion responses into SearchSuggestion objects, relying on the base class for the
 * HTTP request with UTF-8 and the application's locale. Every instance reads through one
 * namespace-aware XmlPullParser, created lazily and held statically, and reached through
 * Companion.obtainParser.
 */
package acr.browser.lightning.search.suggestions;

import acr.browser.lightning.Preconditions;
import acr.browser.lightning.R;
import acr.browser.lightning.database.SearchSuggestion;
import acr.browser.lightning.log.Logger;

import android.app.Application;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A model for Google search suggestions.
 */
public final class GoogleSuggestionsModel extends BaseSuggestionsModel {

    public static final ParserHolder Companion = new ParserHolder();

    /**
     * Built by PullParserInitializer on the first obtainParser call and shared from then on.
     */
    private static final Lazy parserLazy = LazyKt.lazy(PullParserInitializer.INSTANCE);

    private final String suggestionLabel;


    public GoogleSuggestionsModel(Single<OkHttpClient> okHttpClient,
        RequestFactory requestFactory, Application application,
        Logger logger) {
        super(okHttpClient, requestFactory, "UTF-8",
            Preconditions.getLocale(application), logger);
        String string = application.getString(R.string.suggestion);
        suggestionLabel = string;
    }

    @Override protected List<SearchSuggestion> parseSuggestions(ResponseBody responseBody)
        throws IOException, XmlPullParserException {
        // setInput resets the shared parser onto this body's stream, discarding any earlier parse
        // state.
        Companion.obtainParser()
            .setInput(responseBody.source().inputStream(), "UTF-8");
        List<SearchSuggestion> suggestions = new ArrayList<>();
        int eventType = Companion.obtainParser().getEventType();
        // The numbers are the XmlPullParser constants: 1 is END_DOCUMENT and 2 is START_TAG, so
        // each start tag is visited until the document ends.
        while (eventType != 1) {
            if (eventType == 2) {
                if ("suggestion".equals(Companion.obtainParser().getName())) {
                    String attributeValue = Companion.obtainParser()
                        .getAttributeValue(null, "data");
                    // The title is the localized label, a space and the quoted data value, as in
                    // label "cats"; the raw data value is passed separately as the second
                    // argument.
                    String title = suggestionLabel + " \"" + attributeValue + "\"";
                    suggestions.add(new SearchSuggestion(title, attributeValue));
                }
            }
            eventType = Companion.obtainParser().next();
        }
        return suggestions;
    }

    public static final class ParserHolder {

        private ParserHolder() {
        }

        private final XmlPullParser obtainParser() {
            return (XmlPullParser) parserLazy.getValue();
        }
    }
}
