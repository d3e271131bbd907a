// Part of the stand-in server (see StubServer): the home page, notices, messages, invitations and contact numbers.
package com.app.longguan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The home page shows the asked community, else the one of the user's default house, else the
 * first. Each user gets the seed messages once, then one type-3 message per invitation to their
 * phone; a message is read once its detail is fetched or all are marked read.
 */
final class HomeRoutes {
    static void register(StubServer s) {
        Estate e = s.estate;
        JsonArray banners = s.seed("banners").getAsJsonArray();
        for (JsonElement b : banners) {
            b.getAsJsonObject().addProperty("file_url", s.fileUrl(b.getAsJsonObject().get("file_url").getAsString()));
        }
        JsonArray notices = s.seed("announcements").getAsJsonArray();
        JsonArray telephones = s.seed("telephones").getAsJsonArray();
        JsonArray departments = s.seed("departments").getAsJsonArray();
        JsonArray staff = s.seed("staff").getAsJsonArray();
        Map<String, JsonArray> inboxes = new HashMap<>();
        for (JsonElement i : s.seed("invites").getAsJsonArray()) {
            i.getAsJsonObject().addProperty("invite_id", s.newId());
            e.invites.add(i.getAsJsonObject());
        }

        s.route("homeIndex", c -> {
            JsonObject u = c.token == null ? null : s.users.get(s.tokens.get(c.token));
            String id = c.arg("community_id");
            if (id.isEmpty()) {
                id = e.communities.get(0).getAsJsonObject().get("id").getAsString();
                for (JsonObject b : u == null ? new ArrayList<JsonObject>() : e.mine(u, true)) {
                    if ("1".equals(b.get("is_default").getAsString())) {
                        id = e.view(b).get("community_id").getAsString();
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("current_community_id", id);
            d.add("current_community_name", e.community(id).get("community_name"));
            d.add("banner_list", where(banners, "community_id", id));
            d.add("community_announcement_list", where(where(notices, "from", "1"), "community_id", id));
            d.add("system_announcement_list", where(notices, "from", "2"));
            return d;
        });
        s.route("announcementlist", c -> page(c, "2".equals(c.arg("from")) ? where(notices, "from", "2")
                : where(where(notices, "from", "1"), "community_id", c.arg("community_id"))));
        s.route("announcementdetail", c -> Estate.byId(notices, c.arg("id")));

        s.route("messageList", c -> {
            JsonArray box = inbox(s, inboxes, c.user()), out = new JsonArray();
            for (int i = box.size() - 1; i >= 0; i--) {
                out.add(box.get(i));
            }
            return page(c, out);
        });
        s.route("messageDetail", c -> {
            JsonObject m = Estate.byId(inbox(s, inboxes, c.user()), c.arg("id"));
            m.addProperty("is_read", "1");
            JsonObject d = m.deepCopy();
            if (m.has("invite_id")) {
                JsonObject i = invite(e, c.user(), m.get("invite_id").getAsString());
                JsonObject extra = new JsonObject();
                extra.add("invite_id", i.get("invite_id"));
                extra.addProperty("invite_status", i.has("invite_status") ? i.get("invite_status").getAsString() : "0");
                extra.add("expire_date", i.get("expire_date"));
                d.add("extra_param", extra);
            }
            return d;
        });
        s.route("messageMarkread", c -> {
            for (JsonElement m : inbox(s, inboxes, c.user())) {
                m.getAsJsonObject().addProperty("is_read", "1");
            }
            return null;
        });
        s.route("holderConfirminvite", c -> {
            JsonObject i = invite(e, c.user(), c.arg("invite_id"));
            if (i.has("invite_status")) {
                throw new StubServer.Refused("您已接受邀请！");
            }
            if (time(System.currentTimeMillis()).compareTo(i.get("expire_date").getAsString()) > 0) {
                throw new StubServer.Refused("邀请已失效，请联系业主重新邀请~");
            }
            e.bind(c.user(), i.get("asset_id").getAsString(), i.get("bind_type").getAsString(), "1");
            i.addProperty("invite_status", "1");
            return null;
        });

        s.route("contacttelephone", c -> page(c, where(telephones, "community_id", c.arg("community_id"))));
        s.route("contactdepartment", c -> StubServer.list(where(departments, "community_id", c.arg("community_id"))));
        s.route("contactstaff", c -> page(c, where(staff, "department_id", c.arg("department_id"))));
    }

    /** The user's messages: the seed ones first, then one per invitation sent to their phone. */
    private static JsonArray inbox(StubServer s, Map<String, JsonArray> inboxes, JsonObject u) {
        JsonArray box = inboxes.get(u.get("id").getAsString());
        if (box == null) {
            box = s.seed("messages").getAsJsonArray();
            for (JsonElement m : box) {
                m.getAsJsonObject().addProperty("id", s.newId());
                m.getAsJsonObject().addProperty("is_read", "0");
            }
            inboxes.put(u.get("id").getAsString(), box);
        }
        for (JsonObject i : s.estate.invites) {
            if (i.get("phone").getAsString().equals(u.get("phone").getAsString()) && !i.has("message_id")) {
                JsonObject a = new JsonObject();
                a.add("asset_id", i.get("asset_id"));
                a = s.estate.view(a);
                if (!i.has("expire_date")) {
                    i.addProperty("expire_date", time(System.currentTimeMillis() + 7 * 86400000L));
                }
                JsonObject m = new JsonObject();
                m.addProperty("id", s.newId());
                m.addProperty("type", "3");
                m.addProperty("title", "房屋邀请");
                m.addProperty("content", a.get("owner_name").getAsString() + "邀请您加入" + a.get("asset_title").getAsString());
                m.add("invite_id", i.get("invite_id"));
                m.addProperty("is_read", "0");
                m.addProperty("created_at", time(System.currentTimeMillis()));
                i.add("message_id", m.get("id"));
                box.add(m);
            }
        }
        return box;
    }

    private static JsonObject invite(Estate e, JsonObject u, String id) {
        for (JsonObject i : e.invites) {
            if (i.get("invite_id").getAsString().equals(id) && i.get("phone").getAsString().equals(u.get("phone").getAsString())) {
                return i;
            }
        }
        throw new StubServer.Refused("邀请不存在");
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static JsonArray where(JsonArray a, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement x : a) {
            if (x.getAsJsonObject().has(key) && x.getAsJsonObject().get(key).getAsString().equals(value)) {
                out.add(x);
            }
        }
        return out;
    }

    /** One page of the list, with the total_count. */
    private static JsonObject page(StubServer.Call c, JsonArray a) {
        return StubServer.paged(c, StubServer.objects(a));
    }
}
