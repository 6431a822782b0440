package acr.browser.lightning.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The subclass keeps the generic Map type at runtime, which erasure would otherwise drop for Gson.
 */
public final class CommonUtils$Companion$jsonToMap$type$1 extends TypeToken<Map<String, ? extends String>> {
    CommonUtils$Companion$jsonToMap$type$1() {}
}
