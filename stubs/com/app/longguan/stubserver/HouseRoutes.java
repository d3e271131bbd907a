// Part of the stand-in server (see StubServer): picking an asset, certifying it, quick verify, family members and residents.
package com.app.longguan.stubserver;

import static com.app.longguan.stubserver.StubServer.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Houses as the app shows them. The app counts audit_status 1 waiting, 2 passed, 3 refused: one
 * more than the estate's own 0, 1, 2.
 */
final class HouseRoutes {
    static void register(StubServer s) {
        Estate e = s.estate;
        s.route("getcommunity", c -> {
            // type 2: only the communities of the user's passed houses (the home's switcher)
            java.util.Set<String> mine = null;
            if ("2".equals(c.arg("type"))) {
                mine = new java.util.HashSet<>();
                for (JsonObject b : e.mine(c.user(), true)) {
                    mine.add(e.asset(b.get("asset_id").getAsString()).get("community_id").getAsString());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement m : e.communities) {
                if (mine != null && !mine.contains(m.getAsJsonObject().get("id").getAsString())) {
                    continue;
                }
                JsonObject o = m.getAsJsonObject().deepCopy();
                o.add("name", o.get("community_name"));
                o.add("community_id", o.get("id"));
                out.add(o);
            }
            return list(out);
        });
        s.route("getItemtype", c -> pick(e, c.arg("community_id"), null, null, "item_type_id", "item_type_name"));
        s.route("getgetitem", c -> pick(e, c.arg("community_id"), "item_type_id", c.arg("asset_type_id"), "item_id", "item_name"));
        s.route("getassetbyitem", c -> pick(e, c.arg("community_id"), "item_id", c.arg("asset_unit_id"), "asset_id", "asset_no"));
        s.route("getAssetList", c -> {
            JsonObject items = pick(e, c.arg("community_id"), "item_type_id", c.arg("asset_type"), "item_id", "item_name");
            for (JsonElement i : items.getAsJsonArray("list")) {
                JsonObject item = i.getAsJsonObject();
                item.add("item_id", item.get("id"));
                item.add("item_name", item.get("name"));
                item.add("asset_list", pick(e, c.arg("community_id"), "item_id", item.get("id").getAsString(), "asset_id", "asset_no").get("list"));
            }
            return items;
        });
        s.route("myHousesList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : e.mine(c.user(), false)) {
                out.add(shown(e, b));
            }
            return list(out);
        });
        s.route("housecertified", c -> {
            JsonObject b = e.bind(c.user(), c.arg("asset_id"), c.arg("bind_type"), "0");
            if ("1".equals(b.get("audit_status").getAsString())) {
                throw new StubServer.Refused("您已认证该资产");
            }
            b.addProperty("bind_type", c.arg("bind_type"));
            b.addProperty("audit_status", "0");
            b.remove("reason");
            JsonObject out = new JsonObject();
            out.add("bind_id", b.get("bind_id"));
            return out;
        });
        s.route("housecertifieddetail", c -> {
            JsonObject v = shown(e, own(c, c.arg("bind_id")));
            v.add("id", v.get("bind_id"));
            return v;
        });
        s.route("deleteMyHouses", c -> {
            e.bindings.remove(own(c, c.arg("bind_id")));
            return null;
        });
        s.route("isDefault", c -> {
            JsonObject b = own(c, c.arg("bind_id"));
            for (JsonObject m : e.mine(c.user(), false)) {
                m.addProperty("is_default", m == b ? "1" : "0");
            }
            return null;
        });
        s.route("ownerlist", c -> {
            JsonObject b = own(c, c.arg("bind_id"));
            JsonArray out = new JsonArray();
            for (JsonObject m : e.on(asset(b))) {
                if (m != b && owner(m)) {
                    JsonObject o = new JsonObject();
                    o.add("bind_id", m.get("bind_id"));
                    o.addProperty("name", name(user(s, m)));
                    o.addProperty("phone", user(s, m).get("phone").getAsString().replaceAll("^(\\d{3})\\d{4}", "$1****"));
                    out.add(o);
                }
            }
            return list(out);
        });
        s.route("fastverify", c -> {
            JsonObject b = own(c, c.arg("new_bind_id"));
            JsonObject o = e.binding(c.arg("owner_bind_id"));
            if (!owner(o) || !asset(o).equals(asset(b))) {
                throw new StubServer.Refused("业主不存在");
            }
            String phone = user(s, o).get("phone").getAsString();
            if (!phone.substring(3, 7).equals(c.arg("number"))) {
                throw new StubServer.Refused("手机号码验证失败");
            }
            b.addProperty("audit_status", "1");
            return null;
        });
        s.route("familyMemberList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : e.on(asset(own(c, c.arg("bind_id"))))) {
                if (!"2".equals(m.get("audit_status").getAsString())) {
                    out.add(person(s, m));
                }
            }
            return list(out);
        });
        s.route("familyMemberadd", c -> {
            JsonObject b = own(c, c.arg("bind_id"));
            if (!"1".equals(b.get("audit_status").getAsString())) {
                throw new StubServer.Refused("房屋尚未认证");
            }
            JsonObject u = e.user(c.arg("phone"), c.arg("name"));
            if (!u.has("identity_no")) {
                u.addProperty("identity_no", c.arg("identity_no"));
            }
            for (JsonObject m : e.on(asset(b))) {
                if (m.get("user_id").equals(u.get("id"))) {
                    if (!"2".equals(m.get("audit_status").getAsString())) {
                        throw new StubServer.Refused("该成员已在房屋中");
                    }
                    e.bindings.remove(m);
                }
            }
            // 业主添加的成员直接生效，其他住户添加的等业主审核
            e.bind(u, asset(b), c.arg("bind_type"), owner(b) ? "1" : "0");
            return null;
        });
        s.route("familyMemberdetail", c -> {
            JsonObject b = own(c, c.arg("bind_id"));
            JsonObject m = member(e, b, c.arg("new_bind_id"));
            JsonObject v = person(s, m);
            v.addProperty("name", name(user(s, m)));
            v.add("new_bind_id", m.get("bind_id"));
            v.add("owner_bind_id", b.get("bind_id"));
            JsonObject house = e.view(b);
            v.add("community_name", house.get("community_name"));
            v.add("asset_title", house.get("asset_title"));
            return v;
        });
        s.route("familyMemberaudit", c -> {
            JsonObject m = member(e, ownerOnly(c, c.arg("owner_bind_id")), c.arg("new_bind_id"));
            if (!"0".equals(m.get("audit_status").getAsString())) {
                throw new StubServer.Refused("该成员无需审核");
            }
            m.addProperty("audit_status", "2".equals(c.arg("audit_status")) ? "1" : "2");
            m.addProperty("reason", c.arg("reason"));
            return null;
        });
        s.route("familyMemberdelete", c -> {
            e.bindings.remove(member(e, ownerOnly(c, c.arg("bind_id")), c.arg("family_id")));
            return null;
        });
        s.route("houseHolderList", c -> {
            JsonObject b = own(c, c.arg("bind_id"));
            JsonArray other = new JsonArray();
            for (JsonObject m : e.on(asset(b))) {
                if (m != b && "1".equals(m.get("audit_status").getAsString())) {
                    other.add(person(s, m));
                }
            }
            JsonArray current = new JsonArray();
            current.add(person(s, b));
            JsonObject lists = new JsonObject();
            lists.add("current", current);
            lists.add("other", other);
            JsonObject out = new JsonObject();
            out.add("list", lists);
            return out;
        });
        s.route("deleteHouseHolder", c -> {
            JsonObject m = e.binding(c.arg("bind_id"));
            for (JsonObject b : e.mine(c.user(), true)) {
                if (m != b && owner(b) && asset(b).equals(asset(m))) {
                    e.bindings.remove(m);
                    return null;
                }
            }
            throw new StubServer.Refused("仅业主可以操作");
        });
        s.route("holderInvite", c -> {
            JsonObject b = own(c, c.arg("bind_id"));
            if (!c.arg("phone").matches("1\\d{10}")) {
                throw new StubServer.Refused("手机号格式不正确");
            }
            JsonObject i = new JsonObject();
            i.addProperty("invite_id", s.newId());
            i.addProperty("asset_id", asset(b));
            i.addProperty("phone", c.arg("phone"));
            i.addProperty("bind_type", c.arg("type"));
            i.add("user_id", b.get("user_id"));
            e.invites.add(i);
            return null;
        });
    }

    /**
     * The distinct (idKey, nameKey) pairs of the community's assets whose field `key` is `value`
     * (every asset when key is null), each under those names and as id and name. An asset's own id
     * is its asset_id.
     */
    static JsonObject pick(Estate e, String communityId, String key, String value, String idKey, String nameKey) {
        Map<String, String> found = new LinkedHashMap<>();
        for (JsonElement m : e.assets) {
            JsonObject a = m.getAsJsonObject();
            if (a.get("community_id").getAsString().equals(communityId) && (key == null || a.get(key).getAsString().equals(value))) {
                found.put(a.get(idKey.equals("asset_id") ? "id" : idKey).getAsString(), a.get(nameKey).getAsString());
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> f : found.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", f.getKey());
            o.addProperty("name", f.getValue());
            o.addProperty(idKey, f.getKey());
            o.addProperty(nameKey, f.getValue());
            out.add(o);
        }
        return list(out);
    }

    /** The binding as the app lists it, with the app's audit_status and the count of residents. */
    static JsonObject shown(Estate e, JsonObject b) {
        JsonObject v = e.view(b);
        v.addProperty("audit_status", String.valueOf(b.get("audit_status").getAsInt() + 1));
        int n = 0;
        for (JsonObject m : e.on(asset(b))) {
            n += "1".equals(m.get("audit_status").getAsString()) ? 1 : 0;
        }
        v.addProperty("householder_num", String.valueOf(n));
        return v;
    }

    static JsonObject person(StubServer s, JsonObject b) {
        JsonObject u = user(s, b);
        JsonObject p = new JsonObject();
        p.add("bind_id", b.get("bind_id"));
        p.addProperty("real_name", name(u));
        p.add("phone", u.get("phone"));
        p.add("avatar", u.get("avatar"));
        p.add("identity_no", u.get("identity_no"));
        p.add("bind_type", b.get("bind_type"));
        p.addProperty("audit_status", String.valueOf(b.get("audit_status").getAsInt() + 1));
        return p;
    }

    /** The caller's own binding. */
    static JsonObject own(StubServer.Call c, String bindId) {
        JsonObject b = c.server().estate.binding(bindId);
        if (!b.get("user_id").equals(c.user().get("id"))) {
            throw new StubServer.Refused("房屋不存在");
        }
        return b;
    }

    /** The caller's own binding as the house's certified owner. */
    static JsonObject ownerOnly(StubServer.Call c, String bindId) {
        JsonObject b = own(c, bindId);
        if (!owner(b)) {
            throw new StubServer.Refused("仅业主可以操作");
        }
        return b;
    }

    /** Another binding on the same house. */
    static JsonObject member(Estate e, JsonObject b, String bindId) {
        JsonObject m = e.binding(bindId);
        if (m == b || !asset(m).equals(asset(b))) {
            throw new StubServer.Refused("成员不存在");
        }
        return m;
    }

    static boolean owner(JsonObject b) {
        return "1".equals(b.get("bind_type").getAsString()) && "1".equals(b.get("audit_status").getAsString());
    }

    static String asset(JsonObject b) {
        return b.get("asset_id").getAsString();
    }

    static JsonObject user(StubServer s, JsonObject b) {
        return s.users.get(b.get("user_id").getAsString());
    }

    static String name(JsonObject u) {
        JsonElement n = u.get("real_name");
        return n == null || n.isJsonNull() || n.getAsString().isEmpty() ? u.get("username").getAsString() : n.getAsString();
    }
}
