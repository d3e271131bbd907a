// Part of the stand-in server (see StubServer): complaints with their photos and status.
package com.app.longguan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A complaint belongs to the user who filed it and stays "0" (pending) until the property handles
 * it; its photos are the saved files whose ids came with it.
 */
final class ComplaintRoutes {
    static void register(StubServer s) {
        List<JsonObject> complaints = new ArrayList<>();

        s.route("complaintsubmit", c -> {
            JsonObject u = c.user();
            if (c.arg("content").trim().isEmpty()) {
                throw new StubServer.Refused("内容不能为空");
            }
            if (!c.arg("type").matches("[123]")) {
                throw new StubServer.Refused("请选择投诉类型");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.add("user_id", u.get("id"));
            o.add("community_name", s.estate.community(c.arg("community_id")).get("community_name"));
            o.addProperty("type", c.arg("type"));
            o.addProperty("status", "0");
            o.addProperty("content", c.arg("content"));
            JsonArray files = new JsonArray();
            for (String id : c.arg("file_id").split(",")) {
                if (!id.isEmpty()) {
                    files.add(ProfileRoutes.record(id).get("url"));
                }
            }
            o.add("fileData", files);
            o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            complaints.add(o);
            return null;
        });
        s.route("complaintlist", c -> {
            JsonObject u = c.user();
            List<JsonObject> mine = new ArrayList<>();
            for (int i = complaints.size() - 1; i >= 0; i--) {
                if (complaints.get(i).get("user_id").equals(u.get("id"))) {
                    mine.add(complaints.get(i));
                }
            }
            return StubServer.paged(c, mine);
        });
        s.route("complaintdetail", c -> {
            JsonObject u = c.user();
            for (JsonObject o : complaints) {
                if (o.get("id").getAsString().equals(c.arg("id")) && o.get("user_id").equals(u.get("id"))) {
                    return o;
                }
            }
            throw new StubServer.Refused("记录不存在");
        });
    }
}
