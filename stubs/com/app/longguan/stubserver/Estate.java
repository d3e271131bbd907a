// Part of the stand-in server (see StubServer): communities, assets and who is bound to them.
package com.app.longguan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The estate every route shares: communities and assets from stubs/seed/estate.json, and the
 * bindings of users to assets (bind_type 1 owner, 2 family, 3 tenant; audit_status 0 waiting,
 * 1 passed, 2 refused). Each asset's registered owner is a user bound to it from the start.
 */
public final class Estate {
    private final StubServer s;
    public final JsonArray communities;
    public final JsonArray assets;
    public final List<JsonObject> bindings = new ArrayList<>();
    /** Invitations to join a house: invite_id, asset_id, phone, bind_type, user_id of the inviter. */
    public final List<JsonObject> invites = new ArrayList<>();

    Estate(StubServer s) {
        this.s = s;
        communities = s.seed("communities").getAsJsonArray();
        assets = s.seed("assets").getAsJsonArray();
        for (JsonElement e : assets) {
            JsonObject a = e.getAsJsonObject();
            bind(user(a.get("owner_phone").getAsString(), a.get("owner_name").getAsString()), a.get("id").getAsString(), "1", "1");
        }
    }

    /** The user with this phone, or a new one who logs in with it later. */
    public JsonObject user(String phone, String name) {
        JsonObject u = LoginRoutes.userByPhone(s, phone);
        if (u == null) {
            u = s.newUser(phone, name);
            u.addProperty("real_name", name);
        }
        return u;
    }

    /** The bindings on an asset. */
    public List<JsonObject> on(String assetId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bindings) {
            if (b.get("asset_id").getAsString().equals(assetId)) {
                out.add(b);
            }
        }
        return out;
    }

    public JsonObject community(String id) {
        return byId(communities, id);
    }

    public JsonObject asset(String id) {
        return byId(assets, id);
    }

    static JsonObject byId(JsonArray a, String id) {
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("记录不存在");
    }

    /** Binds the user to an asset, or returns the binding that exists. */
    public JsonObject bind(JsonObject user, String assetId, String bindType, String auditStatus) {
        asset(assetId);
        for (JsonObject b : bindings) {
            if (b.get("user_id").equals(user.get("id")) && b.get("asset_id").getAsString().equals(assetId)) {
                return b;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("bind_id", s.newId());
        b.add("user_id", user.get("id"));
        b.addProperty("asset_id", assetId);
        b.addProperty("bind_type", bindType);
        b.addProperty("audit_status", auditStatus);
        b.addProperty("is_default", mine(user, true).isEmpty() ? "1" : "0");
        bindings.add(b);
        return b;
    }

    public JsonObject binding(String bindId) {
        for (JsonObject b : bindings) {
            if (b.get("bind_id").getAsString().equals(bindId)) {
                return b;
            }
        }
        throw new StubServer.Refused("房屋不存在");
    }

    /** The user's bindings; with passedOnly, only those the audit has passed. */
    public List<JsonObject> mine(JsonObject user, boolean passedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bindings) {
            if (b.get("user_id").equals(user.get("id")) && (!passedOnly || "1".equals(b.get("audit_status").getAsString()))) {
                out.add(b);
            }
        }
        return out;
    }

    /** A binding as the app shows it: the asset's fields, the community's name and the binding's own. */
    public JsonObject view(JsonObject binding) {
        JsonObject a = asset(binding.get("asset_id").getAsString());
        JsonObject v = a.deepCopy();
        v.addProperty("asset_id", a.get("id").getAsString());
        v.addProperty("community_name", community(a.get("community_id").getAsString()).get("community_name").getAsString());
        v.addProperty("asset_title", v.get("community_name").getAsString() + a.get("item_name").getAsString() + a.get("unit").getAsString() + a.get("room").getAsString());
        for (String k : binding.keySet()) {
            v.add(k, binding.get(k));
        }
        return v;
    }
}
