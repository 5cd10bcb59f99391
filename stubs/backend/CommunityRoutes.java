/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the community,
 * topics with their comments, replies, praise, followers and share records.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Router.Wrap.BASE;

/**
 * Tables: topicSorts (id, sortName), topicBanners (picPath, url, startTime, endTime), topics (id,
 * title, mainPicPath, coverPicPath, startTime, sortIds, contents [{resourceType TEXT|IMAGE,
 * content}]; a topic shows from its startTime on), commentaries (id, topicId, userId, content,
 * picPathList, createTime, featured, adminUserName: the staff member who praised it,
 * rewardIntegral), commentaryReplies (id, rootCommentaryId, parentCommentaryId, topicId, userId,
 * content, createTime), commentaryPraises (id, commentaryId, userId, createTime), topicAttentions
 * (topicId, userId, createTime, visitEndTime) and topicShareRecords (id, topicId, userId,
 * createTime, reward: null until claimed).
 * <p>
 * A reply or a praise tells the author of what it answers through a row of table messages (type
 * "reply" or "praise", refId the reply or praise), which the message centre lists (MessageRoutes).
 * Picture keys of a new comment (OSS object keys) are kept as given and shown under IMG_HOST.
 */
public class CommunityRoutes implements Area {

    /** Where uploaded pictures are served; a key that is already a URL is shown as it is. */
    static final String IMG_HOST = "https://img.shop.example/";

    /** Coins for a published comment, for the first PUBLISH_REWARD_TIMES comments of a day. */
    static final double PUBLISH_REWARD = 5;
    static final int PUBLISH_REWARD_TIMES = 3;

    /** Coins for a topic shared, once per share record, for the first SHARE_REWARD_TIMES a day. */
    static final double SHARE_REWARD = 2;
    static final int SHARE_REWARD_TIMES = 3;

    static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** How many of a topic's latest commentators its summary shows. */
    static final int LATEST_COMMENTATORS = 5;

    /** How many replies a comment in a list carries (newest first); the rest come by getReplyList. */
    static final int INLINE_REPLIES = 3;

    @Override
    public void register(Router r) {
        r.get("topic/getTopicBanner", BASE, CommunityRoutes::banner);
        r.get("topic/getTopicSortList", BASE, CommunityRoutes::sortList);
        r.get("topic/getTopicBriefingInfoList", BASE, CommunityRoutes::briefingList);
        r.get("topic/getTopTopicCommentaryList", BASE, CommunityRoutes::topCommentaryList);
        r.get("topic/getTopicDetail", BASE, CommunityRoutes::topicDetail);
        r.get("topic/getCommentaryList", BASE, CommunityRoutes::commentaryList);
        r.get("topic/getCommentaryDetail", BASE, CommunityRoutes::commentaryDetail);
        r.get("topic/getReplyList", BASE, CommunityRoutes::replyList);
        r.post("topic/commentary", BASE, CommunityRoutes::publish);
        r.post("topic/reply", BASE, CommunityRoutes::reply);
        r.post("topic/praise", BASE, CommunityRoutes::praise);
        r.post("topic/cancelPraise", BASE, CommunityRoutes::cancelPraise);
        r.post("topic/deletedCommentary", BASE, CommunityRoutes::delete);
        r.post("topic/attention/subscribe", BASE, CommunityRoutes::subscribe);
        r.post("topic/attention/unsubscribe", BASE, CommunityRoutes::unsubscribe);
        r.post("topic/attention/recordVisitEndTime", BASE, CommunityRoutes::recordVisitEndTime);
        r.post("topic/insertShareRecord", BASE, CommunityRoutes::insertShareRecord);
        r.post("topic/getShareRewards", BASE, CommunityRoutes::shareRewards);
    }

    // ---------------------------------------------------------------- topics

    /**
     * The banner whose window holds now, the latest-starting one when several do; null when none.
     */
    static JsonElement banner(Request req) {
        long now = Api.now();
        JsonObject best = null;
        for (JsonObject b : req.store().table("topicBanners")) {
            if (Store.lng(b, "startTime") <= now && now < Store.lng(b, "endTime")
                    && (best == null || Store.lng(b, "startTime") > Store.lng(best, "startTime"))) {
                best = b;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("picPath", best.get("picPath"));
        o.add("url", best.get("url"));
        return o;
    }

    static JsonElement sortList(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject sort : req.store().table("topicSorts")) {
            JsonObject o = new JsonObject();
            o.add("id", sort.get("id"));
            o.add("sortName", sort.get("sortName"));
            result.add(o);
        }
        return result;
    }

    /**
     * A page of the started topics: sortType 1 (default) newest first, 2 most commentators first;
     * sortId, when given, keeps the topics of that sort.
     */
    static JsonElement briefingList(Request req) {
        Store store = req.store();
        int sortType = req.intParam("sortType", 1);
        String sortId = req.param("sortId");
        long now = Api.now();
        List<JsonObject> topics = store.filter("topics", t -> Store.lng(t, "startTime") <= now
                && (sortId == null || sortId.isEmpty() || inSort(t, sortId)));
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject t) -> Store.lng(t, "startTime")).reversed();
        if (sortType == 2) {
            topics.sort(Comparator.comparingInt((JsonObject t) -> commentatorCount(store, Store.str(t, "id")))
                    .reversed().thenComparing(newest));
        } else {
            topics.sort(newest);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : topics) {
            String id = Store.str(t, "id");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("title", t.get("title"));
            o.add("mainPicPath", t.get("mainPicPath"));
            o.add("coverPicPath", t.get("coverPicPath"));
            o.addProperty("startTime", Store.lng(t, "startTime"));
            o.addProperty("commentatorCount", commentatorCount(store, id));
            o.add("topicContentInfoList", contents(t));
            o.add("latestCommentatorList", latestCommentators(store, id));
            rows.add(o);
        }
        return Api.page(rows, req);
    }

    private static boolean inSort(JsonObject topic, String sortId) {
        JsonElement ids = topic.get("sortIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (sortId.equals(id.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray contents(JsonObject topic) {
        JsonArray result = new JsonArray();
        JsonElement contents = topic.get("contents");
        if (contents != null && contents.isJsonArray()) {
            for (JsonElement c : contents.getAsJsonArray()) {
                result.add(c.deepCopy());
            }
        }
        return result;
    }

    /**
     * The started topic; refused when there is none.
     */
    static JsonObject topic(Store store, String topicId) {
        JsonObject topic = store.find("topics", "id", topicId);
        if (topic == null || Store.lng(topic, "startTime") > Api.now()) {
            throw Fail.notFound("话题不存在");
        }
        return topic;
    }

    static JsonElement topicDetail(Request req) {
        Store store = req.store();
        JsonObject topic = topic(store, req.require("topicId"));
        String topicId = Store.str(topic, "id");
        JsonObject user = req.userOrNull();
        JsonObject o = new JsonObject();
        o.addProperty("id", topicId);
        o.add("title", topic.get("title"));
        o.addProperty("whetherAttention", user != null && attention(store, topicId, Store.str(user, "userId")) != null);
        o.addProperty("commentatorCount", commentatorCount(store, topicId));
        o.addProperty("startTime", Store.lng(topic, "startTime"));
        JsonArray sorts = new JsonArray();
        JsonElement sortIds = topic.get("sortIds");
        if (sortIds != null && sortIds.isJsonArray()) {
            for (JsonElement id : sortIds.getAsJsonArray()) {
                JsonObject sort = store.find("topicSorts", "id", id.getAsString());
                if (sort != null) {
                    JsonObject s = new JsonObject();
                    s.add("sortName", sort.get("sortName"));
                    sorts.add(s);
                }
            }
        }
        o.add("topicSortList", sorts);
        o.add("topicContentInfoList", contents(topic));
        o.add("latestCommentatorList", latestCommentators(store, topicId));
        return o;
    }

    /**
     * How many users commented on the topic.
     */
    static int commentatorCount(Store store, String topicId) {
        Set<String> users = new HashSet<>();
        for (JsonObject c : store.filter("commentaries", c -> topicId.equals(Store.str(c, "topicId")))) {
            users.add(Store.str(c, "userId"));
        }
        return users.size();
    }

    /**
     * The users who commented on the topic most lately, each once, newest first.
     */
    private static JsonArray latestCommentators(Store store, String topicId) {
        List<JsonObject> comments = store.filter("commentaries", c -> topicId.equals(Store.str(c, "topicId")));
        comments.sort(Comparator.comparingLong((JsonObject c) -> Store.lng(c, "createTime")).reversed());
        JsonArray result = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject c : comments) {
            String userId = Store.str(c, "userId");
            if (seen.add(userId) && result.size() < LATEST_COMMENTATORS) {
                JsonObject u = userBrief(store, userId);
                JsonObject o = new JsonObject();
                o.add("userId", u.get("userId"));
                o.add("avatarPicPath", u.get("avatarPicPath"));
                result.add(o);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- comments

    /**
     * A page of the comments of every started topic: orderBy praiseCount3Day (praise received in
     * the last three days, most first) or createTime (newest first; also the tie-break).
     */
    static JsonElement topCommentaryList(Request req) {
        Store store = req.store();
        long now = Api.now();
        List<JsonObject> comments = store.filter("commentaries", c -> {
            JsonObject t = store.find("topics", "id", Store.str(c, "topicId"));
            return t != null && Store.lng(t, "startTime") <= now;
        });
        long since = now - 3 * DAY_MS;
        sortComments(store, comments, "praiseCount3Day".equals(req.param("orderBy")), since);
        return commentPage(store, comments, req);
    }

    /**
     * A page of one topic's comments: orderBy praiseCount (most praised first) or createTime
     * (newest first; also the tie-break and the default).
     */
    static JsonElement commentaryList(Request req) {
        Store store = req.store();
        String topicId = Store.str(topic(store, req.require("topicId")), "id");
        List<JsonObject> comments = store.filter("commentaries", c -> topicId.equals(Store.str(c, "topicId")));
        sortComments(store, comments, "praiseCount".equals(req.param("orderBy")), 0);
        return commentPage(store, comments, req);
    }

    private static void sortComments(Store store, List<JsonObject> comments, boolean byPraise, long praisedSince) {
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject c) -> Store.lng(c, "createTime")).reversed();
        if (byPraise) {
            comments.sort(Comparator.comparingInt((JsonObject c) -> praiseCount(store, Store.str(c, "id"), praisedSince))
                    .reversed().thenComparing(newest));
        } else {
            comments.sort(newest);
        }
    }

    private static JsonArray commentPage(Store store, List<JsonObject> comments, Request req) {
        JsonObject user = req.userOrNull();
        String viewerId = user == null ? null : Store.str(user, "userId");
        JsonArray page = Api.page(comments, req);
        JsonArray result = new JsonArray();
        for (JsonElement c : page) {
            result.add(commentaryJson(store, c.getAsJsonObject(), viewerId));
        }
        return result;
    }

    private static int praiseCount(Store store, String commentaryId, long since) {
        return store.filter("commentaryPraises", p -> commentaryId.equals(Store.str(p, "commentaryId"))
                && Store.lng(p, "createTime") >= since).size();
    }

    private static JsonObject praiseOf(Store store, String commentaryId, String userId) {
        for (JsonObject p : store.table("commentaryPraises")) {
            if (commentaryId.equals(Store.str(p, "commentaryId")) && userId != null && userId.equals(Store.str(p, "userId"))) {
                return p;
            }
        }
        return null;
    }

    /**
     * A comment as the app reads it (CommentaryBean), seen by viewerId (null: nobody logged in).
     */
    static JsonObject commentaryJson(Store store, JsonObject c, String viewerId) {
        String id = Store.str(c, "id");
        JsonObject topic = store.find("topics", "id", Store.str(c, "topicId"));
        List<JsonObject> replies = replies(store, id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("topicId", c.get("topicId"));
        o.add("topicTitle", topic == null ? JsonNull.INSTANCE : topic.get("title"));
        o.add("content", c.get("content"));
        o.add("picPathList", pictures(c));
        o.addProperty("createTime", Store.lng(c, "createTime"));
        o.addProperty("praiseCount", praiseCount(store, id, 0));
        o.addProperty("like", praiseOf(store, id, viewerId) != null);
        o.addProperty("featured", Store.bool(c, "featured"));
        o.addProperty("rewardIntegral", Store.dbl(c, "rewardIntegral"));
        o.add("commentatorInfo", userBrief(store, Store.str(c, "userId")));
        String admin = Store.str(c, "adminUserName");
        if (admin == null) {
            o.add("adminUserInfo", JsonNull.INSTANCE);
        } else {
            JsonObject a = new JsonObject();
            a.addProperty("username", admin);
            o.add("adminUserInfo", a);
        }
        o.addProperty("subCommentaryCount", replies.size());
        JsonArray sub = new JsonArray();
        for (int i = 0; i < Math.min(INLINE_REPLIES, replies.size()); i++) {
            sub.add(replyJson(store, replies.get(i)));
        }
        o.add("subCommentaryList", sub);
        return o;
    }

    /**
     * The comment's picture keys as URLs.
     */
    static JsonArray pictures(JsonObject row) {
        JsonArray result = new JsonArray();
        JsonElement pics = row.get("picPathList");
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement p : pics.getAsJsonArray()) {
                String key = p.getAsString();
                result.add(key.startsWith("http") ? key : IMG_HOST + key);
            }
        }
        return result;
    }

    /**
     * The replies under a comment, newest first.
     */
    private static List<JsonObject> replies(Store store, String rootId) {
        List<JsonObject> replies = store.filter("commentaryReplies", r -> rootId.equals(Store.str(r, "rootCommentaryId")));
        replies.sort(Comparator.comparingLong((JsonObject r) -> Store.lng(r, "createTime")).reversed());
        return replies;
    }

    /**
     * A reply as the app reads it (CommentaryBean.SubCommentaryListBean): replyToCommentary holds
     * the author of what it answers (a comment or another reply).
     */
    static JsonObject replyJson(Store store, JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("id", r.get("id"));
        o.add("rootCommentaryId", r.get("rootCommentaryId"));
        o.add("content", r.get("content"));
        o.addProperty("createTime", Store.lng(r, "createTime"));
        o.add("commentator", userBrief(store, Store.str(r, "userId")));
        JsonObject parent = commentOrReply(store, Store.str(r, "parentCommentaryId"));
        JsonObject to = new JsonObject();
        if (parent == null) {
            to.add("commentator", JsonNull.INSTANCE);
        } else {
            JsonObject name = new JsonObject();
            name.add("username", userBrief(store, Store.str(parent, "userId")).get("username"));
            to.add("commentator", name);
        }
        o.add("replyToCommentary", to);
        return o;
    }

    /**
     * The comment or reply with the id; null when there is none.
     */
    static JsonObject commentOrReply(Store store, String id) {
        JsonObject row = store.find("commentaries", "id", id);
        return row != null ? row : store.find("commentaryReplies", "id", id);
    }

    static JsonObject commentary(Store store, String id) {
        JsonObject c = store.find("commentaries", "id", id);
        if (c == null) {
            throw Fail.notFound("评论不存在或已删除");
        }
        return c;
    }

    /**
     * One comment with its topic (CommentDataDto).
     */
    static JsonElement commentaryDetail(Request req) {
        Store store = req.store();
        JsonObject c = commentary(store, req.require("commentaryId"));
        JsonObject user = req.userOrNull();
        JsonObject full = commentaryJson(store, c, user == null ? null : Store.str(user, "userId"));
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "topicId", "topicTitle", "content", "picPathList", "praiseCount",
                "like", "createTime", "commentatorInfo"}) {
            o.add(field, full.get(field));
        }
        o.addProperty("topicCommentatorCount", commentatorCount(store, Store.str(c, "topicId")));
        o.add("rootCommentaryId", c.get("id"));
        return o;
    }

    /**
     * A page of a comment's replies, newest first.
     */
    static JsonElement replyList(Request req) {
        Store store = req.store();
        JsonObject c = commentary(store, req.require("commentaryId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : replies(store, Store.str(c, "id"))) {
            rows.add(replyJson(store, r));
        }
        return Api.page(rows, req);
    }

    /**
     * Publishes a comment on a topic (JSON {topicId, content, picPathList}); answers the new
     * comment, whose rewardIntegral is the coins it earned: PUBLISH_REWARD for each of the user's
     * first PUBLISH_REWARD_TIMES comments of the day, 0 after.
     */
    static JsonElement publish(Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        String userId = Store.str(user, "userId");
        String topicId = Store.str(topic(store, req.require("topicId")), "id");
        String content = req.require("content");
        JsonArray pics = new JsonArray();
        JsonElement body = req.json();
        if (body != null && body.isJsonObject()) {
            JsonElement list = body.getAsJsonObject().get("picPathList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement p : list.getAsJsonArray()) {
                    pics.add(p.getAsString());
                }
            }
        }
        long now = Api.now();
        long dayStart = now - Math.floorMod(now + 8 * 60 * 60 * 1000L, DAY_MS);
        int rewardedToday = store.filter("commentaries", c -> userId.equals(Store.str(c, "userId"))
                && Store.lng(c, "createTime") >= dayStart && Store.dbl(c, "rewardIntegral") > 0).size();
        JsonObject c = new JsonObject();
        c.addProperty("id", Api.newId());
        c.addProperty("topicId", topicId);
        c.addProperty("userId", userId);
        c.addProperty("content", content);
        c.add("picPathList", pics);
        c.addProperty("createTime", now);
        c.addProperty("featured", false);
        c.add("adminUserName", JsonNull.INSTANCE);
        c.addProperty("rewardIntegral", rewardedToday < PUBLISH_REWARD_TIMES ? PUBLISH_REWARD : 0);
        store.insert("commentaries", c);
        ScoreRoutes.recordTask(store, userId, ScoreRoutes.MISSION_TOPIC);
        return commentaryJson(store, c, userId);
    }

    /**
     * Replies to a comment or to a reply under it (JSON {content, parentCommentaryId,
     * rootCommentaryId, topicId}); answers the new reply. The author of what it answers is told
     * through a "reply" message, unless that is the user.
     */
    static JsonElement reply(Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        String userId = Store.str(user, "userId");
        String content = req.require("content");
        JsonObject root = commentary(store, req.require("rootCommentaryId"));
        String parentId = req.param("parentCommentaryId", Store.str(root, "id"));
        JsonObject parent = commentOrReply(store, parentId);
        if (parent == null) {
            throw Fail.notFound("评论不存在或已删除");
        }
        long now = Api.now();
        JsonObject r = new JsonObject();
        r.addProperty("id", Api.newId());
        r.add("rootCommentaryId", root.get("id"));
        r.addProperty("parentCommentaryId", parentId);
        r.add("topicId", root.get("topicId"));
        r.addProperty("userId", userId);
        r.addProperty("content", content);
        r.addProperty("createTime", now);
        store.insert("commentaryReplies", r);
        String author = Store.str(parent, "userId");
        if (!userId.equals(author)) {
            MessageRoutes.tell(store, author, "reply", "新回复",
                    Store.str(user, "username") + " 回复了你的评论：" + content, Store.str(r, "id"));
        }
        return replyJson(store, r);
    }

    /**
     * Praises a comment; "success". The author is told through a "praise" message, unless that is
     * the user. A second praise is refused.
     */
    static JsonElement praise(Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        String userId = Store.str(user, "userId");
        JsonObject c = commentary(store, req.require("commentaryId"));
        String id = Store.str(c, "id");
        if (praiseOf(store, id, userId) != null) {
            throw Fail.refused("已经赞过了");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", Api.newId());
        p.addProperty("commentaryId", id);
        p.addProperty("userId", userId);
        p.addProperty("createTime", Api.now());
        store.insert("commentaryPraises", p);
        String author = Store.str(c, "userId");
        if (!userId.equals(author)) {
            MessageRoutes.tell(store, author, "praise", "新点赞",
                    Store.str(user, "username") + " 赞了你的评论", Store.str(p, "id"));
        }
        return new JsonPrimitive("success");
    }

    /**
     * Takes the user's praise back (and its message); "success". Refused when there is none.
     */
    static JsonElement cancelPraise(Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        JsonObject p = praiseOf(store, req.require("commentaryId"), Store.str(user, "userId"));
        if (p == null) {
            throw Fail.refused("还没有赞过");
        }
        store.remove("commentaryPraises", x -> x == p);
        MessageRoutes.forget(store, Store.str(p, "id"));
        return new JsonPrimitive("success");
    }

    /**
     * Deletes the user's own comment (with its replies and praise) or own reply (with the replies
     * that answer it); "success". Another user's is refused.
     */
    static JsonElement delete(Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        JsonObject row = commentOrReply(store, req.require("id"));
        if (row == null) {
            throw Fail.notFound("评论不存在或已删除");
        }
        if (!Store.str(user, "userId").equals(Store.str(row, "userId"))) {
            throw Fail.refused("只能删除自己的评论");
        }
        Set<String> gone = new HashSet<>();
        gone.add(Store.str(row, "id"));
        if (store.find("commentaries", "id", Store.str(row, "id")) == row) {
            String id = Store.str(row, "id");
            store.remove("commentaries", x -> x == row);
            for (JsonObject r : store.filter("commentaryReplies", r -> id.equals(Store.str(r, "rootCommentaryId")))) {
                gone.add(Store.str(r, "id"));
            }
            store.remove("commentaryReplies", r -> id.equals(Store.str(r, "rootCommentaryId")));
            for (JsonObject p : store.filter("commentaryPraises", p -> id.equals(Store.str(p, "commentaryId")))) {
                gone.add(Store.str(p, "id"));
            }
            store.remove("commentaryPraises", p -> id.equals(Store.str(p, "commentaryId")));
        } else {
            // a reply goes with every reply that answers it, directly or further down
            boolean more = true;
            while (more) {
                List<JsonObject> answers = store.filter("commentaryReplies",
                        r -> gone.contains(Store.str(r, "parentCommentaryId")) && !gone.contains(Store.str(r, "id")));
                more = !answers.isEmpty();
                for (JsonObject r : answers) {
                    gone.add(Store.str(r, "id"));
                }
            }
            store.remove("commentaryReplies", r -> gone.contains(Store.str(r, "id")));
        }
        for (String id : gone) {
            MessageRoutes.forget(store, id);
        }
        return new JsonPrimitive("success");
    }

    // ---------------------------------------------------------------- following, sharing

    private static JsonObject attention(Store store, String topicId, String userId) {
        for (JsonObject a : store.table("topicAttentions")) {
            if (topicId.equals(Store.str(a, "topicId")) && userId.equals(Store.str(a, "userId"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * Follows the topic; "success". Following it again is refused.
     */
    static JsonElement subscribe(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        String topicId = Store.str(topic(store, req.require("topicId")), "id");
        if (attention(store, topicId, userId) != null) {
            throw Fail.refused("已经关注了");
        }
        JsonObject a = new JsonObject();
        a.addProperty("topicId", topicId);
        a.addProperty("userId", userId);
        a.addProperty("createTime", Api.now());
        a.addProperty("visitEndTime", 0);
        store.insert("topicAttentions", a);
        return new JsonPrimitive("success");
    }

    /**
     * Stops following the topic; "success". Refused when the user does not follow it.
     */
    static JsonElement unsubscribe(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        JsonObject a = attention(store, req.require("topicId"), userId);
        if (a == null) {
            throw Fail.refused("还没有关注");
        }
        store.remove("topicAttentions", x -> x == a);
        return new JsonPrimitive("success");
    }

    /**
     * Notes when the user left a topic they follow; "success" (nothing to note otherwise).
     */
    static JsonElement recordVisitEndTime(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonObject a = attention(req.store(), req.require("topicId"), userId);
        if (a != null) {
            a.addProperty("visitEndTime", Api.now());
        }
        return new JsonPrimitive("success");
    }

    /**
     * A new share record of the topic for the user; data is its id.
     */
    static JsonElement insertShareRecord(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        String topicId = Store.str(topic(store, req.require("topicId")), "id");
        JsonObject s = new JsonObject();
        s.addProperty("id", Api.newId());
        s.addProperty("topicId", topicId);
        s.addProperty("userId", userId);
        s.addProperty("createTime", Api.now());
        s.add("reward", JsonNull.INSTANCE);
        store.insert("topicShareRecords", s);
        return s.get("id");
    }

    /**
     * The coins for the user's shared record: SHARE_REWARD for each of the first
     * SHARE_REWARD_TIMES records claimed in a day, 0 after. A record is claimed once.
     */
    static JsonElement shareRewards(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        JsonObject s = store.find("topicShareRecords", "id", req.require("shareTopicRecordId"));
        if (s == null || !userId.equals(Store.str(s, "userId"))) {
            throw Fail.notFound("分享记录不存在");
        }
        if (s.has("reward") && !s.get("reward").isJsonNull()) {
            throw Fail.refused("奖励已领取");
        }
        long now = Api.now();
        long dayStart = now - Math.floorMod(now + 8 * 60 * 60 * 1000L, DAY_MS);
        int rewardedToday = store.filter("topicShareRecords", x -> userId.equals(Store.str(x, "userId"))
                && Store.dbl(x, "reward") > 0 && Store.lng(x, "claimTime") >= dayStart).size();
        double reward = rewardedToday < SHARE_REWARD_TIMES ? SHARE_REWARD : 0;
        s.addProperty("reward", reward);
        s.addProperty("claimTime", now);
        return new JsonPrimitive(reward);
    }

    // ---------------------------------------------------------------- users

    /**
     * {userId, username, avatarPicPath} of a user; the fields are null for an unknown id.
     */
    static JsonObject userBrief(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.add("username", user == null ? JsonNull.INSTANCE : user.get("username"));
        o.add("avatarPicPath", user == null ? JsonNull.INSTANCE : user.get("avatarPicPath"));
        return o;
    }
}
