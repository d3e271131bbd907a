// Part of the stand-in server (see StubServer): parking lots, the user's vehicles and monthly rentals, plate bindings and the community search.
package com.app.longguan.stubserver;

import static com.app.longguan.stubserver.StubServer.list;
import static com.app.longguan.stubserver.StubServer.objects;
import static com.app.longguan.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vehicle is a plate in a parking lot, kept under its owner's phone: added by certification
 * (audit_status 1 waiting, 2 passed, 3 refused) or by paying a monthly rental. Each paid rental
 * order (BillRoutes, type 2 subtype 7) appends a payment record whose period starts the day after
 * the rental ends, or today when it has run out, and runs for the months bought at the lot's fee.
 */
final class CarRoutes {
    private static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9学警港澳挂]";

    /**
     * The routes and the onPaid listener below all close over these same lots, cars and plates
     * lists, so a vehicle added or a payment appended by one call is seen by every later call.
     */
    static void register(StubServer s) {
        JsonArray lots = s.seed("parkinglots").getAsJsonArray();
        List<JsonObject> cars = objects(s.seed("vehicles"));
        List<JsonObject> plates = objects(s.seed("plate_bindings"));
        // Days left at or under which a still-paid vehicle is flagged is_expiring_soon.
        int soon = s.seed("expiring_soon_days").getAsInt();

        // Lots are returned as stored, filtered only by the community_id argument.
        s.route("getparkinglot", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement l : lots) {
                if (str(l.getAsJsonObject(), "community_id").equals(c.arg("community_id"))) {
                    out.add(l);
                }
            }
            return list(out);
        });
        s.route("vehiclecertified", c -> {
            String phone = str(c.user(), "phone");
            // The lot and plate are checked before the duplicate search, so a bad plate or a lot
            // from another community is refused first.
            JsonObject lot = checked(c, lots);
            for (JsonObject v : cars) {
                // A refused record (audit_status 3) does not block a new request; any other record
                // for the same phone, plate and lot does, including a passed rental-only vehicle
                // from car().
                if (same(v, phone, c.arg("number_plate"), lot) && !"3".equals(str(v, "audit_status"))) {
                    throw new StubServer.Refused("该车辆已添加");
                }
            }
            // Since the loop above has thrown for every other match, car() here either reuses a
            // refused record, which goes back to waiting, or creates a new one.
            JsonObject v = car(s, cars, phone, c.arg("number_plate"), lot);
            v.addProperty("certified", true);
            v.addProperty("audit_status", "1");
            v.addProperty("reason", "");
            v.addProperty("created_at", LocalDate.now().toString());
            v.addProperty("name", c.arg("name"));
            v.addProperty("identity_no", c.arg("identity_no"));
            return null;
        });
        s.route("vehiclecertifiedlist", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : mine(c, cars)) {
                // Only records that went through certification carry the certified flag; vehicles
                // created by paying a rental are left out.
                if (v.has("certified")) {
                    out.add(shown(s, lots, v, "id", "community_name", "parkinglot_name", "number_plate", "created_at", "audit_status"));
                }
            }
            return newest(c, out);
        });
        s.route("vehiclecertifieddetail", c -> shown(s, lots, own(c, cars, c.arg("id")),
                "community_id", "community_name", "parkinglot_id", "parkinglot_name", "number_plate", "reason"));
        // Every vehicle of the caller is listed, certified or rental. With no payments, or a last
        // expiration before today, it shows as status 2 with 0 days left and is never flagged
        // expiring soon.
        s.route("vTvehicleList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : mine(c, cars)) {
                JsonObject r = shown(s, lots, v, "vehicle_id", "add_id", "number_plate", "community_name", "parkinglot_name", "expiration_date");
                r.addProperty("type", "2");
                r.addProperty("vehicle_status", expired(v) ? "2" : "1");
                r.addProperty("remaining_days", left(v));
                r.addProperty("is_expiring_soon", !expired(v) && left(v) <= soon);
                out.add(r);
            }
            return list(out);
        });
        s.route("vehicledelete", c -> {
            // own() refuses an unknown id or another user's vehicle, so only the caller's own
            // record can be removed.
            cars.remove(own(c, cars, c.arg("id")));
            return null;
        });
        s.route("vehicleRenewinfo", c -> {
            JsonObject r = shown(s, lots, own(c, cars, c.arg("vehicle_id")), "vehicle_id", "number_plate", "community_name", "parkinglot_name", "expiration_date");
            // The fee is read from the vehicle's lot at this moment, so a changed fee applies to
            // the next renewal.
            r.add("monthly_rent_fee", lot(lots, vehicle(cars, c.arg("vehicle_id"))).get("monthly_rent_fee"));
            return r;
        });
        s.route("vehiclemonthly", c -> {
            String phone = str(c.user(), "phone");
            JsonObject lot = checked(c, lots);
            // Only a lot whose allow_monthly is "1" accepts new rentals.
            if (!"1".equals(str(lot, "allow_monthly"))) {
                throw new StubServer.Refused("该车场不允许开通月租车");
            }
            for (JsonObject v : cars) {
                // A vehicle that already has a payment must be extended through
                // vehiclecreateOrder; a certified vehicle without payments may still open a rental
                // here.
                if (same(v, phone, c.arg("number_plate"), lot) && v.getAsJsonArray("payments").size() > 0) {
                    throw new StubServer.Refused("该车辆已开通月租，请续期");
                }
            }
            // The order carries the lot id but no vehicle_id, so onPaid will find or create the
            // vehicle through car() once it is paid.
            JsonObject o = order(s, c, lot, c.arg("number_plate"));
            o.add("parkinglot_id", lot.get("id"));
            return BillRoutes.pay(s, o, c.arg("payment_method"));
        });
        s.route("vehiclecreateOrder", c -> {
            JsonObject v = own(c, cars, c.arg("vehicle_id"));
            JsonObject o = order(s, c, lot(lots, v), str(v, "number_plate"));
            // With vehicle_id set, onPaid extends exactly this record instead of searching by
            // plate and lot.
            o.add("vehicle_id", v.get("vehicle_id"));
            return BillRoutes.pay(s, o, c.arg("payment_method"));
        });
        s.route("vehicleorderFind", c -> {
            JsonObject o = BillRoutes.orders.get(c.arg("order_no"));
            // Orders of another user and orders of any other subtype are refused with the same
            // message as unknown order numbers.
            if (o == null || !o.get("user_id").equals(c.user().get("id")) || !"7".equals(str(o, "subtype"))) {
                throw new StubServer.Refused("订单不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("is_completed", "1".equals(str(o, "status")));
            return d;
        });
        s.route("vehiclePaymentlist", c -> {
            JsonObject v = own(c, cars, c.arg("vehicle_id"));
            JsonArray out = new JsonArray();
            // Payments are copied into a fresh array so the paging below works on that array
            // rather than on the vehicle's stored one.
            for (JsonElement p : v.getAsJsonArray("payments")) {
                out.add(p);
            }
            JsonObject d = newest(c, out);
            d.add("info", shown(s, lots, v, "number_plate", "community_name", "parkinglot_name"));
            return d;
        });
        // Called for every paid order; only subtype 7, the rental orders built by order(), changes
        // a vehicle.
        BillRoutes.onPaid.add(o -> {
            if (!"7".equals(str(o, "subtype"))) {
                return;
            }
            // Without a vehicle_id, the owner's phone is looked up through the order's user_id, so
            // a new rental creates its vehicle only when payment succeeds.
            JsonObject v = o.has("vehicle_id") ? vehicle(cars, str(o, "vehicle_id"))
                    : car(s, cars, str(s.users.get(str(o, "user_id")), "phone"), str(o, "number_plate"), lot(lots, o));
            // A still-running rental is extended from the day after its last paid day; an expired
            // one starts today. For example, a rental ending in ten days and bought for one more
            // month starts on the eleventh day.
            LocalDate from = expired(v) ? LocalDate.now() : LocalDate.parse(end(v)).plusDays(1);
            JsonObject p = new JsonObject();
            p.add("paid_amount", o.get("payable_amount"));
            p.add("month_number", o.get("months"));
            p.addProperty("effective_date", from.toString());
            // The period covers whole months less one day: starting on the 15th for one month, it
            // ends on the 14th of the next month.
            p.addProperty("expiration_date", from.plusMonths(o.get("months").getAsInt()).minusDays(1).toString());
            p.add("payment_time", o.get("payment_time"));
            v.getAsJsonArray("payments").add(p);
        });

        s.route("vehicleBind", c -> {
            String phone = str(c.user(), "phone");
            s.estate.community(c.arg("community_id"));
            // Bindings are checked against the same plate pattern as rentals.
            if (!c.arg("number_plate").matches(PLATE)) {
                throw new StubServer.Refused("车牌号格式不正确");
            }
            // Duplicates are judged by phone and plate alone, so the same plate cannot be bound
            // again under another community.
            for (JsonObject b : plates) {
                if (str(b, "phone").equals(phone) && str(b, "number_plate").equals(c.arg("number_plate"))) {
                    throw new StubServer.Refused("该车辆已绑定");
                }
            }
            JsonObject b = new JsonObject();
            b.addProperty("phone", phone);
            b.addProperty("number_plate", c.arg("number_plate"));
            b.addProperty("community_id", c.arg("community_id"));
            plates.add(b);
            return null;
        });
        s.route("vehicleUnBind", c -> {
            String phone = str(c.user(), "phone");
            // removeIf returns false when no binding of that phone and plate existed, which turns
            // into a refusal.
            if (!plates.removeIf(b -> str(b, "phone").equals(phone) && str(b, "number_plate").equals(c.arg("number_plate")))) {
                throw new StubServer.Refused("该车辆未绑定");
            }
            return null;
        });
        s.route("vehicleList", c -> {
            String phone = str(c.user(), "phone");
            JsonArray out = new JsonArray();
            for (JsonObject b : plates) {
                if (!str(b, "phone").equals(phone)) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.add("number_plate", b.get("number_plate"));
                // With an empty number_plate argument the caller's first binding is marked
                // current, since out is empty only while the first row is built; otherwise the row
                // whose plate equals the argument is.
                r.addProperty("is_current", c.arg("number_plate").isEmpty() ? out.size() == 0 : c.arg("number_plate").equals(str(b, "number_plate")));
                JsonArray detail = new JsonArray();
                // Every vehicle of the caller with this plate is shown, in any lot and whatever
                // community the binding names.
                for (JsonObject v : mine(c, cars)) {
                    if (str(v, "number_plate").equals(str(b, "number_plate"))) {
                        JsonObject d = shown(s, lots, v, "vehicle_id", "community_name", "parkinglot_name", "expiration_date");
                        d.addProperty("type", "2");
                        d.addProperty("status", expired(v) ? "2" : "1");
                        d.addProperty("is_expiring_soon", !expired(v) && left(v) <= soon);
                        detail.add(d);
                    }
                }
                r.add("detail", detail);
                out.add(r);
            }
            JsonObject d = new JsonObject();
            d.add("vehicle_list", out);
            return d;
        });
        s.route("homeSearchCommunity", c -> {
            JsonArray near = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonElement e : s.estate.communities) {
                JsonObject m = e.getAsJsonObject();
                // An empty keyword matches every community, because contains("") is true; the city
                // filter applies only when city is given.
                if (!str(m, "community_name").contains(c.arg("keyword")) || !c.arg("city").isEmpty() && !c.arg("city").equals(str(m, "city"))) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.add("id", m.get("id"));
                r.add("name", m.get("community_name"));
                // Distance in km is approximated by scaling the longitude difference by the cosine
                // of latitude and multiplying degrees by 111. A latitude difference of 0.02 gives
                // about 2.2 km, within 3, so that community is near. Without a latitude every
                // match goes to the other list.
                boolean close = !c.arg("latitude").isEmpty() && Math.hypot(m.get("lat").getAsDouble() - Double.parseDouble(c.arg("latitude")),
                        (m.get("lng").getAsDouble() - Double.parseDouble(c.arg("longitude"))) * Math.cos(Math.toRadians(m.get("lat").getAsDouble()))) * 111 <= 3;
                (close ? near : other).add(r);
            }
            JsonObject d = new JsonObject();
            // Near communities go under current, the rest under list.
            d.add("current", near);
            d.add("list", other);
            return d;
        });
    }

    /** The lot named by the call's parkinglot_id, which must lie in its community_id, for a well-formed number_plate. */
    private static JsonObject checked(StubServer.Call c, JsonArray lots) {
        JsonObject lot = Estate.byId(lots, c.arg("parkinglot_id"));
        if (!str(lot, "community_id").equals(c.arg("community_id"))) {
            throw new StubServer.Refused("停车场不属于该小区");
        }
        if (!c.arg("number_plate").matches(PLATE)) {
            throw new StubServer.Refused("车牌号格式不正确");
        }
        return lot;
    }

    /**
     * Works for a vehicle or an order alike, since both keep parkinglot_id.
     */
    private static JsonObject lot(JsonArray lots, JsonObject holder) {
        return Estate.byId(lots, str(holder, "parkinglot_id"));
    }

    /** The user's vehicle of that plate in that lot, added when there is none. */
    private static JsonObject car(StubServer s, List<JsonObject> cars, String phone, String plate, JsonObject lot) {
        // A vehicle is identified by phone, plate and lot together, so the same plate in two lots
        // gives two records.
        for (JsonObject v : cars) {
            if (same(v, phone, plate, lot)) {
                return v;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("vehicle_id", s.newId());
        v.addProperty("phone", phone);
        v.addProperty("number_plate", plate);
        v.add("parkinglot_id", lot.get("id"));
        // Vehicles created here count as passed (audit_status 2) and start with no payments, which
        // makes them expired until onPaid appends one.
        v.addProperty("audit_status", "2");
        v.add("payments", new JsonArray());
        cars.add(v);
        return v;
    }

    private static boolean same(JsonObject v, String phone, String plate, JsonObject lot) {
        return str(v, "phone").equals(phone) && str(v, "number_plate").equals(plate) && str(v, "parkinglot_id").equals(str(lot, "id"));
    }

    /** An unpaid rental order: months (1 to 24) at the lot's monthly fee. */
    private static JsonObject order(StubServer s, StubServer.Call c, JsonObject lot, String plate) {
        // Accepts 1 to 9, 10 to 19 and 20 to 24 written without leading zeros; "0", "07" and "25"
        // are refused.
        if (!c.arg("months").matches("[1-9]|1\\d|2[0-4]")) {
            throw new StubServer.Refused("月租时长须为1至24个月");
        }
        // The total is the lot's fee times the months, formatted by BillRoutes.money; a fee of 300
        // for 3 months gives 900.
        String amount = BillRoutes.money(new BigDecimal(str(lot, "monthly_rent_fee")).multiply(new BigDecimal(c.arg("months"))));
        JsonObject item = new JsonObject();
        item.addProperty("title", plate + " " + str(lot, "name") + " " + c.arg("months") + "个月");
        item.addProperty("bill_amount", amount);
        item.addProperty("charge_amount", amount);
        JsonArray items = new JsonArray();
        items.add(item);
        // Type 2 with subtype 7 is the mark that onPaid and vehicleorderFind look for.
        JsonObject o = BillRoutes.newOrder(s, c.user(), "2", "7", "租赁车费(" + plate + ")", null, items);
        o.addProperty("community_name", str(s.estate.community(str(lot, "community_id")), "community_name"));
        o.addProperty("number_plate", plate);
        o.addProperty("months", c.arg("months"));
        // Stored by order_no so vehicleorderFind can report its status later.
        BillRoutes.orders.put(str(o, "order_no"), o);
        return o;
    }

    /** The caller's vehicles: those of their phone number. */
    private static List<JsonObject> mine(StubServer.Call c, List<JsonObject> cars) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : cars) {
            if (str(v, "phone").equals(str(c.user(), "phone"))) {
                out.add(v);
            }
        }
        return out;
    }

    private static JsonObject own(StubServer.Call c, List<JsonObject> cars, String id) {
        JsonObject v = vehicle(cars, id);
        // Another user's vehicle is refused with the same message as an unknown id.
        if (!str(v, "phone").equals(str(c.user(), "phone"))) {
            throw new StubServer.Refused("车辆不存在");
        }
        return v;
    }

    private static JsonObject vehicle(List<JsonObject> cars, String id) {
        for (JsonObject v : cars) {
            if (str(v, "vehicle_id").equals(id)) {
                return v;
            }
        }
        throw new StubServer.Refused("车辆不存在");
    }

    /** The last day paid for, or "" before the first payment. */
    private static String end(JsonObject v) {
        JsonArray p = v.getAsJsonArray("payments");
        // onPaid appends each period after the previous one, so the last payment holds the latest
        // paid day.
        return p.size() == 0 ? "" : str(p.get(p.size() - 1).getAsJsonObject(), "expiration_date");
    }

    private static boolean expired(JsonObject v) {
        // A rental whose last paid day is today still counts as running.
        return end(v).isEmpty() || LocalDate.parse(end(v)).isBefore(LocalDate.now());
    }

    private static long left(JsonObject v) {
        // Whole days from today to the last paid day: a rental ending five days from now gives 5,
        // one ending today gives 0.
        return expired(v) ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end(v)));
    }

    /** The named fields of a vehicle, with its lot's and community's names and ids. */
    private static JsonObject shown(StubServer s, JsonArray lots, JsonObject v, String... keys) {
        JsonObject lot = lot(lots, v);
        // The extra id and name fields are added to a deep copy, so the stored vehicle record is
        // not changed.
        JsonObject all = v.deepCopy();
        all.add("id", v.get("vehicle_id"));
        all.add("add_id", v.get("vehicle_id"));
        all.addProperty("expiration_date", end(v));
        all.add("parkinglot_name", lot.get("name"));
        all.add("community_id", lot.get("community_id"));
        all.add("community_name", s.estate.community(str(lot, "community_id")).get("community_name"));
        JsonObject out = new JsonObject();
        for (String k : keys) {
            // A requested key the record lacks, such as reason on a rental-only vehicle, comes out
            // as JSON null.
            out.add(k, all.get(k));
        }
        return out;
    }

    /** One page of the rows, newest first, with total_count. */
    private static JsonObject newest(StubServer.Call c, JsonArray rows) {
        List<JsonObject> all = objects(rows);
        // Rows are kept in the order they were added, so reversing them puts the newest first
        // before paging.
        Collections.reverse(all);
        return StubServer.paged(c, all);
    }
}
