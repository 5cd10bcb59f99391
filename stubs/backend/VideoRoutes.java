/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): videos, their
 * comments, the goods shown under them and their share records.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Router.Wrap.BASE;

/**
 * Tables: videos (id, title, description, cover, dataSource, author {nickname, avatarPicPath},
 * featured, publishTime, articleIds: the goods shown under the video), videoComments (id, videoId,
 * userId, message, createTime) and videoShareRecords (id, videoId, userId, createTime), the last
 * written here. Goods are the articles (see Articles).
 */
public class VideoRoutes implements Area {

    /** How many featured videos a video page lists at most. */
    static final int FEATURED_SIZE = 6;

    @Override
    public void register(Router r) {
        r.get("video/getVideoDetail", BASE, VideoRoutes::detail);
        r.get("video/getLatestVideo", BASE, VideoRoutes::latest);
        r.get("video/getVideoRecommendedArticleList", BASE, VideoRoutes::goods);
        r.get("video/getFeaturedVideo", BASE, VideoRoutes::featured);
        r.get("video/getVideoCommentaryInfoList", BASE, VideoRoutes::comments);
        r.post("video/comment", BASE, VideoRoutes::comment);
        r.post("video/insertShareRecord", BASE, VideoRoutes::insertShareRecord);
    }

    private static JsonObject video(Request req, String param) {
        JsonObject v = req.store().find("videos", "id", req.require(param));
        if (v == null) {
            throw Fail.notFound("视频不存在");
        }
        return v;
    }

    /**
     * The video (VideoDetaiBean) with its number of comments. Opened by a logged-in user, it counts
     * for the video mission.
     */
    static JsonElement detail(Request req) {
        JsonObject v = video(req, "id");
        JsonObject user = req.userOrNull();
        if (user != null) {
            ScoreRoutes.recordTask(req.store(), Store.str(user, "userId"), ScoreRoutes.MISSION_VIDEO);
        }
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "title", "description", "cover", "dataSource", "author"}) {
            o.add(field, v.get(field));
        }
        String id = Store.str(v, "id");
        o.addProperty("commentsNum",
                req.store().filter("videoComments", c -> id.equals(Store.str(c, "videoId"))).size());
        return o;
    }

    /**
     * The newest video published (LatestVideoBean: id), which the score centre's video mission
     * opens; data null when there is none.
     */
    static JsonElement latest(Request req) {
        long now = Api.now();
        JsonObject newest = null;
        for (JsonObject v : req.store().filter("videos", v -> Store.lng(v, "publishTime") <= now)) {
            if (newest == null || Store.lng(v, "publishTime") > Store.lng(newest, "publishTime")) {
                newest = v;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("id", newest.get("id"));
        return o;
    }

    /**
     * The goods shown under the video (VideoGoodsListBean), those not dropped off.
     */
    static JsonElement goods(Request req) {
        Store store = req.store();
        JsonArray list = new JsonArray();
        for (JsonElement e : video(req, "videoId").getAsJsonArray("articleIds")) {
            JsonObject a = Articles.find(store, e.getAsString());
            if (a != null && !Articles.droppedOff(a)) {
                list.add(DiscoverRoutes.briefing(store, a));
            }
        }
        return list;
    }

    /**
     * The featured videos (VideoListBean: id, title, cover), newest first, leaving out the ids in
     * "filtrationIds" (comma separated); at most FEATURED_SIZE.
     */
    static JsonElement featured(Request req) {
        Set<String> skip = new HashSet<>(Arrays.asList(req.param("filtrationIds", "").split(",")));
        List<JsonObject> rows = req.store().filter("videos",
                v -> Store.bool(v, "featured") && !skip.contains(Store.str(v, "id")));
        rows.sort(Comparator.comparingLong((JsonObject v) -> Store.lng(v, "publishTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject v : rows.subList(0, Math.min(FEATURED_SIZE, rows.size()))) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"id", "title", "cover"}) {
                o.add(field, v.get(field));
            }
            list.add(o);
        }
        return list;
    }

    /**
     * One page of the video's comments (VideoCommentListBean), newest first, by "page" and
     * "pageSize".
     */
    static JsonElement comments(Request req) {
        Store store = req.store();
        String videoId = Store.str(video(req, "videoId"), "id");
        List<JsonObject> rows = store.filter("videoComments", c -> videoId.equals(Store.str(c, "videoId")));
        rows.sort(Comparator.comparingLong((JsonObject c) -> Store.lng(c, "createTime")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows) {
            list.add(commentJson(store, c));
        }
        return Api.page(list, req);
    }

    /**
     * The logged-in user comments on the video ("message", not blank); data is the new comment.
     */
    static JsonElement comment(Request req) {
        JsonObject user = req.user();
        JsonObject v = video(req, "videoId");
        String message = req.param("message", "").trim();
        if (message.isEmpty()) {
            throw Fail.invalid("评论内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", Api.newId());
        row.add("videoId", v.get("id"));
        row.add("userId", user.get("userId"));
        row.addProperty("message", message);
        row.addProperty("createTime", Api.now());
        req.store().insert("videoComments", row);
        return commentJson(req.store(), row);
    }

    /**
     * Records that the video is being shared (by the logged-in user, if any); data is the
     * record's id, which the share link carries.
     */
    static JsonElement insertShareRecord(Request req) {
        JsonObject v = video(req, "videoId");
        JsonObject user = req.userOrNull();
        JsonObject row = new JsonObject();
        row.addProperty("id", Api.newId());
        row.add("videoId", v.get("id"));
        row.addProperty("userId", user == null ? null : Store.str(user, "userId"));
        row.addProperty("createTime", Api.now());
        req.store().insert("videoShareRecords", row);
        return row.get("id");
    }

    private static JsonObject commentJson(Store store, JsonObject c) {
        JsonObject o = new JsonObject();
        JsonObject author = store.find("users", "userId", Store.str(c, "userId"));
        if (author != null) {
            JsonObject u = new JsonObject();
            u.add("username", author.get("username"));
            u.add("avatarPicPath", author.get("avatarPicPath"));
            o.add("user", u);
        }
        o.add("message", c.get("message"));
        o.add("createTime", c.get("createTime"));
        return o;
    }
}
