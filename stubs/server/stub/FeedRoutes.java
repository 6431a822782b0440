package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in's profile and feed endpoints: saving the profile (PUT Backend/rest/user), the city
 * search, the occupations, uploaded files (multipart "media_file", served back under /media/), the
 * social tabs, each tab's posts page by page, its status strip (each status has its own feed), the
 * posts of a content tag, and view counts. The tabs, posts and statuses are made from
 * feeds-seed.json; the caller of a profile save is the signed-in user (AuthRoutes.userOf), whose
 * GET is StartRoutes'. Everything is kept in memory and changed by the calls.
 */
public class FeedRoutes {

    static final int PAGE_SIZE = 10;

    /** The profile fields a user saved that AuthRoutes.User does not hold, by user id. */
    public static final Map<String, JsonObject> PROFILES = new LinkedHashMap<>();
    /** Uploaded files by name (served at /media/NAME). */
    public static final Map<String, byte[]> UPLOADS = new LinkedHashMap<>();
    /** All posts by postId; each tab, status and tag feed lists some of them. */
    public static final Map<String, JsonObject> POSTS = new LinkedHashMap<>();
    /** The posts of each feed: a tab's key, or "TAB-STATUS" for a status of a tab. */
    public static final Map<String, List<JsonObject>> FEEDS = new LinkedHashMap<>();

    private static JsonObject seed;
    private static JsonArray tabs;
    private static final Map<String, JsonArray> STATUSES = new LinkedHashMap<>();
    /** The native ad unit whose ads each tab's feeds carry, as the app names it for the tab's type. */
    private static final Map<String, String> AD_UNITS = new LinkedHashMap<>();
    /** The news unit, which the app names for a feed of no tab (a tag's feed) too. */
    private static final String NEWS_AD_UNIT = "YOUR_NATIVE_NEWS_VIEW_AD_UNIT_ID";

    static void register(BackendStub stub) throws IOException {
        seed = BackendStub.seed("feeds-seed.json").getAsJsonObject();
        PROFILES.clear();
        UPLOADS.clear();
        POSTS.clear();
        FEEDS.clear();
        STATUSES.clear();
        AD_UNITS.clear();
        makeFeeds(stub.url());

        stub.route("PUT", "Backend/rest/user", r -> {
            AuthRoutes.User user = AuthRoutes.userOf(r);
            if (user == null) {
                return StartRoutes.unauthorized();
            }
            JsonObject body = r.json(JsonObject.class);
            JsonObject profile = PROFILES.computeIfAbsent(user.id, id -> new JsonObject());
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    profile.add(e.getKey(), e.getValue());
                }
            }
            if (profile.has("nickName")) {
                user.nickName = profile.get("nickName").getAsString();
            }
            if (profile.has("firstName")) {
                user.firstName = profile.get("firstName").getAsString();
            }
            if (profile.has("referrerCode") && !profile.get("referrerCode").getAsString().isEmpty()) {
                user.referrerCode = profile.get("referrerCode").getAsString();
            }
            JsonObject data = profile.deepCopy();
            data.addProperty("id", user.id);
            data.addProperty("phone", user.phone);
            data.addProperty("countryCode", user.countryCode);
            data.addProperty("referralCode", user.referralCode);
            data.addProperty("isRandomNickname", false);
            return StartRoutes.ok(data);
        });

        stub.route("GET", "Backend/rest/user/search-city", r -> {
            String term = r.query.getOrDefault("searchTerm", "").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement city : seed.getAsJsonArray("cities")) {
                if (city.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(term)) {
                    found.add(city);
                }
            }
            return StartRoutes.ok(found);
        });

        stub.route("GET", "Backend/rest/occupation", r -> StartRoutes.ok(seed.get("occupations")));

        stub.route("POST", "Backend/rest/commons/uploadFileToE2EServer", r -> {
            byte[] file = multipartFile(r, "media_file");
            if (file == null) {
                return BackendStub.Reply.json(400, StartRoutes.reply(400, "media_file missing", null));
            }
            String name = "upload-" + (UPLOADS.size() + 1) + ".jpg";
            UPLOADS.put(name, file);
            return BackendStub.Reply.json("\"" + stub.url() + "/media/" + name + "\"");
        });

        stub.route("GET", "media/{name}", r -> {
            String name = r.vars.get("name");
            byte[] file = UPLOADS.containsKey(name) ? UPLOADS.get(name) : picture(name);
            return new BackendStub.Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", file);
        });

        stub.route("GET", "Backend/rest/social/getTabsForSocialV1", r -> {
            JsonObject data = new JsonObject();
            data.add("socialData", tabs);
            return StartRoutes.ok(data);
        });

        stub.route("GET", "Backend/rest/social/feed/{feed}/{pageIndex}", r -> {
            List<JsonObject> feed = FEEDS.get(r.vars.get("feed"));
            return feed == null ? BackendStub.Reply.json(404, StartRoutes.reply(404, "no such feed", null))
                    : BackendStub.Reply.json(page(feed, Integer.parseInt(r.vars.get("pageIndex")), AD_UNITS.get(r.vars.get("feed").split("-")[0])));
        });

        stub.route("GET", "Backend/rest/social/statuses/{tab}", r -> {
            JsonArray statuses = STATUSES.get(r.vars.get("tab"));
            return statuses == null ? BackendStub.Reply.json(404, StartRoutes.reply(404, "no such tab", null))
                    : BackendStub.Reply.json(statuses);
        });

        stub.route("GET", "Backend/rest/channels/content/getFeedBySubContentTag/{subContentTagId}/{pageIndex}", r -> {
            long tagId = Long.parseLong(r.vars.get("subContentTagId"));
            List<JsonObject> feed = new ArrayList<>();
            for (JsonObject post : POSTS.values()) {
                if (post.getAsJsonObject("contentSubTagDTO").get("id").getAsLong() == tagId) {
                    feed.add(post);
                }
            }
            return BackendStub.Reply.json(page(feed, Integer.parseInt(r.vars.get("pageIndex")), NEWS_AD_UNIT));
        });

        stub.route("PUT", "Backend/rest/content/increaseViewCount/{contentId}", r -> {
            JsonObject post = POSTS.get(r.vars.get("contentId"));
            if (post == null) {
                return BackendStub.Reply.json(404, StartRoutes.reply(404, "no such post", null));
            }
            post.addProperty("viewCount", post.get("viewCount").getAsLong() + 1);
            return StartRoutes.ok(post.get("viewCount"));
        });
    }

    /** The view count of a post. */
    public static long viewCount(String postId) {
        return POSTS.get(postId).get("viewCount").getAsLong();
    }

    private static void makeFeeds(String baseUrl) {
        tabs = new JsonArray();
        JsonArray tags = seed.getAsJsonArray("tags");
        int postId = 501;
        for (JsonElement t : seed.getAsJsonArray("tabs")) {
            JsonObject tabSeed = t.getAsJsonObject();
            String key = tabSeed.get("key").getAsString();
            JsonObject tab = tabSeed.deepCopy();
            tab.remove("key");
            tab.remove("posts");
            tab.remove("statuses");
            tab.addProperty("apiUrl", "Backend/rest/social/feed/" + key + "/{pageIndex}");
            tab.addProperty("headerApiUrl", "Backend/rest/social/statuses/" + key);
            tabs.add(tab);

            JsonArray statusSeeds = tabSeed.getAsJsonArray("statuses");
            JsonArray statuses = new JsonArray();
            for (JsonElement s : statusSeeds) {
                JsonObject status = s.getAsJsonObject().deepCopy();
                String feedKey = key + "-" + status.remove("key").getAsString();
                status.addProperty("clickUrl", "Backend/rest/social/feed/" + feedKey + "/{pageIndex}");
                statuses.add(status);
                FEEDS.put(feedKey, new ArrayList<>());
            }
            STATUSES.put(key, statuses);

            List<JsonObject> feed = new ArrayList<>();
            boolean video = "VIDEO".equals(tabSeed.get("socialTabType").getAsString());
            AD_UNITS.put(key, video ? "YOUR_NATIVE_VIDEO_VIEW_AD_UNIT_ID" : NEWS_AD_UNIT);
            int count = tabSeed.get("posts").getAsInt();
            for (int i = 0; i < count; i++, postId++) {
                JsonObject tag = tags.get(i % tags.size()).getAsJsonObject().deepCopy();
                tag.addProperty("iconUrl", baseUrl + "/media/tag-" + tag.get("contentsubTagId").getAsLong() + ".png");
                JsonObject subTag = new JsonObject();
                subTag.addProperty("id", tag.get("contentsubTagId").getAsLong());
                JsonObject post = new JsonObject();
                post.addProperty("postId", String.valueOf(postId));
                post.addProperty("message", tab.get("name").getAsString() + " post " + (i + 1));
                post.addProperty("feedCardViewType", video ? "VIDEO_BOARD_VIDEO" : "SHARE_BOARD_IMAGE");
                post.addProperty("mediaType", video ? "VIDEO" : "IMAGE");
                post.addProperty("mediaUrl", baseUrl + "/media/post-" + postId + ".png");
                if (video) {
                    post.addProperty("videoUrl", baseUrl + "/media/video-" + postId + ".mp4");
                }
                post.addProperty("viewCount", 100L + i);
                SocialRoutes.count(post);
                post.add("contentTagDTO", tag);
                post.add("contentSubTagDTO", subTag);
                POSTS.put(String.valueOf(postId), post);
                feed.add(post);
                if (statusSeeds.size() > 0) {
                    String statusKey = statusSeeds.get(i % statusSeeds.size()).getAsJsonObject().get("key").getAsString();
                    FEEDS.get(key + "-" + statusKey).add(post);
                }
            }
            FEEDS.put(key, feed);
        }
    }

    /**
     * Page pageIndex (from 0) of a feed, as the JSON array of posts the app reads, with an ad row of
     * the ad unit after its third post; past the end it is empty.
     */
    private static JsonArray page(List<JsonObject> feed, int pageIndex, String adUnitId) {
        JsonArray page = new JsonArray();
        for (int i = pageIndex * PAGE_SIZE; i < Math.min(feed.size(), (pageIndex + 1) * PAGE_SIZE); i++) {
            page.add(feed.get(i));
            JsonObject ad = page.size() == 3 ? AdRoutes.feedAd(adUnitId, pageIndex) : null;
            if (ad != null) {
                page.add(ad);
            }
        }
        return page;
    }

    /** A small picture in a colour of its own for a seeded post, tag or ad. */
    static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The bytes of the part with this name of a multipart/form-data body, or null. */
    private static byte[] multipartFile(BackendStub.Request r, String partName) {
        String contentType = r.header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String marker = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.bodyBytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(marker))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"" + partName + "\"")) {
                continue;
            }
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
