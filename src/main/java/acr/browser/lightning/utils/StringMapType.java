/*
 * Captures the generic type Map<String, ? extends String> so that Gson can parse a JSON object
 * into a string map for jsonToMap.
 */
package acr.browser.lightning.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapType extends TypeToken<Map<String, ? extends String>> {
    StringMapType() {}
}
