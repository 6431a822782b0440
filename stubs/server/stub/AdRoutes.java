package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * The stand-in's ad server (campaigns per ad unit, whose product campaigns are also the ad rows of
 * the feeds, and the click events the ad SDK reports) and the push endpoints (the FCM token per
 * user, the post a notification opens, from the feeds' posts).
 * Seed: ads-seed.json, where "{base}" stands for this server's address.
 */
public class AdRoutes {
    /** Click events recorded, per campaign identifier. */
    public static final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    /** FCM token per user id. */
    public static final Map<String, String> fcmTokens = new ConcurrentHashMap<>();

    /** The campaigns of each ad unit. */
    private static JsonObject campaigns;

    static void register(BackendStub stub) throws java.io.IOException {
        clicks.clear();
        fcmTokens.clear();
        JsonObject seed = BackendStub.GSON.fromJson(
                BackendStub.GSON.toJson(BackendStub.seed("ads-seed.json")).replace("{base}", stub.url()), JsonObject.class);
        campaigns = seed.getAsJsonObject("campaigns");

        stub.route("GET", "rest/campaign/serve/{adUnitId}", r -> {
            JsonObject reply = new JsonObject();
            JsonArray data = campaigns.has(r.vars.get("adUnitId")) ? campaigns.getAsJsonArray(r.vars.get("adUnitId")) : new JsonArray();
            reply.addProperty("httpStatus", 200);
            reply.addProperty("message", data.size() == 0 ? "no campaigns" : "success");
            reply.add("data", data);
            return BackendStub.Reply.json(reply);
        });
        stub.route("POST", "prod/AdvImpressionNode", r -> {
            JsonObject event = r.json(JsonObject.class);
            if ("CLICKED".equals(event.get("eventType").getAsString())) {
                clicks.merge(event.get("campaignIdentifier").getAsString(), 1, Integer::sum);
            }
            return BackendStub.Reply.json("{\"httpStatus\":200,\"message\":\"success\"}");
        });
        stub.route("GET", "ads/media/{name}", r -> new BackendStub.Reply(200, "image/png", FeedRoutes.picture(r.vars.get("name"))));

        stub.route("PUT", "Backend/rest/user/notification", r -> {
            AuthRoutes.User user = AuthRoutes.userOf(r);
            if (user == null) {
                return StartRoutes.unauthorized();
            }
            fcmTokens.put(user.id, r.json(JsonObject.class).get("notificationId").getAsString());
            return StartRoutes.ok(null);
        });
        stub.route("GET", "Backend/rest/channels/fetchfeedLiteBy/{postId}", r -> FeedRoutes.POSTS.containsKey(r.vars.get("postId"))
                ? BackendStub.Reply.json(FeedRoutes.POSTS.get(r.vars.get("postId")))
                : BackendStub.Reply.json(404, StartRoutes.reply(404, "no such post", null)));
    }

    /**
     * The ad row the backend mixes into page pageIndex of a feed: the ad unit's product campaigns in
     * turn, as a feed item with isAd and a nativeProductAdDTO; null when the unit has none.
     */
    static JsonObject feedAd(String adUnitId, int pageIndex) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement campaign : campaigns.has(adUnitId) ? campaigns.getAsJsonArray(adUnitId) : new JsonArray()) {
            if (campaign.getAsJsonObject().has("productMedia")) {
                products.add(campaign.getAsJsonObject());
            }
        }
        if (products.isEmpty()) {
            return null;
        }
        JsonObject campaign = products.get(pageIndex % products.size());
        JsonObject ad = new JsonObject();
        ad.add("campaignActionDTO", campaign.get("campaignAction"));
        ad.add("productMediaDTO", campaign.get("productMedia"));
        JsonObject row = new JsonObject();
        row.addProperty("isAd", true);
        row.add("nativeProductAdDTO", ad);
        return row;
    }
}
