/*
 * Fetches search suggestions over HTTP and leaves turning the response body into SearchSuggestion
 * objects to subclasses. getSuggestions waits for the OkHttpClient Single, then defers a blocking
 * call. That call URL-encodes the query, builds the suggestion URL with the locale language, maps
 * it through AppUtils.toBackendUrl, executes it, and passes the body to parseSuggestions. A
 * network failure, a missing body or an IOException while parsing all end as an empty list.
 */
package acr.browser.lightning.search.suggestions;

import acr.browser.lightning.database.SearchSuggestion;
import acr.browser.lightning.di.AppModule;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    private final Single<OkHttpClient> okHttpClient;
    private final RequestFactory requestFactory;
    private final String encoding;
    private final String language;
    private final Logger logger;

    public BaseSuggestionsModel(Single<OkHttpClient> okHttpClient,
        RequestFactory requestFactory, String encoding, Locale locale, Logger logger) {
        this.okHttpClient = okHttpClient;
        this.requestFactory = requestFactory;
        this.encoding = encoding;
        this.logger = logger;
        // getLanguage gives an empty string when the locale has no language, for example
        // Locale.ROOT; that case becomes null and then "en", while a locale such as French keeps
        // "fr".
        String localeLanguage = locale.getLanguage();
        if (!(localeLanguage.length() > 0)) {
            localeLanguage = null;
        }
        if (localeLanguage == null) {
            localeLanguage = "en";
        }
        language = localeLanguage;
    }

    @Override public Single<List<SearchSuggestion>> getSuggestions(String rawQuery) {
        Single single = this.okHttpClient.flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                OkHttpClient client = (OkHttpClient) o;
                // fromCallable defers the network call until subscription, running it on the
                // subscriber's scheduler; exceptions thrown inside, such as an
                // XmlPullParserException, become the Single's error.
                return Single.fromCallable(new Callable<List<SearchSuggestion>>() {
                    @Override
                    public List<SearchSuggestion> call() throws Exception {
                        // The query is encoded here, so "red car" becomes "red+car" in UTF-8; it
                        // is later added with addEncodedQueryParameter and so is not encoded
                        // twice.
                        Response response = fetchSuggestions(client, URLEncoder.encode(rawQuery, encoding), language);
                        if (response == null) {
                            return Collections.emptyList();
                        }
                        ResponseBody body = response.body();
                        if (body == null) {
                            return Collections.emptyList();
                        }
                        try {
                            return parseSuggestions(body);
                        } catch (IOException e) {
                            logger.log("BaseSuggestionsModel", e.toString(), e);
                            return Collections.emptyList();
                        } finally {
                            // Closing in finally frees the connection whether parsing returned,
                            // was caught or threw.
                            body.close();
                        }
                    }
                });
            }
        });
        return single;
    }

    private final Response fetchSuggestions(OkHttpClient client, String query, String language) {
        Response response;
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host("suggestqueries.google.com");
        urlBuilder.encodedPath("/complete/search");
        urlBuilder.addQueryParameter("output", "toolbar");
        urlBuilder.addQueryParameter("hl", language);
        urlBuilder.addEncodedQueryParameter("q", query);
        HttpUrl url = urlBuilder.build();
        // The one setting ("backend.url") sends the request to the backend stand-in.
        url = HttpUrl.get(AppUtils.toBackendUrl(url.toString()));
        // requestFactory must be an AppModule.SuggestionRequestFactory, or this cast throws
        // ClassCastException.
        Request request = ((AppModule.SuggestionRequestFactory) requestFactory).createSuggestionsRequest(url, encoding);
        try {
            // execute blocks the calling thread; an IOException is logged and turned into null,
            // which getSuggestions maps to an empty list.
            Response executed = client.newCall(request).execute();
            response = executed;
        } catch (IOException e) {
            logger.log("BaseSuggestionsModel", "Problem getting search suggestions", e);
            response = null;
        }
        return response;
    }

    /**
     * The caller closes the body after this returns, so implementations only read it.
     */
    protected abstract List<SearchSuggestion> parseSuggestions(ResponseBody responseBody)
        throws IOException, XmlPullParserException;
}
