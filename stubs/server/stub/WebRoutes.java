package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's endpoints of the mini-app web view and the scratch card: mini-app details by id,
 * app-open tracking, record-user-activity, shopping groups join/create, the rewards service's
 * scratch options (the card of the application the request names) and redeem (a redeemed card
 * stays redeemed) and the sales service's product details. Seeded from webview-seed.json.
 */
class WebRoutes {
    static void register(BackendStub stub) throws java.io.IOException {
        JsonObject seed = BackendStub.seed("webview-seed.json").getAsJsonObject();
        Map<Long, JsonObject> miniApps = new HashMap<>();
        for (JsonElement app : seed.getAsJsonArray("miniApps")) {
            miniApps.put(app.getAsJsonObject().get("id").getAsLong(), app.getAsJsonObject());
        }
        JsonArray cards = seed.getAsJsonArray("scratchCards");
        JsonArray guestCards = seed.getAsJsonArray("guestScratchCards");
        Map<String, JsonObject> sales = new HashMap<>();
        for (JsonElement sale : seed.getAsJsonArray("sales")) {
            sales.put(sale.getAsJsonObject().get("saleReferenceID").getAsString(), sale.getAsJsonObject());
        }
        // State of this stand-in: app opens as "userId:appId", record-user-activity bodies, shopping
        // group id to its members, the ids of redeemed cards.
        List<String> appOpens = new ArrayList<>();
        List<JsonObject> activities = new ArrayList<>();
        Map<Long, Set<String>> groups = new HashMap<>();
        Set<Long> redeemed = new HashSet<>();

        stub.route("GET", "Backend/rest/commons/getMiniAppDetailsById/{appId}", request -> {
            JsonObject app = miniApps.get(Long.parseLong(request.vars.get("appId")));
            return app == null ? BackendStub.Reply.json(404, "{\"message\":\"no such mini app\"}") : BackendStub.Reply.json(app);
        });
        stub.route("GET", "Backend/rest/application/track/{appId}", request -> {
            String user = request.header("X-Auth-Id");
            if (user == null) {
                return BackendStub.Reply.json(401, "{\"message\":\"sign in first\"}");
            }
            appOpens.add(user + ":" + request.vars.get("appId"));
            return BackendStub.Reply.json("{\"status\":\"SUCCESS\"}");
        });
        stub.route("POST", "Backend/rest/user/record-user-activity", request -> {
            activities.add(request.json(JsonObject.class));
            return BackendStub.Reply.json("{\"status\":\"SUCCESS\"}");
        });
        BackendStub.Handler joinGroup = request -> {
            String user = request.header("X-Auth-Id");
            long groupId = request.json(JsonObject.class).get("groupId").getAsLong();
            if (request.path.endsWith("join-shopping-group") && !groups.containsKey(groupId)) {
                return BackendStub.Reply.json(404, "{\"message\":\"no such group\"}");
            }
            groups.computeIfAbsent(groupId, id -> new HashSet<>()).add(user == null ? "guest" : user);
            JsonObject reply = new JsonObject();
            reply.addProperty("groupId", groupId);
            reply.addProperty("members", groups.get(groupId).size());
            return BackendStub.Reply.json(reply);
        };
        stub.route("POST", "groupShoppingService/join-shopping-group", joinGroup);
        stub.route("POST", "groupShoppingService/create-shopping-group", joinGroup);

        JsonObject noCard = StartRoutes.reply(404, "no scratch card for this application", null);
        stub.route("POST", "rewardService/scratch-option/without-login", request -> {
            JsonObject card = cardOf(guestCards, request);
            return card == null ? BackendStub.Reply.json(404, noCard) : BackendStub.Reply.json(card);
        });
        stub.route("POST", "rewardService/scratch-option-by-application", request -> {
            if (request.header("X-Auth-Id") == null) {
                return BackendStub.Reply.json(401, StartRoutes.reply(401, "sign in first", null));
            }
            JsonObject card = cardOf(cards, request);
            if (card == null) {
                return BackendStub.Reply.json(404, noCard);
            }
            card.getAsJsonObject("scratchcardDTO").addProperty("offerEndTimeMillis", System.currentTimeMillis() + 24 * 3600 * 1000L);
            if (redeemed.contains(card.get("id").getAsLong())) {
                card.getAsJsonObject("scratchcardDTO").addProperty("cardStatus", "VISIBLE");
            }
            return BackendStub.Reply.json(card);
        });
        stub.route("POST", "rewardService/redeem-reward", request -> {
            JsonObject body = request.json(JsonObject.class);
            JsonObject reply = new JsonObject();
            JsonElement id = body.get("id");
            boolean known = false;
            for (JsonElement card : cards) {
                known |= id != null && !id.isJsonNull() && card.getAsJsonObject().get("id").getAsLong() == id.getAsLong();
            }
            if (request.header("X-Auth-Id") == null || !known || !redeemed.add(id.getAsLong())) {
                reply.addProperty("requestStatus", "FAIL");
                reply.addProperty("failMessage", "This card can't be redeemed");
            } else {
                reply.addProperty("requestStatus", "SUCCESS");
                reply.addProperty("successMessage", "Reward added to your wallet");
                reply.addProperty("offerEndTimeMillis", System.currentTimeMillis() + 24 * 3600 * 1000L);
            }
            return BackendStub.Reply.json(reply);
        });
        stub.route("POST", "saleService/sales-details", request -> {
            JsonObject sale = sales.get(request.json(JsonObject.class).get("saleReferenceID").getAsString());
            return sale == null ? BackendStub.Reply.json(404, StartRoutes.reply(404, "no such sale", null)) : BackendStub.Reply.json(sale);
        });
    }

    /** A copy of the card of the application named in the request body's applicationId, or null. */
    private static JsonObject cardOf(JsonArray cards, BackendStub.Request request) {
        JsonElement applicationId = request.json(JsonObject.class).get("applicationId");
        for (JsonElement card : cards) {
            if (applicationId != null && !applicationId.isJsonNull()
                    && card.getAsJsonObject().get("applicationId").getAsString().equals(applicationId.getAsString())) {
                return card.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }
}
