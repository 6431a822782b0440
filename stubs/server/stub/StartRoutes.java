package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in endpoints of the start path: the config with the AES keys (Backend/rest/package), the
 * device auto-login, the JWT for an auth token, the app version, the user profile, the reporting
 * reasons, the app strings and the blocked-user report. The users are AuthRoutes.USERS; this class
 * binds them to the device they signed in on. Other Routes classes and tests use {@link #signIn}
 * and {@link #decrypt}.
 */
public class StartRoutes {

    /** The AES key, IV and cipher handed out in Backend/rest/package (the app's utils/Encryptor uses them). */
    public static final String AES_KEY = "k9Vq2LmX7pR4tW8z";
    public static final String INIT_VECTOR = "a3Fh6Jk1Np0Qs5Uv";
    public static final String CIPHER = "AES/CBC/PKCS5Padding";

    /** The device each signed-in user's phone is bound to (deviceId to phone); the users are AuthRoutes.USERS. */
    public static final Map<String, String> devices = new LinkedHashMap<>();
    /** The storage paths reported by blocked users. */
    public static final List<String> blockedPaths = new ArrayList<>();
    /** The newest app version the stand-in announces, and whether it forces the update. */
    public static int latestVersionCode;
    public static boolean forceUpdate;
    /** Config fields that replace the seed's in Backend/rest/package (e.g. checkValidPath, validPaths). */
    public static JsonObject packageOverrides = new JsonObject();

    private static JsonObject seed;

    static void register(BackendStub stub) throws IOException {
        devices.clear();
        blockedPaths.clear();
        latestVersionCode = 7;
        forceUpdate = false;
        packageOverrides = new JsonObject();
        seed = BackendStub.seed("start-seed.json").getAsJsonObject();

        stub.route("GET", "Backend/rest/package", r -> {
            JsonObject data = seed.getAsJsonObject("package").deepCopy();
            JsonObject aesKeys = new JsonObject();
            aesKeys.addProperty("AES_KEY", AES_KEY);
            aesKeys.addProperty("CIPHER", CIPHER);
            aesKeys.addProperty("INIT_VECTOR", INIT_VECTOR);
            data.addProperty("aesKey", aesKeys.toString());
            for (Map.Entry<String, JsonElement> override : packageOverrides.entrySet()) {
                data.add(override.getKey(), override.getValue());
            }
            return ok(data);
        });

        stub.route("POST", "Backend/rest/user/verifyAutologin", r -> {
            JsonObject body = r.json(JsonObject.class);
            String deviceId = body.has("deviceId") && !body.get("deviceId").isJsonNull() ? body.get("deviceId").getAsString() : null;
            AuthRoutes.User user = deviceId == null || !devices.containsKey(deviceId) ? null : AuthRoutes.USERS.get(devices.get(deviceId));
            if (user == null) {
                // A device with no user: answered, but not with 200, so the app stores nothing.
                return BackendStub.Reply.json(202, reply(404, "no user is signed in on this device", null));
            }
            AuthRoutes.issueTokens(user);
            return ok(AuthRoutes.userData(user, true));
        });

        stub.route("GET", "Backend/rest/user/generate-jwt-token", r -> {
            AuthRoutes.User user = AuthRoutes.userOf(r);
            if (user == null) {
                return unauthorized();
            }
            AuthRoutes.issueTokens(user);
            return ok(tokens(user));
        });

        stub.route("GET", "Backend/rest/user/app-version/{versionCode}", r -> {
            JsonObject data = seed.getAsJsonObject("appVersion").deepCopy();
            data.addProperty("versionCode", latestVersionCode);
            data.addProperty("isForceUpdate", forceUpdate);
            return ok(data);
        });

        stub.route("GET", "Backend/rest/user", r -> {
            AuthRoutes.User user = AuthRoutes.userOf(r);
            return user == null ? unauthorized() : ok(AuthRoutes.userData(user, true));
        });

        stub.route("POST", "Backend/rest/user/updateBlockedUserUsingWrongMediumDTO", r -> {
            blockedPaths.add(r.json(JsonObject.class).get("appPrivateStoragePath").getAsString());
            return ok(null);
        });

        stub.route("GET", "Backend/rest/content/getContentReportingReasons", r -> ok(seed.get("reportingReasons")));

        stub.route("GET", "Backend/rest/appres/fetchAppStringResourcesV1", r -> {
            String languageCode = r.query.get("languageCode");
            JsonObject strings = seed.getAsJsonObject("appStrings");
            long versionCode = seed.get("appStringsVersion").getAsLong();
            String known = r.query.get("versionCode");
            if (languageCode == null || !strings.has(languageCode) || (known != null && Long.parseLong(known) >= versionCode)) {
                return ok(null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("languageCode", languageCode);
            data.addProperty("versionCode", versionCode);
            data.add("strings", strings.get(languageCode));
            return ok(data);
        });
    }

    /**
     * Signs the user with this phone in on this device (creating the user if new), as the OTP
     * sign-in does, and returns it with fresh tokens. A later start on this device signs in again
     * through verifyAutologin.
     */
    public static synchronized AuthRoutes.User signIn(String deviceId, String phone) {
        AuthRoutes.User user = AuthRoutes.USERS.get(phone);
        if (user == null) {
            user = new AuthRoutes.User();
            user.id = String.valueOf(AuthRoutes.nextId++);
            user.phone = phone;
            user.countryCode = "+91";
            user.referralCode = "REF" + user.id;
            AuthRoutes.USERS.put(phone, user);
        }
        user.otpVerified = true;
        user.newUser = false;
        if (user.authToken == null) {
            user.authToken = "auth-" + user.id + "-" + UUID.randomUUID();
            user.xmppUserId = "xmpp-" + user.id;
        }
        AuthRoutes.issueTokens(user);
        bindDevice(deviceId, phone);
        return user;
    }

    /** Records that the user with this phone signed in on this device. */
    public static synchronized void bindDevice(String deviceId, String phone) {
        devices.put(deviceId, phone);
    }

    /** Decrypts an EncModel value the app made with the handed-out key (the inverse of utils/Encryptor.encrypt). */
    public static String decrypt(String encModelValue) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(INIT_VECTOR.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encModelValue)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not encrypted with the handed-out key: " + encModelValue, e);
        }
    }

    /**
     * A reply in the backend's envelope: {httpStatus, message, data}. An error (any status but 200)
     * also carries its message where the app reads it (ErrorBaseModel: {valid: false, messages}).
     */
    public static JsonObject reply(int httpStatus, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("httpStatus", httpStatus);
        reply.addProperty("message", message);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : BackendStub.GSON.toJsonTree(data));
        if (httpStatus != 200) {
            JsonObject messages = new JsonObject();
            messages.addProperty("message", message);
            reply.add("messages", messages);
            reply.addProperty("valid", false);
        }
        return reply;
    }

    public static BackendStub.Reply ok(Object data) {
        return BackendStub.Reply.json(reply(200, "success", data));
    }

    static BackendStub.Reply unauthorized() {
        JsonObject messages = new JsonObject();
        messages.addProperty("auth", "Please sign in again");
        JsonObject error = new JsonObject();
        error.add("messages", messages);
        error.addProperty("valid", false);
        return BackendStub.Reply.json(401, error);
    }

    private static JsonObject tokens(AuthRoutes.User user) {
        JsonObject tokens = new JsonObject();
        tokens.addProperty("jwtToken", user.jwtToken);
        tokens.addProperty("refreshToken", user.refreshToken);
        return tokens;
    }
}
