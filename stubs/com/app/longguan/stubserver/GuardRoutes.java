// Part of the stand-in server (see StubServer): door devices, one-tap opening with ads, door passwords, faces and records.
package com.app.longguan.stubserver;

import static com.app.longguan.stubserver.StubServer.page;
import static com.app.longguan.stubserver.StubServer.pick;
import static com.app.longguan.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Doors of stubs/seed/guard.json belong to a community (scope "community") or to one unit of a
 * building (scope "unit"); a house opens the doors of its community and its unit. A user gets
 * daily_free_opens one-tap opens a day and one more for each ad watched. Passwords are six random
 * digits with a validity; faces are kept per house, wait for their fee (status 0), are recognised
 * (1 → 3, or 2 when the photo is no picture) and expire (4) face_days after payment.
 */
final class GuardRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24 * 3600_000L;

    static void register(StubServer s) {
        JsonArray doors = s.seed("guard_doors").getAsJsonArray();
        JsonObject rules = s.seed("guard_rules").getAsJsonObject();
        JsonArray ads = s.seed("guard_ads").getAsJsonArray();
        for (JsonElement ad : ads) {
            JsonArray urls = new JsonArray();
            ad.getAsJsonObject().get("file_list").getAsJsonArray().forEach(f -> urls.add(s.fileUrl(f.getAsString())));
            ad.getAsJsonObject().add("file_list", urls);
        }
        JsonArray calls = s.seed("guard_video_calls").getAsJsonArray();
        List<JsonObject> opens = new ArrayList<>(), watched = new ArrayList<>(), reserves = new ArrayList<>(), faces = new ArrayList<>();
        Map<String, String> issued = new HashMap<>();

        s.route("getassetbycommunity", c -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject b : s.estate.mine(c.user(), true)) {
                JsonObject v = s.estate.view(b), g = groups.get(str(v, "community_name"));
                if (g == null) {
                    g = new JsonObject();
                    g.add("community_name", v.get("community_name"));
                    g.add("asset_list", new JsonArray());
                    groups.put(str(v, "community_name"), g);
                }
                g.getAsJsonArray("asset_list").add(pick(v, "asset_title", "bind_id"));
            }
            return StubServer.list(groups.values());
        });
        s.route("accesscontrolHouses", c -> {
            JsonArray def = new JsonArray(), other = new JsonArray();
            for (JsonObject b : s.estate.mine(c.user(), true)) {
                ("1".equals(str(b, "is_default")) && def.size() == 0 ? def : other).add(s.estate.view(b));
            }
            if (def.size() == 0 && other.size() > 0) {
                def.add(other.remove(0));
            }
            JsonObject l = new JsonObject();
            l.add("default", def);
            l.add("other", other);
            return wrap("list", l);
        });
        s.route("accesscontrolAcdetail", c -> {
            JsonObject b = house(s, c);
            JsonArray ac = doors(s, doors, b);
            JsonObject d = new JsonObject();
            d.addProperty("unit_exists", has(ac, "unit"));
            d.addProperty("community_exists", has(ac, "community"));
            d.addProperty("remaining_times", String.valueOf(remaining(rules, opens, watched, c.user())));
            int today = 0;
            JsonArray recent = new JsonArray();
            for (JsonObject o : newest(opens, str(b, "asset_id"))) {
                today += str(o, "created_at").startsWith(day(0)) ? 1 : 0;
                if (recent.size() < 3) {
                    recent.add(pick(o, "type", "title"));
                }
            }
            d.add("unit_ac_detail", wrap("today_open_num", String.valueOf(today)));
            d.add("open_door_list", recent);
            d.add("ac_list", ac);
            return d;
        });
        s.route("onekeyopen", c -> {
            JsonObject b = house(s, c), u = c.user(), door = door(s, doors, b, c.arg("device_id"));
            JsonObject d = new JsonObject();
            if (remaining(rules, opens, watched, u) <= 0) {
                d.addProperty("is_open", 0);
                d.add("ad_info", ads.get(mine(watched, u).size() % ads.size()));
                return d;
            }
            opens.add(record(b, u, "7", "一键开门 " + str(door, "name")));
            d.addProperty("is_open", 1);
            return d;
        });
        s.route("addwatchadlog", c -> {
            house(s, c);
            Estate.byId(ads, c.arg("advertise_id"));
            watched.add(record(null, c.user(), "", c.arg("advertise_id")));
            return null;
        });
        s.route("accesscontrolReserveRecord", c -> {
            JsonObject b = house(s, c);
            return byDate(newest(opens, str(b, "asset_id")), c);
        });
        s.route("accesscontrolVedioRecord", c -> {
            JsonObject b = house(s, c);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : calls) {
                if (str(e.getAsJsonObject(), "asset_id").equals(str(b, "asset_id"))) {
                    mine.add(pick(e.getAsJsonObject(), "title", "call_status", "open_status", "created_at"));
                }
            }
            return byDate(mine, c);
        });

        // 密码：访客邀请先取一个随机密码，提交时带回；临时密码和预约密码由服务器生成
        s.route("getAccessControlGetInfo", c -> {
            JsonObject b = house(s, c);
            issued.put(str(b, "bind_id"), password());
            JsonObject d = wrap("password", issued.get(str(b, "bind_id")));
            JsonArray names = new JsonArray();
            for (JsonElement e : doors(s, doors, b)) {
                names.add(pick(e.getAsJsonObject(), "name"));
            }
            d.add("ac_list", names);
            return d;
        });
        s.route("getAccessControlPwCreate", c -> {
            JsonObject b = house(s, c);
            if (!c.arg("password").equals(issued.remove(str(b, "bind_id")))) {
                throw new StubServer.Refused("密码已失效，请重新进入");
            }
            reserves.add(reserve(s, c, b, c.arg("password")));
            return null;
        });
        s.route("accesscontrolReserve", c -> {
            JsonObject r = reserve(s, c, house(s, c), password());
            reserves.add(r);
            return pick(r, "password", "effective_time", "expiration_time");
        });
        s.route("accesscontrolTemporary", c -> {
            JsonObject b = house(s, c);
            if (!has(doors(s, doors, b), c.arg("create_type"))) {
                throw new StubServer.Refused("当前房屋暂无该门禁");
            }
            JsonObject d = wrap("password", password());
            d.addProperty("expiration_time", at(System.currentTimeMillis() + rules.get("temporary_minutes").getAsLong() * 60_000));
            return d;
        });
        s.route("accesscontrolRecord", c -> {
            JsonObject b = house(s, c);
            List<JsonObject> mine = new ArrayList<>();
            for (int i = reserves.size() - 1; i >= 0; i--) {
                JsonObject r = reserves.get(i);
                if (str(r, "bind_id").equals(str(b, "bind_id")) && str(r, "create_type").equals(c.arg("create_type"))) {
                    mine.add(pick(r, "id", "visitor_name", "password", "status", "effective_time", "expiration_time"));
                }
            }
            return StubServer.paged(c, mine);
        });
        s.route("accesscontrolDeleteReserveRecord", c -> {
            JsonObject r = find(reserves, c.arg("id"));
            owned(s, c, str(r, "bind_id"));
            reserves.remove(r);
            return null;
        });

        // 人脸：每套房屋一份，录入后待支付，支付后识别并在有效期内生效
        s.route("accesscontrolFaceList", c -> {
            JsonObject b = house(s, c);
            JsonArray out = new JsonArray();
            for (JsonObject f : faces) {
                if (str(f, "asset_id").equals(str(b, "asset_id"))) {
                    out.add(face(s, rules, f));
                }
            }
            return out;
        });
        s.route("accesscontrolFaceDetail", c -> face(s, rules, ownFace(s, c, faces, c.arg("face_id"))));
        s.route("accesscontrolFaceAdd", c -> {
            JsonObject b = house(s, c), f = new JsonObject();
            f.addProperty("id", s.newId());
            f.add("asset_id", b.get("asset_id"));
            f.addProperty("bind_id", str(b, "bind_id"));
            f.addProperty("status", "0");
            f.addProperty("remark", c.user().get("username").getAsString());
            photo(s, f, c.arg("file_id"));
            faces.add(f);
            return order(s, c, doors, rules, f);
        });
        s.route("accesscontrolFaceEdit", c -> {
            JsonObject f = ownFace(s, c, faces, c.arg("id"));
            if (!"0".equals(str(f, "status")) && !"2".equals(str(f, "status"))) {
                throw new StubServer.Refused("当前人像不允许修改");
            }
            photo(s, f, c.arg("file_id"));
            f.addProperty("remark", c.arg("remark"));
            if ("2".equals(str(f, "status"))) {
                f.addProperty("status", "1");
            }
            return null;
        });
        s.route("accesscontrolFaceRenew", c -> {
            JsonObject f = faceById(faces, c.arg("id"));
            owned(s, c, str(f, "bind_id"));
            if ("0".equals(str(f, "status"))) {
                throw new StubServer.Refused("人像未支付");
            }
            return order(s, c, doors, rules, f);
        });
        s.route("accesscontrolFaceDelete", c -> {
            faces.remove(ownFace(s, c, faces, c.arg("id")));
            return null;
        });
        // 待支付的人像重新下一张录入费订单
        s.route("facePay", c -> {
            JsonObject f = faceById(faces, c.arg("id"));
            owned(s, c, str(f, "bind_id"));
            if (!"0".equals(str(f, "status"))) {
                throw new StubServer.Refused("人像已支付");
            }
            return order(s, c, doors, rules, f);
        });
        BillRoutes.onPaid.add(o -> {
            for (JsonObject f : faces) {
                if (str(f, "id").equals(str(o, "face_id"))) {
                    paid(rules, f);
                }
            }
        });
    }

    /** The caller's passed binding named by bind_id. */
    private static JsonObject house(StubServer s, StubServer.Call c) {
        return owned(s, c, c.arg("bind_id"));
    }

    private static JsonObject owned(StubServer s, StubServer.Call c, String bindId) {
        JsonObject b = s.estate.binding(bindId);
        if (!b.get("user_id").equals(c.user().get("id")) || !"1".equals(str(b, "audit_status"))) {
            throw new StubServer.Refused("房屋未认证");
        }
        return b;
    }

    /** The doors a house opens: its community's gates and its own unit's door. */
    private static JsonArray doors(StubServer s, JsonArray doors, JsonObject binding) {
        JsonObject a = s.estate.asset(str(binding, "asset_id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : doors) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "community_id").equals(str(a, "community_id")) && ("community".equals(str(d, "scope"))
                    || str(d, "item_id").equals(str(a, "item_id")) && str(d, "unit").equals(str(a, "unit")))) {
                out.add(d);
            }
        }
        return out;
    }

    private static JsonObject door(StubServer s, JsonArray doors, JsonObject binding, String id) {
        for (JsonElement e : doors(s, doors, binding)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("门禁设备不存在");
    }

    private static boolean has(JsonArray doors, String scope) {
        for (JsonElement e : doors) {
            if (str(e.getAsJsonObject(), "scope").equals(scope)) {
                return true;
            }
        }
        return false;
    }

    /** Free opens of the day plus ads watched today, less the one-tap opens made today. */
    private static int remaining(JsonObject rules, List<JsonObject> opens, List<JsonObject> watched, JsonObject u) {
        int n = rules.get("daily_free_opens").getAsInt();
        for (JsonObject o : mine(watched, u)) {
            n += str(o, "created_at").startsWith(day(0)) ? 1 : 0;
        }
        for (JsonObject o : mine(opens, u)) {
            n -= str(o, "created_at").startsWith(day(0)) ? 1 : 0;
        }
        return n;
    }

    private static List<JsonObject> mine(List<JsonObject> records, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            if (o.get("user_id").equals(u.get("id"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject record(JsonObject binding, JsonObject u, String type, String title) {
        JsonObject o = new JsonObject();
        o.add("user_id", u.get("id"));
        o.addProperty("asset_id", binding == null ? "" : str(binding, "asset_id"));
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("created_at", at(System.currentTimeMillis()));
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> opens, String assetId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = opens.size() - 1; i >= 0; i--) {
            if (str(opens.get(i), "asset_id").equals(assetId)) {
                out.add(pick(opens.get(i), "type", "title", "created_at"));
            }
        }
        return out;
    }

    /** One page of records, newest first, grouped by their day. */
    private static JsonObject byDate(List<JsonObject> records, StubServer.Call c) {
        records.sort((x, y) -> str(y, "created_at").compareTo(str(x, "created_at")));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject r : page(c, records)) {
            days.computeIfAbsent(str(r, "created_at").substring(0, 10), k -> new JsonArray()).add(r);
        }
        JsonArray out = new JsonArray();
        days.forEach((k, v) -> {
            JsonObject g = wrap("date", k);
            g.add("list", v);
            out.add(g);
        });
        JsonObject d = wrap("total_count", String.valueOf(records.size()));
        d.add("list", out);
        return d;
    }

    /** A visitor password for the window asked, which must end after it starts and after now. */
    private static JsonObject reserve(StubServer s, StubServer.Call c, JsonObject binding, String password) {
        long from = parse(c.arg("effective_time")), to = parse(c.arg("expiration_time"));
        if (to <= from || to <= System.currentTimeMillis()) {
            throw new StubServer.Refused("失效时间须晚于生效时间和当前时间");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", s.newId());
        r.add("bind_id", binding.get("bind_id"));
        r.addProperty("create_type", c.arg("create_type"));
        r.addProperty("visitor_name", c.arg("visitor_name"));
        r.addProperty("password", password);
        r.addProperty("status", "0");
        r.addProperty("effective_time", at(from));
        r.addProperty("expiration_time", at(to));
        return r;
    }

    private static String password() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        throw new StubServer.Refused("记录不存在");
    }

    private static JsonObject faceById(List<JsonObject> faces, String id) {
        return find(faces, id);
    }

    private static JsonObject ownFace(StubServer s, StubServer.Call c, List<JsonObject> faces, String id) {
        JsonObject b = house(s, c), f = faceById(faces, id);
        if (!str(f, "asset_id").equals(str(b, "asset_id"))) {
            throw new StubServer.Refused("记录不存在");
        }
        return f;
    }

    /** The face's photo: the saved file's address, and whether it is a picture recognition accepts. */
    private static void photo(StubServer s, JsonObject f, String fileId) {
        JsonObject file = ProfileRoutes.record(fileId);
        f.addProperty("file_id", fileId);
        f.add("image_url", file.get("url"));
        f.addProperty("picture", str(file, "content_type").startsWith("image/"));
    }

    /** A face as the app shows it, after recognition has run and the expiry is checked. */
    private static JsonObject face(StubServer s, JsonObject rules, JsonObject f) {
        if ("1".equals(str(f, "status"))) {
            f.addProperty("status", f.get("picture").getAsBoolean() ? "3" : "2");
        }
        long left = f.has("expires") ? f.get("expires").getAsLong() - System.currentTimeMillis() : -1;
        if ("3".equals(str(f, "status")) && f.has("expires") && left <= 0) {
            f.addProperty("status", "4");
        }
        JsonObject v = pick(f, "id", "image_url", "status", "remark");
        if (f.has("expires")) {
            v.addProperty("expiration_time", at(f.get("expires").getAsLong()));
        }
        v.addProperty("is_expiring_soon", f.has("expires") && left < rules.get("face_expiring_days").getAsLong() * DAY);
        return v;
    }

    /** A fee order (type 5) for the face: once it is paid the face is valid for face_days more. */
    private static JsonObject order(StubServer s, StubServer.Call c, JsonArray doors, JsonObject rules, JsonObject f) {
        JsonObject item = new JsonObject();
        item.addProperty("title", "人像录入费");
        item.add("bill_amount", rules.get("face_fee"));
        item.add("charge_amount", rules.get("face_fee"));
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = BillRoutes.newOrder(s, c.user(), "5", "5", "人像录入费", s.estate.view(s.estate.binding(str(f, "bind_id"))), items);
        o.add("face_id", f.get("id"));
        BillRoutes.orders.put(str(o, "order_no"), o);
        JsonObject d = pick(o, "order_no", "total_amount");
        d.add("valid_date", rules.get("face_days"));
        d.add("portrait_url", f.get("image_url"));
        JsonArray names = new JsonArray();
        for (JsonElement e : doors(s, doors, s.estate.binding(str(f, "bind_id")))) {
            names.add(pick(e.getAsJsonObject(), "name"));
        }
        d.add("ac_list", names);
        return d;
    }

    private static void paid(JsonObject rules, JsonObject f) {
        long base = f.has("expires") ? Math.max(f.get("expires").getAsLong(), System.currentTimeMillis()) : System.currentTimeMillis();
        f.addProperty("expires", base + rules.get("face_days").getAsLong() * DAY);
        f.addProperty("status", "0".equals(str(f, "status")) ? "1" : "4".equals(str(f, "status")) ? "3" : str(f, "status"));
    }

    private static String at(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(ms);
    }

    private static String day(long ms) {
        return at(System.currentTimeMillis() + ms).substring(0, 10);
    }

    private static long parse(String time) {
        String[] parts = time.split(" ");
        if (parts.length == 3) {
            // a reservation's end: the date text, then the chosen HH:mm
            time = parts[0] + " " + parts[2];
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        throw new StubServer.Refused("请选择密码生效日期");
    }

    private static JsonObject wrap(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }
}
