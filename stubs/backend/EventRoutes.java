/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the app's own
 * event records (MyUtils.addEventRecord), which many screens send.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Router.Wrap.BASE;

/**
 * Table eventRecords (id, eventId, userId: null for a guest, createTime), written here and read by
 * nothing: the records are for the shop's statistics.
 */
public class EventRoutes implements Area {

    @Override
    public void register(Router r) {
        r.post("event/record", BASE, EventRoutes::record);
    }

    /**
     * Records one event ("eventId"); data is the record's id.
     */
    static JsonElement record(Request req) {
        JsonObject user = req.userOrNull();
        JsonObject row = new JsonObject();
        row.addProperty("id", Api.newId());
        row.addProperty("eventId", req.require("eventId"));
        row.addProperty("userId", user == null ? null : Store.str(user, "userId"));
        row.addProperty("createTime", Api.now());
        req.store().insert("eventRecords", row);
        return row.get("id");
    }
}
