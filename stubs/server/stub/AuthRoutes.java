/*
 * In-memory sign-in backend built on BackendStub routes. register first resets the users, OTPs,
 * crash reports and the id counter from auth-seed.json and only then installs the routes, so every
 * server start begins from the seed. A phone sign-up either stores a random OTP that verifyOTPEnc
 * later checks and removes, or, for a Truecaller sign-up, checks the SHA-256 signature of the
 * profile payload and signs the user in at once. Signing in binds the device through StartRoutes,
 * creates the auth token once and renews the JWT and refresh token, which the refresh route renews
 * again. userOf resolves the caller of any route by comparing its tokens against every user.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's sign-in endpoints: languages, sign-up by phone (which also plays the SMS gateway:
 * it issues an OTP per phone, kept in OTPS for runs and tests) or by a Truecaller profile, OTP
 * check, referral codes and groups, token refresh and the crash reports the app posts. The users live here, in memory, keyed by phone; userOf(request)
 * finds the caller of any endpoint by its tokens.
 */
public class AuthRoutes {

    /** One user of the backend, as the app's sign-in replies carry it. */
    public static class User {
        /**
         * A decimal string; for new users it comes from nextId.
         */
        public String id;
        public String phone;
        public String countryCode;
        public String nickName;
        public String firstName;
        public String referralCode;
        public String referrerCode;
        public boolean otpVerified;
        /** True until the user's first sign-in has completed. */
        public boolean newUser;
        public String authToken;
        public String jwtToken;
        public String refreshToken;
        public String xmppUserId;
        /**
         * Kept exactly as the app sent it inside userSetting, and sent back in the same shape by
         * userData.
         */
        public JsonObject language;
        /**
         * Ids of users who joined with this user's referral code; the join route adds each id only
         * once.
         */
        public List<String> referralGroupMembers = new ArrayList<>();
    }

    /**
     * Also sent as otplength in every sign-in reply, so the app expects this many digits.
     */
    static final int OTP_LENGTH = 4;

    /** Users by phone number. */
    public static final Map<String, User> USERS = new LinkedHashMap<>();
    /** The OTP last issued to each phone. */
    public static final Map<String, String> OTPS = new LinkedHashMap<>();
    /** The crash reports the app sent, as posted. */
    public static final List<String> CRASH_REPORTS = new ArrayList<>();

    private static JsonArray languages;
    /** The id of the next new user: 2001 on, apart from the seeded users' (1001, and social-seed.json's 3001 on). */
    static int nextId;
    /**
     * Unseeded, so OTPs and tokens differ on each run; tests read OTPS to learn the code that was
     * issued.
     */
    private static final Random RANDOM = new Random();

    static void register(BackendStub stub) throws java.io.IOException {
        JsonObject seed = BackendStub.seed("auth-seed.json").getAsJsonObject();
        languages = seed.getAsJsonArray("languages");
        // Clearing before the seed is loaded keeps users and OTPs from an earlier start out of
        // this one.
        USERS.clear();
        OTPS.clear();
        CRASH_REPORTS.clear();
        nextId = 2001;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User user = BackendStub.GSON.fromJson(e, User.class);
            // Keyed by phone, so if two seeded users share a phone the later one replaces the
            // earlier.
            USERS.put(user.phone, user);
        }

        stub.route("GET", "Backend/rest/language", r -> BackendStub.Reply.json(ok(languages)));

        stub.route("POST", "Backend/rest/authenticate/signupEncToken", r -> {
            JsonObject model = BackendStub.GSON.fromJson(decrypt(r), JsonObject.class);
            String phone = string(model, "phone");
            // Ten digits starting with 6 to 9: "6000000000" passes, while "5000000000" or a number
            // with a country prefix gets 400.
            if (phone == null || !phone.matches("[6-9][0-9]{9}")) {
                return error(400, "phone", "Invalid phone number");
            }
            JsonObject setting = model.has("userSetting") ? model.getAsJsonObject("userSetting") : new JsonObject();
            boolean trueCaller = "TRUE_CALLER".equals(string(setting, "verifiedVia"));
            // Checked before any user is created, so a failed Truecaller check leaves USERS
            // unchanged.
            if (trueCaller && !trueCallerProfileIsFor(model, phone)) {
                return error(401, "userVerifiedViaTCDTO", "Truecaller verification failed");
            }
            User user = USERS.get(phone);
            if (user == null) {
                user = new User();
                // The first new user gets id 2001 and referral code "REF2001", the next 2002.
                user.id = String.valueOf(nextId++);
                user.phone = phone;
                user.referralCode = "REF" + user.id;
                user.newUser = true;
                USERS.put(phone, user);
            }
            // Overwritten on every sign-up, so a request without countryCode sets it to null.
            user.countryCode = string(model, "countryCode");
            if (setting.has("language") && setting.get("language").isJsonObject()) {
                user.language = setting.getAsJsonObject("language");
            }
            // A Truecaller sign-up is signed in at once and its reply carries tokens; a phone
            // sign-up gets a new OTP and a reply without tokens.
            if (trueCaller) {
                signIn(user, string(model, "deviceId"));
            } else {
                StringBuilder otp = new StringBuilder();
                // Four independent digits from 0 to 9, so leading zeros are kept, as in "0472".
                for (int i = 0; i < OTP_LENGTH; i++) {
                    otp.append(RANDOM.nextInt(10));
                }
                OTPS.put(phone, otp.toString());
                System.out.println("[stand-in SMS to " + phone + "] Your OTP is " + otp);
            }
            // The reply is built before newUser is cleared, so a first sign-in reports isNewUser
            // true and every later one false.
            BackendStub.Reply reply = BackendStub.Reply.json(ok(userData(user, trueCaller)));
            if (trueCaller) {
                user.newUser = false;
            }
            return reply;
        });

        stub.route("POST", "Backend/rest/user/verifyOTPEnc", r -> {
            JsonObject model = BackendStub.GSON.fromJson(decrypt(r), JsonObject.class);
            String phone = string(model, "phoneNumber");
            String otp = string(model, "otp");
            User user = phone == null ? null : USERS.get(phone);
            // A missing user, no OTP on record or a wrong code all give the same 400.
            if (user == null || otp == null || !otp.equals(OTPS.get(phone))) {
                return error(400, "otp", "Invalid OTP");
            }
            // Removing the OTP makes it single use: a second verify with the same code fails.
            OTPS.remove(phone);
            signIn(user, string(model, "deviceId"));
            BackendStub.Reply reply = BackendStub.Reply.json(ok(userData(user, true)));
            user.newUser = false;
            return reply;
        });

        stub.route("POST", "Backend/rest/user/joinUserToPrivateReferralTreeGroup", r -> {
            User user = userOf(r);
            if (user == null) {
                return error(401, "authToken", "Not signed in");
            }
            String code = string(r.json(JsonObject.class), "referralCode");
            // Codes are compared without case, so "ref2001" finds REF2001; the caller's own code
            // is skipped, and joining another group overwrites referrerCode.
            for (User owner : USERS.values()) {
                if (owner != user && owner.referralCode != null && owner.referralCode.equalsIgnoreCase(code)) {
                    user.referrerCode = owner.referralCode;
                    if (!owner.referralGroupMembers.contains(user.id)) {
                        owner.referralGroupMembers.add(user.id);
                    }
                    return BackendStub.Reply.json(ok(null));
                }
            }
            return error(404, "referralCode", "Invalid referral code");
        });

        stub.route("GET", "Backend/rest/user/fetchUserRefferalCodeById/{userId}", r -> {
            for (User user : USERS.values()) {
                if (user.id.equals(r.vars.get("userId"))) {
                    return BackendStub.Reply.json(ok(user.referralCode));
                }
            }
            return error(404, "userId", "No such user");
        });

        // Both tokens are replaced, so the refresh token just used no longer matches afterwards; a
        // body without refreshToken matches nobody.
        stub.route("POST", "Backend/rest/user/refresh-token", r -> {
            String refreshToken = string(r.json(JsonObject.class), "refreshToken");
            for (User user : USERS.values()) {
                if (user.refreshToken != null && user.refreshToken.equals(refreshToken)) {
                    issueTokens(user);
                    JsonObject data = new JsonObject();
                    data.addProperty("jwtToken", user.jwtToken);
                    data.addProperty("refreshToken", user.refreshToken);
                    return BackendStub.Reply.json(ok(data));
                }
            }
            return error(401, "refreshToken", "Invalid refresh token");
        });

        stub.route("POST", "PROD", r -> {
            // The raw body is stored as posted, unparsed.
            CRASH_REPORTS.add(r.body());
            return BackendStub.Reply.json(ok(null));
        });
    }

    /** The signed-in caller: by "Authorization: Bearer <jwt>" or by X-AUTH-TOKEN; null if none. */
    public static User userOf(BackendStub.Request request) {
        String authorization = request.header("Authorization");
        // "Bearer " is 7 characters, so substring(7) leaves the JWT; a user whose tokens are still
        // null is never matched.
        String jwt = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        String authToken = request.header("X-AUTH-TOKEN");
        for (User user : USERS.values()) {
            if ((jwt != null && jwt.equals(user.jwtToken)) || (authToken != null && authToken.equals(user.authToken))) {
                return user;
            }
        }
        return null;
    }

    /** The plain JSON inside an EncModel body (whatever its one key is called). */
    private static String decrypt(BackendStub.Request request) {
        JsonObject body = request.json(JsonObject.class);
        // Takes the value of the first entry whatever its key; a body object with no entries makes
        // next() throw.
        String cipherText = body.entrySet().iterator().next().getValue().getAsString();
        return StartRoutes.decrypt(cipherText);
    }

    private static boolean trueCallerProfileIsFor(JsonObject model, String phone) throws Exception {
        // A missing DTO, payload or signature all count as failed verification and lead to 401.
        if (!model.has("userVerifiedViaTCDTO")) {
            return false;
        }
        JsonObject dto = model.getAsJsonObject("userVerifiedViaTCDTO");
        String payload = string(dto, "payload");
        String signature = string(dto, "signature");
        if (payload == null || signature == null) {
            return false;
        }
        // The digest covers the Base64 payload text as sent, not its decoded bytes, written as two
        // lowercase hex digits per byte, 64 characters in all.
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        // The decoded profile must name the same phone as the sign-up, so a correctly signed
        // profile for another number is rejected.
        JsonObject profile = BackendStub.GSON.fromJson(new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8), JsonObject.class);
        return hex.toString().equals(signature) && phone.equals(string(profile, "phoneNumber"));
    }

    /** Marks the user verified, gives it tokens and binds it to the device (see StartRoutes). */
    private static void signIn(User user, String deviceId) {
        user.otpVerified = true;
        if (deviceId != null) {
            StartRoutes.bindDevice(deviceId, user.phone);
        }
        // The auth token and XMPP id are created once and kept across later sign-ins, while
        // issueTokens renews the JWT and refresh token every time.
        if (user.authToken == null) {
            user.authToken = "auth-" + user.id + "-" + Long.toHexString(RANDOM.nextLong());
            user.xmppUserId = "xmpp-" + user.id;
        }
        issueTokens(user);
    }

    static void issueTokens(User user) {
        // Each token embeds the user id and a random 64-bit hex value, for example "jwt-2001-"
        // followed by the hex.
        user.jwtToken = "jwt-" + user.id + "-" + Long.toHexString(RANDOM.nextLong());
        user.refreshToken = "refresh-" + user.id + "-" + Long.toHexString(RANDOM.nextLong());
    }

    /** The data of a sign-in reply; the tokens only once the user is verified. */
    static JsonObject userData(User user, boolean withTokens) {
        JsonObject data = new JsonObject();
        // Gson's addProperty writes a null string as JSON null, so unset fields appear as null
        // rather than being left out.
        data.addProperty("id", user.id);
        data.addProperty("phone", user.phone);
        data.addProperty("countryCode", user.countryCode);
        data.addProperty("nickName", user.nickName);
        data.addProperty("firstName", user.firstName);
        data.addProperty("referralCode", user.referralCode);
        data.addProperty("referrerCode", user.referrerCode);
        data.addProperty("isOTPVerified", user.otpVerified);
        data.addProperty("isNewUser", user.newUser);
        data.addProperty("otplength", OTP_LENGTH);
        if (user.language != null) {
            JsonObject setting = new JsonObject();
            setting.add("language", user.language);
            data.add("userSetting", setting);
        }
        // Only verified sign-ins pass true, so an OTP sign-up reply never carries tokens.
        if (withTokens) {
            data.addProperty("authToken", user.authToken);
            data.addProperty("jwtToken", user.jwtToken);
            data.addProperty("refreshToken", user.refreshToken);
            data.addProperty("xmppUserId", user.xmppUserId);
        }
        return data;
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("httpStatus", 200);
        reply.addProperty("message", "success");
        // With null data the "data" key is left out entirely; other values, such as a referral
        // code string, go through toJsonTree.
        if (data != null) {
            reply.add("data", BackendStub.GSON.toJsonTree(data));
        }
        return reply;
    }

    /** An error reply as the app reads it: {valid: false, messages: {field: text}}. */
    private static BackendStub.Reply error(int status, String field, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("httpStatus", status);
        reply.addProperty("message", message);
        reply.addProperty("valid", false);
        JsonObject messages = new JsonObject();
        messages.addProperty(field, message);
        reply.add("messages", messages);
        // The HTTP status and the httpStatus field carry the same code.
        return BackendStub.Reply.json(status, reply);
    }

    private static String string(JsonObject object, String key) {
        // Gives null for a null object, an absent key or a JSON null, so callers test only for
        // null.
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
