package stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the search-suggestion server (GET /complete/search?output=toolbar&hl=..&q=..): it
 * answers the toolbar XML the app's parser reads, one <suggestion data=".."/> per suggestion. The
 * suggestions are the known phrases that start with the query, or the query itself when none does.
 */
class SuggestRoutes {

    static final List<String> PHRASES = Arrays.asList(
            "weather today", "weather tomorrow", "news in hindi", "news today",
            "cricket score", "cricket live", "recipes for dinner", "railway enquiry");

    static void register(BackendStub stub) {
        stub.route("GET", "complete/search", request -> {
            String query = request.query.getOrDefault("q", "");
            List<String> suggestions = new ArrayList<>();
            for (String phrase : PHRASES) {
                if (!query.isEmpty() && phrase.startsWith(query.toLowerCase(Locale.ROOT))) {
                    suggestions.add(phrase);
                }
            }
            if (suggestions.isEmpty() && !query.isEmpty()) {
                suggestions.add(query);
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
            for (String suggestion : suggestions) {
                xml.append("<CompleteSuggestion><suggestion data=\"").append(escape(suggestion))
                        .append("\"/></CompleteSuggestion>");
            }
            xml.append("</toplevel>");
            return BackendStub.Reply.text(200, "text/xml; charset=UTF-8", xml.toString());
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
