package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's social endpoints: comments of a post page by page and posting one, likes and
 * unlikes and the list of likers, follows and unfollows, the gift list, the supporters of a post
 * and sending a gift (an AES-encrypted PostGift), and the share message with a deep link. Posts,
 * their comments, likers and supporters, and who follows whom live here in memory, seeded from
 * social-seed.json; the caller is the signed-in user (AuthRoutes.userOf). The like and comment
 * counts of FeedRoutes' posts are counted from them.
 */
public class SocialRoutes {

    /** One post's social state. */
    public static class Post {
        public final List<JsonObject> comments = new ArrayList<>();
        /** xmppUserIds of the users who like the post. */
        public final Set<String> likers = new LinkedHashSet<>();
        public final List<JsonObject> supporters = new ArrayList<>();
    }

    static final int COMMENTS_PAGE = 10;
    static final int LIKERS_PAGE = 10;
    static final int SUPPORTERS_PAGE = 10;

    /** Posts by id. */
    public static final Map<String, Post> POSTS = new LinkedHashMap<>();
    /** Known users (liker profiles) by xmppUserId. */
    public static final Map<String, JsonObject> USERS = new LinkedHashMap<>();
    /** Whom each user follows: follower's xmppUserId to the followed xmppUserIds. */
    public static final Map<String, Set<String>> FOLLOWS = new LinkedHashMap<>();

    private static JsonArray gifts;
    private static long nextCommentId;

    static void register(BackendStub stub) throws java.io.IOException {
        JsonObject seed = BackendStub.seed("social-seed.json").getAsJsonObject();
        POSTS.clear();
        USERS.clear();
        FOLLOWS.clear();
        nextCommentId = 20001;
        gifts = seed.getAsJsonArray("gifts");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            USERS.put(e.getAsJsonObject().get("xmppUserId").getAsString(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("posts").entrySet()) {
            Post post = post(e.getKey());
            JsonObject value = e.getValue().getAsJsonObject();
            value.getAsJsonArray("comments").forEach(c -> post.comments.add(c.getAsJsonObject()));
            value.getAsJsonArray("likers").forEach(l -> post.likers.add(l.getAsString()));
            value.getAsJsonArray("supporters").forEach(s -> post.supporters.add(s.getAsJsonObject()));
        }

        stub.route("GET", "Backend/rest/channels/content/{id}/comments/{pageIndex}", r -> {
            List<JsonObject> comments = post(r.vars.get("id")).comments;
            return BackendStub.Reply.json(ok(page(comments, Integer.parseInt(r.vars.get("pageIndex")), COMMENTS_PAGE)));
        });
        stub.route("POST", "Backend/rest/content/commentv2", r -> {
            AuthRoutes.User user = AuthRoutes.userOf(r);
            if (user == null) {
                return error(401, "not signed in");
            }
            JsonObject request = r.json(JsonObject.class);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", nextCommentId++);
            comment.addProperty("comment", request.get("comment").getAsString());
            comment.addProperty("createdAt", System.currentTimeMillis());
            comment.addProperty("replyCount", 0);
            comment.addProperty("userNickName", user.nickName);
            comment.addProperty("userHashId", user.xmppUserId);
            post(request.get("postId").getAsString()).comments.add(0, comment);
            count(FeedRoutes.POSTS.get(request.get("postId").getAsString()));
            return BackendStub.Reply.json(ok(comment));
        });

        stub.route("GET", "Backend/rest/content/getUserWhoLikedContent/{postId}/{pageIndex}", r -> {
            AuthRoutes.User user = AuthRoutes.userOf(r);
            Set<String> followed = user != null ? follows(user.xmppUserId) : new LinkedHashSet<>();
            List<JsonObject> likers = new ArrayList<>();
            for (String id : post(r.vars.get("postId")).likers) {
                JsonObject liker = USERS.containsKey(id) ? USERS.get(id).deepCopy() : profileOf(id);
                if ("true".equals(r.query.get("sendFollowerInfo"))) {
                    liker.addProperty("isFollowing", followed.contains(id));
                }
                likers.add(liker);
            }
            return BackendStub.Reply.json(page(likers, Integer.parseInt(r.vars.get("pageIndex")), LIKERS_PAGE));
        });
        stub.route("GET", "Backend/rest/content/like/{contentId}", r -> like(r, true));
        stub.route("GET", "Backend/rest/content/dislike/{contentId}", r -> like(r, false));

        stub.route("POST", "Backend/rest/user/follow", r -> follow(r, true));
        stub.route("POST", "Backend/rest/user/unfollow", r -> follow(r, false));

        stub.route("GET", "Backend/rest/channels/getGifts", r -> BackendStub.Reply.json(ok(gifts)));
        stub.route("GET", "Backend/rest/content/getContentSupporters/{userPostId}/{page}", r -> {
            List<JsonObject> supporters = post(r.vars.get("userPostId")).supporters;
            return BackendStub.Reply.json(page(supporters, Integer.parseInt(r.vars.get("page")), SUPPORTERS_PAGE));
        });
        stub.route("POST", "Backend/rest/channels/sendGiftToUserEncV1", r -> {
            AuthRoutes.User user = AuthRoutes.userOf(r);
            if (user == null) {
                return error(401, "not signed in");
            }
            JsonObject body = r.json(JsonObject.class);
            JsonObject postGift = BackendStub.GSON.fromJson(StartRoutes.decrypt(body.get("data").getAsString()), JsonObject.class);
            JsonObject gift = null;
            for (JsonElement g : gifts) {
                if (g.getAsJsonObject().get("id").getAsLong() == postGift.get("giftId").getAsLong()) {
                    gift = g.getAsJsonObject();
                }
            }
            if (gift == null) {
                return error(400, "no such gift");
            }
            JsonObject supporter = new JsonObject();
            supporter.addProperty("xmppUserId", user.xmppUserId);
            supporter.addProperty("userName", user.nickName);
            supporter.addProperty("giftId", gift.get("id").getAsLong());
            supporter.addProperty("giftName", gift.get("name").getAsString());
            supporter.addProperty("coins", gift.get("coins").getAsLong());
            post(postGift.get("contentId").getAsString()).supporters.add(0, supporter);
            return BackendStub.Reply.json(ok(null));
        });

        stub.route("GET", "Backend/rest/channels/fetchContentDeepLink/{postId}", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("data", "Watch this post on 91 Browser: https://browser91.example/post/" + r.vars.get("postId"));
            return BackendStub.Reply.json(reply);
        });
    }

    /** A post's state, created empty for an id not seen before. */
    public static Post post(String id) {
        return POSTS.computeIfAbsent(id, k -> new Post());
    }

    /** Sets a feed post's noOfLikes and noOfcomments (FeedRoutes.POSTS) to the likers and comments held here. */
    static void count(JsonObject feedPost) {
        if (feedPost != null) {
            Post post = post(feedPost.get("postId").getAsString());
            feedPost.addProperty("noOfLikes", (long) post.likers.size());
            feedPost.addProperty("noOfcomments", (long) post.comments.size());
        }
    }

    /** The users that the user with this xmppUserId follows. */
    public static Set<String> follows(String xmppUserId) {
        return FOLLOWS.computeIfAbsent(xmppUserId, k -> new LinkedHashSet<>());
    }

    private static BackendStub.Reply like(BackendStub.Request r, boolean like) {
        AuthRoutes.User user = AuthRoutes.userOf(r);
        if (user == null) {
            return error(401, "not signed in");
        }
        Post post = post(r.vars.get("contentId"));
        if (like) {
            post.likers.add(user.xmppUserId);
        } else {
            post.likers.remove(user.xmppUserId);
        }
        count(FeedRoutes.POSTS.get(r.vars.get("contentId")));
        JsonObject data = new JsonObject();
        data.addProperty("noOfLikes", post.likers.size());
        return BackendStub.Reply.json(ok(data));
    }

    private static BackendStub.Reply follow(BackendStub.Request r, boolean follow) {
        AuthRoutes.User user = AuthRoutes.userOf(r);
        if (user == null) {
            return error(401, "not signed in");
        }
        JsonElement target = r.json(JsonObject.class).get("connectionXAuthId");
        if (target == null || target.isJsonNull()) {
            return error(400, "connectionXAuthId missing");
        }
        if (follow) {
            follows(user.xmppUserId).add(target.getAsString());
        } else {
            follows(user.xmppUserId).remove(target.getAsString());
        }
        return BackendStub.Reply.json(ok(null));
    }

    /** A signed-in user of AuthRoutes as a liker profile (UserLiteModel). */
    private static JsonObject profileOf(String xmppUserId) {
        JsonObject profile = new JsonObject();
        profile.addProperty("xmppUserId", xmppUserId);
        for (AuthRoutes.User user : AuthRoutes.USERS.values()) {
            if (xmppUserId.equals(user.xmppUserId)) {
                profile.addProperty("userName", user.nickName);
            }
        }
        return profile;
    }

    private static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("httpStatus", 200);
        reply.addProperty("message", "success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static BackendStub.Reply error(int status, String message) {
        return BackendStub.Reply.json(status, StartRoutes.reply(status, message, null));
    }
}
