package stub;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the search-suggestion server (GET /complete/search?output=toolbar&hl=..&q=..): it
 * answers the toolbar XML the app's parser reads, one <suggestion data=".."/> per suggestion. The
 * suggestions are the phrases of suggest-seed.json that start with the query.
 */
class SuggestRoutes {

    static void register(BackendStub stub) throws java.io.IOException {
        List<String> phrases = new ArrayList<>();
        for (JsonElement phrase : BackendStub.seed("suggest-seed.json").getAsJsonObject().getAsJsonArray("phrases")) {
            phrases.add(phrase.getAsString());
        }
        stub.route("GET", "complete/search", request -> {
            String query = request.query.getOrDefault("q", "");
            List<String> suggestions = new ArrayList<>();
            for (String phrase : phrases) {
                if (!query.isEmpty() && phrase.startsWith(query.toLowerCase(Locale.ROOT))) {
                    suggestions.add(phrase);
                }
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
            for (String suggestion : suggestions) {
                xml.append("<CompleteSuggestion><suggestion data=\"").append(suggestion)
                        .append("\"/></CompleteSuggestion>");
            }
            xml.append("</toplevel>");
            return BackendStub.Reply.text(200, "text/xml; charset=UTF-8", xml.toString());
        });
    }
}
