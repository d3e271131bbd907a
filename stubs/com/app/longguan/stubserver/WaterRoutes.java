// Part of the stand-in server (see StubServer): water meters, their order rule and water orders.
package com.app.longguan.stubserver;

import static com.app.longguan.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Meters of stubs/seed/water.json: type "1" smart meters, which a user sees through a passed house
 * (is_bind_asset "1") or adds by number (is_bind_asset "0", removable), and type "2" ordinary
 * meters, topped up per house. An order costs cube × price + service fee.
 */
final class WaterRoutes {
    static void register(StubServer s) {
        JsonArray meters = s.seed("water_meters").getAsJsonArray();
        List<JsonObject> added = new ArrayList<>();
        s.route("waterSearchDevice", c -> {
            c.user();
            for (JsonElement e : meters) {
                JsonObject m = e.getAsJsonObject();
                if ("1".equals(str(m, "type")) && str(m, "device_no").equals(c.arg("watermeter_no"))) {
                    return view(s, m, "asset_title", "customer_name", "watermeter_id", "device_no", "payment_type");
                }
            }
            throw new StubServer.Refused("水表不存在");
        });
        s.route("addWaterDevice", c -> {
            JsonObject m = meter(meters, "1", "watermeter_id", c.arg("watermeter_id"));
            if (mine(s, meters, added, c.user()).containsKey(str(m, "watermeter_id"))) {
                throw new StubServer.Refused("该水表已添加");
            }
            JsonObject link = new JsonObject();
            link.addProperty("id", s.newId());
            link.add("user_id", c.user().get("id"));
            link.add("watermeter_id", m.get("watermeter_id"));
            added.add(link);
            return null;
        });
        s.route("waterDeviceList", c -> {
            JsonArray out = new JsonArray();
            mine(s, meters, added, c.user()).values().forEach(out::add);
            return out;
        });
        s.route("watermeterdeldevice", c -> {
            JsonObject u = c.user();
            if (!added.removeIf(l -> l.get("user_id").equals(u.get("id")) && str(l, "id").equals(c.arg("id")))) {
                throw new StubServer.Refused("记录不存在");
            }
            return null;
        });
        s.route("watermeterdeldeviceDetail", c -> {
            JsonObject row = mine(s, meters, added, c.user()).get(c.arg("watermeter_id"));
            if (row == null) {
                throw new StubServer.Refused("水表不存在");
            }
            JsonArray log = meter(meters, "1", "watermeter_id", c.arg("watermeter_id")).getAsJsonArray("recharge_log");
            JsonObject data = new JsonObject();
            data.add("detail", row);
            data.addProperty("total_count", String.valueOf(log.size()));
            data.add("recharge_log", StubServer.array(StubServer.page(c, StubServer.objects(log))));
            return data;
        });
        s.route("waterAssetList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : s.estate.mine(c.user(), true)) {
                for (JsonElement e : meters) {
                    if ("2".equals(str(e.getAsJsonObject(), "type")) && str(e.getAsJsonObject(), "asset_id").equals(str(b, "asset_id"))) {
                        JsonObject a = s.estate.view(b);
                        a.add("item_type", a.get("item_type_name"));
                        out.add(a);
                    }
                }
            }
            return out;
        });
        s.route("waterOrderRule", c -> view(s, ordered(s, c, meters, added),
                "asset_title", "customer_name", "payment_type", "price", "service_fee_amount", "service_start_at", "service_end_at"));
        s.route("waterCreateOrder", c -> {
            JsonObject m = ordered(s, c, meters, added);
            if (!c.arg("cube").matches("[1-9]\\d{0,3}")) {
                throw new StubServer.Refused("请选择充值立方数");
            }
            BigDecimal cube = new BigDecimal(c.arg("cube")), fee = new BigDecimal(str(m, "service_fee_amount"));
            JsonArray items = new JsonArray();
            items.add(line(c.arg("cube") + "立方水费", cube.multiply(new BigDecimal(str(m, "price")))));
            if (fee.signum() > 0) {
                items.add(line("服务费", fee));
            }
            JsonObject a = house(s, m);
            JsonObject o = BillRoutes.newOrder(s, c.user(), "4", "2".equals(str(a, "item_type_id")) ? "10" : "9", "水费(" + str(m, "device_no") + ")", a, items);
            o.add("watermeter_id", m.get("watermeter_id"));
            o.addProperty("cube", c.arg("cube"));
            BillRoutes.orders.put(str(o, "order_no"), o);
            JsonObject d = new JsonObject();
            d.add("order_no", o.get("order_no"));
            d.add("total_amount", o.get("payable_amount"));
            return d;
        });
        // 支付完成：水表余量加上所充立方数，并记入充值记录
        BillRoutes.onPaid.add(o -> {
            if (o.has("cube")) {
                JsonObject m = meter(meters, "", "watermeter_id", str(o, "watermeter_id"));
                m.addProperty("margin_num", BillRoutes.money(new BigDecimal(str(m, "margin_num")).add(new BigDecimal(str(o, "cube")))));
                JsonObject r = new JsonObject();
                for (String k : new String[]{"order_no", "cube", "payable_amount", "payment_time"}) {
                    r.add(k, o.get(k));
                }
                JsonArray log = new JsonArray();
                log.add(r);
                log.addAll(m.getAsJsonArray("recharge_log"));
                m.add("recharge_log", log);
            }
        });
    }

    private static JsonObject line(String title, BigDecimal amount) {
        JsonObject l = new JsonObject();
        l.addProperty("title", title);
        l.addProperty("bill_amount", BillRoutes.money(amount));
        l.addProperty("charge_amount", BillRoutes.money(amount));
        return l;
    }

    /** The meter an order is for: type "1" one of the user's smart meters, type "2" the ordinary meter of a passed house. */
    private static JsonObject ordered(StubServer s, StubServer.Call c, JsonArray meters, List<JsonObject> added) {
        if ("1".equals(c.arg("type"))) {
            if (!mine(s, meters, added, c.user()).containsKey(c.arg("watermeter_id"))) {
                throw new StubServer.Refused("水表不存在");
            }
            return meter(meters, "1", "watermeter_id", c.arg("watermeter_id"));
        }
        for (JsonObject b : s.estate.mine(c.user(), true)) {
            if (str(b, "asset_id").equals(c.arg("asset_id"))) {
                return meter(meters, "2", "asset_id", c.arg("asset_id"));
            }
        }
        throw new StubServer.Refused("房屋不存在");
    }

    /** The user's smart meters by id: those of the user's passed houses first, then those added by number. */
    private static Map<String, JsonObject> mine(StubServer s, JsonArray meters, List<JsonObject> added, JsonObject user) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject b : s.estate.mine(user, true)) {
            for (JsonElement e : meters) {
                JsonObject m = e.getAsJsonObject();
                if ("1".equals(str(m, "type")) && str(m, "asset_id").equals(str(b, "asset_id"))) {
                    out.put(str(m, "watermeter_id"), row(s, m, "1", str(m, "watermeter_id")));
                }
            }
        }
        for (JsonObject l : added) {
            if (l.get("user_id").equals(user.get("id"))) {
                out.putIfAbsent(str(l, "watermeter_id"), row(s, meter(meters, "1", "watermeter_id", str(l, "watermeter_id")), "0", str(l, "id")));
            }
        }
        return out;
    }

    private static JsonObject row(StubServer s, JsonObject m, String bound, String id) {
        JsonObject r = view(s, m, "watermeter_id", "device_no", "asset_title", "margin_num", "current_month_used_num");
        r.addProperty("is_bind_asset", bound);
        r.addProperty("id", id);
        return r;
    }

    private static JsonObject meter(JsonArray meters, String type, String key, String value) {
        for (JsonElement e : meters) {
            if ((type.isEmpty() || type.equals(str(e.getAsJsonObject(), "type"))) && str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refused(type.equals("1") ? "水表不存在" : "该房屋暂无水表");
    }

    /** The meter's house as the app shows it. */
    private static JsonObject house(StubServer s, JsonObject m) {
        JsonObject b = new JsonObject();
        b.add("asset_id", m.get("asset_id"));
        return s.estate.view(b);
    }

    /** The named fields of a meter, with its house's title and owner's name. */
    private static JsonObject view(StubServer s, JsonObject m, String... keys) {
        JsonObject all = house(s, m);
        all.add("customer_name", all.get("owner_name"));
        for (String k : m.keySet()) {
            all.add(k, m.get(k));
        }
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.add(k, all.get(k));
        }
        return out;
    }

}
