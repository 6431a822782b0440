/*
 * Checks the injected suggestion repository against BackendStub. By default it returns server
 * suggestions for a query and a completion request appears in the stub's log. Once the
 * searchSuggestions preference is false, it returns an empty list.
 */
package acr.browser.lightning.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.database.SearchSuggestion;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    private BackendStub stub;

    @Before
    public void startStub() throws Exception {
        stub = BackendStub.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void suggestsFromTheServerUnlessTurnedOff() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        SuggestionsFragment fragment = new SuggestionsFragment();
        app.appComponent().injectSuggestionsFragment(fragment);

        // blockingGet waits for the Single, so the assertions see the finished list. For "weather
        // t" two entries come back, and each entry's url holds a quoted "Search" label rather than
        // an address.
        List<SearchSuggestion> suggestions = fragment.suggestionRepository.getSuggestions("weather t").blockingGet();
        assertEquals(2, suggestions.size());
        assertEquals("weather today", suggestions.get(0).getTitle());
        assertEquals("Search \"weather today\"", suggestions.get(0).getUrl());
        assertEquals("weather tomorrow", suggestions.get(1).getTitle());
        assertTrue(stub.log.contains("GET /complete/search"));

        // commit writes the preference synchronously, so the very next query already sees
        // suggestions turned off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("searchSuggestions", false).commit();
        assertTrue(fragment.suggestionRepository.getSuggestions("weather").blockingGet().isEmpty());
    }
}
