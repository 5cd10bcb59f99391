/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the message
 * centre (replies, praise, notices, answers to goods messages, their unread counts) and the goods
 * message boards.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Router.Wrap.BASE;

/**
 * Tables: messages (id, userId, type, title, content, createTime, read, refId; type "reply" and
 * "praise" refer to a commentaryReplies / commentaryPraises row, "messageBoard" to the
 * messageBoards row that was answered, "notice" may carry noticeType, articleId, avatarPicPath and
 * refId, a comment it is about), messageBoards (id, articleId, userId, content, picPathList,
 * createTime, status PENDING until reviewed then PASSED, top, deleted, and the staff answer:
 * roleNickname, roleAvatarPicPath, replyContent, replyTime), messageBoardPraises (messageBoardId,
 * userId) and articles (see Articles).
 * <p>
 * Listing a kind of message in the centre marks the listed ones read.
 */
public class MessageRoutes implements Area {

    @Override
    public void register(Router r) {
        r.get("message/getUnreadCount", BASE, req -> new JsonPrimitive(unread(req, null)));
        r.get("topic/getUnreadReplyMessageCount", BASE, req -> new JsonPrimitive(unread(req, "reply")));
        r.get("topic/getUnreadPraisedInfoCount", BASE, req -> new JsonPrimitive(unread(req, "praise")));
        r.get("notice/getUnreadNoticeCount", BASE, req -> new JsonPrimitive(unread(req, "notice")));
        r.get("article/messageBoard/getUserMessageNoticeCount", BASE, req -> new JsonPrimitive(unread(req, "messageBoard")));

        r.get("topic/getUserReplyMessageList", BASE, MessageRoutes::replyMessages);
        r.get("topic/getBePraisedInfoList", BASE, MessageRoutes::praiseMessages);
        r.get("notice/getNoticeList", BASE, MessageRoutes::notices);
        r.get("article/messageBoard/getUserMessageNoticeList", BASE, MessageRoutes::boardAnswers);

        r.get("article/messageBoard/getArticleMessageList", BASE, MessageRoutes::articleMessages);
        r.get("article/messageBoard/getUserArticleMessageList", BASE, MessageRoutes::userArticleMessages);
        r.post("article/messageBoard/leaveMessage", BASE, MessageRoutes::leaveMessage);
        r.post("article/messageBoard/praise", BASE, MessageRoutes::praiseBoard);
        r.post("article/messageBoard/cancelPraise", BASE, MessageRoutes::cancelPraiseBoard);
        r.get("article/messageBoard/checkMessageValid", BASE, MessageRoutes::checkValid);
        r.get("article/getArticleBriefingByIds", BASE, MessageRoutes::briefings);
    }

    // ---------------------------------------------------------------- the message centre

    /**
     * Adds an unread message of the type for the user, about row refId.
     */
    static void tell(Store store, String userId, String type, String title, String content, String refId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Api.newId());
        m.addProperty("userId", userId);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", Api.now());
        m.addProperty("read", false);
        m.addProperty("refId", refId);
        store.insert("messages", m);
    }

    /**
     * Drops the messages about row refId, which is gone.
     */
    static void forget(Store store, String refId) {
        store.remove("messages", m -> refId.equals(Store.str(m, "refId")));
    }

    /**
     * The number of the user's unread messages of the type (null: of every type).
     */
    private static int unread(Request req, String type) {
        String userId = Store.str(req.user(), "userId");
        return req.store().filter("messages", m -> userId.equals(Store.str(m, "userId")) && !Store.bool(m, "read")
                && (type == null || type.equals(Store.str(m, "type")))).size();
    }

    /**
     * A page of the user's messages of the type, newest first, now read.
     */
    private static List<JsonObject> messagePage(Request req, String type) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> all = req.store().filter("messages",
                m -> userId.equals(Store.str(m, "userId")) && type.equals(Store.str(m, "type")));
        all.sort(Comparator.comparingLong((JsonObject m) -> Store.lng(m, "createTime")).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonElement e : Api.page(all, req)) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("read", true);
            page.add(m);
        }
        return page;
    }

    /**
     * Replies to the user's comments and replies (MyCommentaryBean): the reply, its author, and
     * what it answers (replyToCommentary: content and pictures).
     */
    static JsonElement replyMessages(Request req) {
        Store store = req.store();
        JsonArray result = new JsonArray();
        for (JsonObject m : messagePage(req, "reply")) {
            JsonObject r = store.find("commentaryReplies", "id", Store.str(m, "refId"));
            if (r == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("content", r.get("content"));
            o.addProperty("createTime", Store.lng(r, "createTime"));
            o.add("topicId", r.get("topicId"));
            o.add("rootCommentaryId", r.get("rootCommentaryId"));
            JsonObject author = CommunityRoutes.userBrief(store, Store.str(r, "userId"));
            JsonObject commentator = new JsonObject();
            commentator.add("username", author.get("username"));
            commentator.add("avatarPicPath", author.get("avatarPicPath"));
            o.add("commentator", commentator);
            JsonObject parent = CommunityRoutes.commentOrReply(store, Store.str(r, "parentCommentaryId"));
            JsonObject to = new JsonObject();
            to.add("content", parent == null ? JsonNull.INSTANCE : parent.get("content"));
            to.add("picPathList", parent == null ? new JsonArray() : CommunityRoutes.pictures(parent));
            o.add("replyToCommentary", to);
            result.add(o);
        }
        return result;
    }

    /**
     * Praise of the user's comments (MyPraiseBean): who praised which comment, when.
     */
    static JsonElement praiseMessages(Request req) {
        Store store = req.store();
        JsonArray result = new JsonArray();
        for (JsonObject m : messagePage(req, "praise")) {
            JsonObject p = store.find("commentaryPraises", "id", Store.str(m, "refId"));
            if (p == null) {
                continue;
            }
            JsonObject author = CommunityRoutes.userBrief(store, Store.str(p, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("createTime", Store.lng(p, "createTime"));
            o.add("username", author.get("username"));
            o.add("avatarPicPath", author.get("avatarPicPath"));
            o.add("commentaryId", p.get("commentaryId"));
            result.add(o);
        }
        return result;
    }

    /**
     * Notices (MyNoticeBean): the title in the sender's place, the text, the kind (noticeType,
     * else the message type), the goods it is about, and the comment it is about
     * (noticeTargetInfo).
     */
    static JsonElement notices(Request req) {
        Store store = req.store();
        JsonArray result = new JsonArray();
        for (JsonObject m : messagePage(req, "notice")) {
            JsonObject o = new JsonObject();
            o.addProperty("createTime", Store.lng(m, "createTime"));
            o.add("username", m.get("title"));
            o.add("avatarPicPath", m.has("avatarPicPath") ? m.get("avatarPicPath") : JsonNull.INSTANCE);
            o.add("content", m.get("content"));
            o.addProperty("type", m.has("noticeType") ? Store.str(m, "noticeType") : Store.str(m, "type"));
            o.add("articleId", m.has("articleId") ? m.get("articleId") : JsonNull.INSTANCE);
            JsonObject target = m.has("refId") ? CommunityRoutes.commentOrReply(store, Store.str(m, "refId")) : null;
            if (target == null) {
                o.add("noticeTargetInfo", JsonNull.INSTANCE);
            } else {
                JsonObject t = new JsonObject();
                t.add("content", target.get("content"));
                t.add("picPathList", CommunityRoutes.pictures(target));
                o.add("noticeTargetInfo", t);
            }
            result.add(o);
        }
        return result;
    }

    /**
     * Staff answers to the user's goods messages (MyMsgBean).
     */
    static JsonElement boardAnswers(Request req) {
        Store store = req.store();
        JsonArray result = new JsonArray();
        for (JsonObject m : messagePage(req, "messageBoard")) {
            JsonObject b = store.find("messageBoards", "id", Store.str(m, "refId"));
            if (b == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("messageBoardId", b.get("id"));
            o.add("articleId", b.get("articleId"));
            o.add("content", b.get("content"));
            o.add("roleNickname", b.get("roleNickname"));
            o.add("roleAvatarPicPath", b.get("roleAvatarPicPath"));
            o.add("replyContent", b.get("replyContent"));
            o.addProperty("replyTime", Store.lng(b, "replyTime"));
            result.add(o);
        }
        return result;
    }

    // ---------------------------------------------------------------- goods message boards

    /**
     * A goods message as the app reads it (ArticleMsgBean), seen by viewerId. replyTime is the
     * time of the staff answer, or of the message while it has none.
     */
    private static JsonObject boardJson(Store store, JsonObject b, String viewerId) {
        String id = Store.str(b, "id");
        JsonObject author = CommunityRoutes.userBrief(store, Store.str(b, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("messageBoardId", id);
        o.add("userName", author.get("username"));
        o.add("userAvatarPicPath", author.get("avatarPicPath"));
        o.add("content", b.get("content"));
        o.addProperty("top", Store.bool(b, "top"));
        o.addProperty("praiseCount", store.filter("messageBoardPraises", p -> id.equals(Store.str(p, "messageBoardId"))).size());
        o.addProperty("praised", viewerId != null && boardPraise(store, id, viewerId) != null);
        boolean answered = Store.str(b, "replyContent") != null;
        o.add("roleNickname", answered ? b.get("roleNickname") : JsonNull.INSTANCE);
        o.add("roleAvatarPicPath", answered ? b.get("roleAvatarPicPath") : JsonNull.INSTANCE);
        o.add("replyContent", answered ? b.get("replyContent") : JsonNull.INSTANCE);
        o.addProperty("replyTime", answered ? Store.lng(b, "replyTime") : Store.lng(b, "createTime"));
        return o;
    }

    private static JsonObject boardPraise(Store store, String boardId, String userId) {
        for (JsonObject p : store.table("messageBoardPraises")) {
            if (boardId.equals(Store.str(p, "messageBoardId")) && userId.equals(Store.str(p, "userId"))) {
                return p;
            }
        }
        return null;
    }

    private static JsonArray boardPage(Request req, List<JsonObject> boards) {
        JsonObject user = req.userOrNull();
        String viewerId = user == null ? null : Store.str(user, "userId");
        JsonArray result = new JsonArray();
        for (JsonElement b : Api.page(boards, req)) {
            result.add(boardJson(req.store(), b.getAsJsonObject(), viewerId));
        }
        return result;
    }

    /**
     * A page of the goods' reviewed messages: pinned ones first, then newest first.
     */
    static JsonElement articleMessages(Request req) {
        String articleId = req.require("articleId");
        List<JsonObject> boards = req.store().filter("messageBoards", b -> articleId.equals(Store.str(b, "articleId"))
                && "PASSED".equals(Store.str(b, "status")) && !Store.bool(b, "deleted"));
        boards.sort(Comparator.comparing((JsonObject b) -> !Store.bool(b, "top"))
                .thenComparing(Comparator.comparingLong((JsonObject b) -> Store.lng(b, "createTime")).reversed()));
        return boardPage(req, boards);
    }

    /**
     * A page of the user's own messages on the goods, reviewed or not, newest first.
     */
    static JsonElement userArticleMessages(Request req) {
        String userId = Store.str(req.user(), "userId");
        String articleId = req.require("articleId");
        List<JsonObject> boards = req.store().filter("messageBoards", b -> articleId.equals(Store.str(b, "articleId"))
                && userId.equals(Store.str(b, "userId")) && !Store.bool(b, "deleted"));
        boards.sort(Comparator.comparingLong((JsonObject b) -> Store.lng(b, "createTime")).reversed());
        return boardPage(req, boards);
    }

    /**
     * Leaves a message on the goods; it waits for review (status PENDING) before others see it.
     * data "success".
     */
    static JsonElement leaveMessage(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        String articleId = req.require("articleId");
        if (Articles.find(store, articleId) == null) {
            throw Fail.notFound("商品不存在");
        }
        String content = req.require("content");
        JsonArray pics = new JsonArray();
        String picPaths = req.param("picPathList");
        if (picPaths != null) {
            for (String p : picPaths.split(",")) {
                if (!p.trim().isEmpty()) {
                    pics.add(p.trim());
                }
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", Api.newId());
        b.addProperty("articleId", articleId);
        b.addProperty("userId", userId);
        b.addProperty("content", content);
        b.add("picPathList", pics);
        b.addProperty("createTime", Api.now());
        b.addProperty("status", "PENDING");
        b.addProperty("top", false);
        b.addProperty("deleted", false);
        store.insert("messageBoards", b);
        return new JsonPrimitive("success");
    }

    private static JsonObject board(Store store, String id) {
        JsonObject b = store.find("messageBoards", "id", id);
        if (b == null || Store.bool(b, "deleted")) {
            throw Fail.notFound("该留言已被删除");
        }
        return b;
    }

    /**
     * Praises a goods message; "success". A second praise is refused.
     */
    static JsonElement praiseBoard(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        String id = Store.str(board(store, req.require("messageBoardId")), "id");
        if (boardPraise(store, id, userId) != null) {
            throw Fail.refused("已经赞过了");
        }
        JsonObject p = new JsonObject();
        p.addProperty("messageBoardId", id);
        p.addProperty("userId", userId);
        p.addProperty("createTime", Api.now());
        store.insert("messageBoardPraises", p);
        return new JsonPrimitive("success");
    }

    /**
     * Takes the praise of a goods message back; "success". Refused when there is none.
     */
    static JsonElement cancelPraiseBoard(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        JsonObject p = boardPraise(store, req.require("messageBoardId"), userId);
        if (p == null) {
            throw Fail.refused("还没有赞过");
        }
        store.remove("messageBoardPraises", x -> x == p);
        return new JsonPrimitive("success");
    }

    /**
     * Whether the goods message still exists.
     */
    static JsonElement checkValid(Request req) {
        JsonObject b = req.store().find("messageBoards", "id", req.require("messageBoardId"));
        return new JsonPrimitive(b != null && !Store.bool(b, "deleted"));
    }

    /**
     * {title, picPath} of each goods named in "ids" (comma separated), in that order; unknown ids
     * are left out.
     */
    static JsonElement briefings(Request req) {
        JsonArray result = new JsonArray();
        for (String id : req.require("ids").split(",")) {
            JsonObject a = Articles.find(req.store(), id.trim());
            if (a != null) {
                JsonObject o = new JsonObject();
                o.add("title", a.get("title"));
                o.add("picPath", a.get("picPath"));
                result.add(o);
            }
        }
        return result;
    }
}
