package acr.browser.lightning.search.suggestions;

import acr.browser.lightning.database.SearchSuggestion;
import acr.browser.lightning.di.AppModule;
import acr.browser.lightning.log.Logger;

import f.a.s;

import j.b0;
import j.e0;
import j.f0;
import j.u;
import j.y;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The base search suggestion model, handles the
 * work of requesting and reporting the results.
 */
public abstract class BaseSuggestionsModel implements SuggestionsModel {

    private final s<y> okHttpClient;
    private final RequestFactory requestFactory;
    private final String encoding;
    private final String language;
    private final Logger logger;

    public BaseSuggestionsModel(s<y> okHttpClient,
        RequestFactory requestFactory, String encoding, Locale locale, Logger logger) {
        this.okHttpClient = okHttpClient;
        this.requestFactory = requestFactory;
        this.encoding = encoding;
        this.logger = logger;
        // An empty locale language falls back to "en", so the hl parameter always gets a non-empty
        // value.
        String localeLanguage = locale.getLanguage();
        if (!(localeLanguage.length() > 0)) {
            localeLanguage = null;
        }
        if (localeLanguage == null) {
            localeLanguage = "en";
        }
        language = localeLanguage;
    }

    /**
     * The query is URL-encoded with this model's encoding before fetching. A missing response, a
     * missing body or an IOException while parsing each yields an empty list rather than an error.
     */
    @Override public s<List<SearchSuggestion>> getSuggestions(String rawQuery) {
        s single = this.okHttpClient.a(new f.a.a0.d_2() {
            @Override
            public Object apply(Object o) {
                y client = (y) o;
                return s.a(new Callable<List<SearchSuggestion>>() {
                    @Override
                    public List<SearchSuggestion> call() throws Exception {
                        e0 response = fetchSuggestions(client, URLEncoder.encode(rawQuery, encoding), language);
                        if (response == null) {
                            return Collections.emptyList();
                        }
                        f0 body = response.a();
                        if (body == null) {
                            return Collections.emptyList();
                        }
                        try {
                            return parseSuggestions(body);
                        } catch (IOException e) {
                            logger.log("BaseSuggestionsModel", e.toString(), e);
                            return Collections.emptyList();
                        } finally {
                            // The body is closed on every path, including a failed parse, and only
                            // after parsing has finished reading it.
                            body.close();
                        }
                    }
                });
            }
        });
        return single;
    }

    /**
     * Builds the fixed suggestion URL and executes it. An IOException is logged and turned into a
     * null response.
     */
    private final e0 fetchSuggestions(y client, String query, String language) {
        e0 response;
        u.a urlBuilder = new u.a();
        urlBuilder.d("https");
        urlBuilder.c("suggestqueries.google.com");
        urlBuilder.a("/complete/search");
        urlBuilder.b("output", "toolbar");
        urlBuilder.b("hl", language);
        // The caller has already URL-encoded this value with the model's encoding.
        urlBuilder.a("q", query);
        u url = urlBuilder.a();
        // The factory must be an AppModule.SuggestionRequestFactory; any other RequestFactory
        // fails this cast with ClassCastException.
        b0 request = ((AppModule.SuggestionRequestFactory) requestFactory).createSuggestionsRequest(url, encoding);
        try {
            e0 executed = client.a(request).execute();
            response = executed;
        } catch (IOException e) {
            logger.log("BaseSuggestionsModel", "Problem getting search suggestions", e);
            response = null;
        }
        return response;
    }

    /**
     * The caller closes the body afterwards. An IOException thrown here becomes an empty list,
     * while an XmlPullParserException propagates out of the request.
     */
    protected abstract List<SearchSuggestion> parseSuggestions(f0 responseBody)
        throws IOException, XmlPullParserException;
}
