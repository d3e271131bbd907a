// Part of the stand-in server (see StubServer): bills computed from the fees in stubs/seed/bill.json, the orders every payment runs through, and the payment history.
package com.app.longguan.stubserver;

import static com.app.longguan.stubserver.StubServer.page;
import static com.app.longguan.stubserver.StubServer.pick;
import static com.app.longguan.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * A bill is one period of a fee (住宅物业费 per month, 采暖费 per season ...) on an asset, priced from
 * the fee rule and the asset's area. Every period after the one paid up to (paid_to) and up to
 * billed_to is outstanding. An order holds its type (the history's fee type: 1 物业费, 2 车位费,
 * 3 采暖费, 4 水费, 5 人像录入费, 6 门禁卡费), subtype, amounts, the items it pays and its status,
 * "0" unpaid until {@link #markPaid} (from tests only: nothing here takes money), then "1"; a
 * refund is an order of transaction_type "2" with status "5".
 */
public final class BillRoutes {
    static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** "asset_id/subtype" → the last period paid. */
    static final Map<String, YearMonth> paidTo = new HashMap<>();
    /** Run with each order when it is paid: routes whose orders buy something hook in here. */
    static final List<Consumer<JsonObject>> onPaid = new ArrayList<>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static JsonArray fees;
    private static YearMonth billedTo;
    private static int prepayMax;

    /** What the app hands to WeChat's SDK (method 1) or Alipay's (method 2) to pay the order. */
    static JsonObject pay(StubServer s, JsonObject o, String method) throws Exception {
        JsonObject d = pick(o, "order_no");
        if ("1".equals(method)) {
            d.addProperty("appid", s.seed("wechat_appid").getAsString());
            d.addProperty("partnerid", s.seed("wechat_mchid").getAsString());
            d.addProperty("prepayid", "wx" + s.newId());
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder q = new StringBuilder();
            for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                q.append(q.length() == 0 ? "" : "&").append(k).append('=').append(str(d, k));
            }
            // The uppercase MD5 covers the sorted fields alone, whereas WeChat Pay's signing
            // appends &key= with the merchant's API key before hashing.
            d.addProperty("sign", md5(q.toString()).toUpperCase());
        } else if ("2".equals(method)) {
            // Unsigned and with plain parameters, whereas Alipay's app payment string carries
            // these inside biz_content with an RSA sign.
            d.addProperty("orderInfo", "app_id=" + s.seed("alipay_appid").getAsString() + "&method=alipay.trade.app.pay&out_trade_no="
                    + str(o, "order_no") + "&total_amount=" + str(o, "payable_amount") + "&subject=" + str(o, "order_name"));
        } else {
            throw new StubServer.Refused("不支持的支付方式");
        }
        o.addProperty("payment_channel", method);
        return d;
    }

    static void register(StubServer s) {
        fees = s.seed("fees").getAsJsonArray();
        billedTo = YearMonth.parse(s.seed("billed_to").getAsString());
        prepayMax = s.seed("prepay_max_months").getAsInt();

        s.route("billList", c -> {
            JsonObject u = c.user();
            String type = c.arg("type");
            JsonArray out = new JsonArray();
            for (JsonObject b : s.estate.mine(u, true)) {
                JsonObject a = s.estate.view(b);
                for (JsonObject f : fees(a)) {
                    List<YearMonth> due = outstanding(a, f);
                    if (due.isEmpty() || !type.isEmpty() && !type.equals(str(f, "type"))) {
                        continue;
                    }
                    JsonObject o = billOrder(s, u, a, f, due);
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"order_no", "order_name", "asset_title", "payable_amount", "subtype"}) {
                        row.add(k, o.get(k));
                    }
                    out.add(row);
                }
            }
            return out;
        });
        s.route("billOrderDetail", c -> {
            JsonObject o = billOf(c);
            JsonObject d = pick(o, "order_no", "order_name", "type", "subtype", "payable_amount", "community_name", "owner_name", "asset_title");
            d.addProperty("bill_amount", str(o, "total_amount"));
            d.addProperty("other_exemption_amount", "0.00");
            d.addProperty("other_exemption_desc", "无");
            Map<String, BigDecimal> extra = new LinkedHashMap<>();
            for (String k : new String[]{"indoor_amount", "indoor_exemption_amount", "share_amount", "share_exemption_amount"}) {
                d.addProperty(k, sum(o.getAsJsonArray("items"), k));
            }
            for (JsonElement l : o.getAsJsonArray("items")) {
                for (JsonElement e : l.getAsJsonObject().getAsJsonArray("extra_charge")) {
                    extra.merge(str(e.getAsJsonObject(), "title"), dec(e.getAsJsonObject(), "amount"), BigDecimal::add);
                }
            }
            JsonArray ex = new JsonArray();
            extra.forEach((t, v) -> ex.add(charge(t, "amount", money(v))));
            d.add("extra_charge", ex);
            return d;
        });
        s.route("billDetail", c -> {
            JsonObject o = billOf(c);
            JsonObject f = fee(str(o, "subtype"));
            JsonObject a = s.estate.asset(str(o, "asset_id"));
            BigDecimal area = "area".equals(str(f, "per")) ? dec(a, "area") : BigDecimal.ZERO;
            BigDecimal share = area.multiply(dec(f, "share_ratio"));
            JsonObject r = new JsonObject();
            r.addProperty("other_exemption_amount", "0.00");
            r.addProperty("house_area", str(a, "area"));
            r.addProperty("price", str(f, "price"));
            r.addProperty("rental_fee_amount", str(o, "total_amount"));
            r.addProperty("indoor_area", money(area.subtract(share)));
            r.addProperty("share_area", money(share));
            r.addProperty("indoor_area_price", str(f, "price"));
            r.addProperty("share_area_price", str(f, "price"));
            r.addProperty("indoor_vacancy_discount", str(f, "discount"));
            r.addProperty("share_vacancy_discount", str(f, "discount"));
            JsonArray rules = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("extra_charge")) {
                rules.add(charge(str(e.getAsJsonObject(), "title"), "rules", str(e.getAsJsonObject(), "amount") + "元/期"));
            }
            r.add("extra_charge", rules);
            JsonObject d = pick(o, "order_no", "type", "subtype", "payable_amount");
            d.add("rules", r);
            d.add("bill_detail", o.get("items"));
            return d;
        });
        s.route("newAssetList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : s.estate.mine(c.user(), true)) {
                JsonObject a = s.estate.view(b);
                for (JsonObject f : fees(a)) {
                    if (f.get("step").getAsInt() != 1) {
                        continue;
                    }
                    JsonObject e = pick(a, "community_id", "community_name", "asset_id", "asset_title");
                    e.addProperty("asset_type", str(f, "subtype"));
                    e.addProperty("subtype", str(f, "subtype"));
                    e.addProperty("fee_end", paid(a, f).toString());
                    e.addProperty("can_payment", "1");
                    e.addProperty("reason", "");
                    int min = Math.max(1, outstanding(a, f).size());
                    e.addProperty("minimum_limit", String.valueOf(min));
                    e.addProperty("maximun_limit", String.valueOf(Math.max(min, prepayMax)));
                    list.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return d;
        });
        s.route("paymentcalculateamount", c -> {
            JsonObject o = prepay(s, c);
            return pick(o, "total_amount", "exemption_amount", "payable_amount", "order_name");
        });
        s.route("paymentcreate", c -> {
            JsonObject o = prepay(s, c);
            orders.put(str(o, "order_no"), o);
            return pick(o, "order_no");
        });
        s.route("createOrder", c -> {
            JsonObject o = mine(c, c.arg("order_no"));
            if ("1".equals(str(o, "status"))) {
                throw new StubServer.Refused("订单已支付");
            }
            if (o.has("periods") && !YearMonth.parse(o.getAsJsonArray("periods").get(0).getAsString())
                    .isAfter(paid(o, fee(str(o, "subtype"))))) {
                throw new StubServer.Refused("账单已缴清");
            }
            return pay(s, o, c.arg("payment_method"));
        });
        s.route("orderFind", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("is_completed", "1".equals(str(mine(c, c.arg("order_no")), "status")));
            return d;
        });
        s.route("orderList", c -> {
            JsonObject u = c.user();
            String type = c.arg("type");
            String time = c.arg("time");
            List<JsonObject> hit = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (o.get("user_id").equals(u.get("id")) && !"0".equals(str(o, "status"))
                        && (type.isEmpty() || type.equals(str(o, "type"))) && str(o, "payment_time").startsWith(time)) {
                    hit.add(o);
                }
            }
            hit.sort((x, y) -> str(y, "payment_time").compareTo(str(x, "payment_time")));
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonObject o : page(c, hit)) {
                months.computeIfAbsent(str(o, "payment_time").substring(0, 7), m -> new JsonArray()).add(pick(o, "order_no", "order_name",
                        "community_name", "payable_amount", "payment_time", "transaction_type", "status", "subtype", "is_refund"));
            }
            JsonArray list = new JsonArray();
            months.forEach((m, l) -> {
                JsonObject g = new JsonObject();
                g.addProperty("month", m);
                g.add("order_list", l);
                list.add(g);
            });
            JsonObject d = new JsonObject();
            d.addProperty("total_count", String.valueOf(hit.size()));
            d.add("list", list);
            return d;
        });
        s.route("orderDetail", c -> mine(c, c.arg("order_no")));
    }

    /** A new unpaid order of the user's, for the asset (a view from Estate, or null): each item has a title, bill_amount (gross) and charge_amount (due). */
    static JsonObject newOrder(StubServer s, JsonObject user, String type, String subtype, String name, JsonObject asset, JsonArray items) {
        JsonObject o = asset == null ? new JsonObject() : pick(asset, "asset_id", "asset_title", "community_name", "owner_name");
        o.addProperty("order_no", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + s.newId());
        o.add("user_id", user.get("id"));
        o.addProperty("type", type);
        o.addProperty("subtype", subtype);
        o.addProperty("order_name", name);
        o.addProperty("total_amount", sum(items, "bill_amount"));
        o.addProperty("payable_amount", sum(items, "charge_amount"));
        o.addProperty("exemption_amount", money(new BigDecimal(str(o, "total_amount")).subtract(new BigDecimal(str(o, "payable_amount")))));
        o.add("items", items);
        o.addProperty("status", "0");
        o.addProperty("transaction_type", "1");
        o.addProperty("is_refund", false);
        o.addProperty("created_at", LocalDateTime.now().format(TIME));
        o.addProperty("payee_name", (o.has("community_name") ? str(o, "community_name") : "") + "物业服务中心");
        o.addProperty("payment_method", "1");
        return o;
    }

    /** Marks an order paid, as the payment provider's notice would: for tests only, nothing the app calls pays. */
    public static void markPaid(StubServer s, String orderNo) {
        synchronized (s) {
            JsonObject o = orders.get(orderNo);
            o.addProperty("status", "1");
            o.addProperty("payment_time", LocalDateTime.now().format(TIME));
            if (!o.has("payment_channel")) {
                o.addProperty("payment_channel", "1");
            }
            if (o.has("periods")) {
                JsonArray p = o.getAsJsonArray("periods");
                YearMonth last = YearMonth.parse(p.get(p.size() - 1).getAsString());
                paidTo.merge(str(o, "asset_id") + "/" + str(o, "subtype"), last, (x, y) -> x.isAfter(y) ? x : y);
            }
            onPaid.forEach(h -> h.accept(o));
        }
    }

    /** The property office refunds a paid order in full: for tests only. */
    public static String refund(StubServer s, String orderNo) {
        synchronized (s) {
            JsonObject o = orders.get(orderNo);
            JsonObject r = o.deepCopy();
            String now = LocalDateTime.now().format(TIME);
            r.addProperty("order_no", "R" + orderNo);
            r.addProperty("origin_order_no", orderNo);
            r.addProperty("transaction_type", "2");
            r.addProperty("status", "5");
            r.addProperty("created_at", now);
            r.addProperty("refund_time", now);
            r.addProperty("payment_time", now);
            orders.put(str(r, "order_no"), r);
            o.addProperty("is_refund", true);
            o.addProperty("refund_order_no", str(r, "order_no"));
            return str(r, "order_no");
        }
    }

    /** The order the app can pay for the outstanding periods: the open one if it covers them, else a new one. */
    private static JsonObject billOrder(StubServer s, JsonObject u, JsonObject a, JsonObject f, List<YearMonth> periods) {
        JsonObject n = order(s, u, a, f, periods);
        for (JsonObject o : orders.values()) {
            if ("0".equals(str(o, "status")) && o.get("user_id").equals(u.get("id")) && str(o, "asset_id").equals(str(a, "asset_id"))
                    && str(o, "subtype").equals(str(f, "subtype")) && n.get("periods").equals(o.get("periods"))) {
                return o;
            }
        }
        orders.put(str(n, "order_no"), n);
        return n;
    }

    private static JsonObject order(StubServer s, JsonObject u, JsonObject a, JsonObject f, List<YearMonth> periods) {
        JsonArray items = new JsonArray();
        JsonArray ps = new JsonArray();
        for (YearMonth p : periods) {
            items.add(line(a, f, p));
            ps.add(p.toString());
        }
        String span = periods.get(0) + (periods.size() > 1 ? "至" + periods.get(periods.size() - 1) : "");
        JsonObject o = newOrder(s, u, str(f, "type"), str(f, "subtype"), str(f, "name") + "(" + span + ")", a, items);
        o.add("periods", ps);
        return o;
    }

    /** One period's bill: the base (area × price, or the price) split into indoor and shared parts, their vacancy exemptions and the extra charges. */
    private static JsonObject line(JsonObject a, JsonObject f, YearMonth p) {
        BigDecimal base = "area".equals(str(f, "per")) ? dec(a, "area").multiply(dec(f, "price")) : dec(f, "price");
        BigDecimal share = base.multiply(dec(f, "share_ratio"));
        BigDecimal indoor = base.subtract(share);
        BigDecimal off = base.multiply(dec(f, "discount"));
        BigDecimal bill = base;
        for (JsonElement e : f.getAsJsonArray("extra_charge")) {
            bill = bill.add(dec(e.getAsJsonObject(), "amount"));
        }
        JsonObject l = new JsonObject();
        l.addProperty("title", p + " " + str(f, "name"));
        l.addProperty("bill_amount", money(bill));
        l.addProperty("indoor_amount", money(indoor));
        l.addProperty("indoor_exemption_amount", money(indoor.multiply(dec(f, "discount"))));
        l.addProperty("share_amount", money(share));
        l.addProperty("share_exemption_amount", money(share.multiply(dec(f, "discount"))));
        l.addProperty("charge_amount", money(bill.subtract(off)));
        l.add("extra_charge", f.get("extra_charge").deepCopy());
        return l;
    }

    /** The prepayment order of paymentcalculateamount/paymentcreate: the next months after the asset's paid_to. */
    private static JsonObject prepay(StubServer s, StubServer.Call c) {
        JsonObject u = c.user();
        for (JsonObject b : s.estate.mine(u, true)) {
            JsonObject a = s.estate.view(b);
            for (JsonObject f : fees(a)) {
                if (str(a, "asset_id").equals(c.arg("asset_id")) && str(f, "subtype").equals(c.arg("subtype")) && f.get("step").getAsInt() == 1) {
                    int min = Math.max(1, outstanding(a, f).size());
                    int months = c.arg("months").matches("\\d{1,3}") ? Integer.parseInt(c.arg("months")) : 0;
                    if (months < min || months > Math.max(min, prepayMax)) {
                        throw new StubServer.Refused("缴费月数须为" + min + "至" + Math.max(min, prepayMax) + "个月");
                    }
                    List<YearMonth> ps = new ArrayList<>();
                    for (YearMonth m = paid(a, f).plusMonths(1); ps.size() < months; m = m.plusMonths(1)) {
                        ps.add(m);
                    }
                    return order(s, u, a, f, ps);
                }
            }
        }
        throw new StubServer.Refused("无可缴费的房屋");
    }

    private static List<JsonObject> fees(JsonObject asset) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : fees) {
            if (str(e.getAsJsonObject(), "item_type_id").equals(str(asset, "item_type_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject fee(String subtype) {
        for (JsonElement e : fees) {
            if (str(e.getAsJsonObject(), "subtype").equals(subtype)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("账单不存在");
    }

    private static YearMonth paid(JsonObject a, JsonObject f) {
        return paidTo.getOrDefault(str(a, "asset_id") + "/" + str(f, "subtype"), YearMonth.parse(str(f, "paid_to")));
    }

    private static List<YearMonth> outstanding(JsonObject a, JsonObject f) {
        List<YearMonth> due = new ArrayList<>();
        int step = f.get("step").getAsInt();
        for (YearMonth m = paid(a, f).plusMonths(step); !m.isAfter(billedTo); m = m.plusMonths(step)) {
            due.add(m);
        }
        return due;
    }

    private static JsonObject mine(StubServer.Call c, String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null || !o.get("user_id").equals(c.user().get("id"))) {
            throw new StubServer.Refused("订单不存在");
        }
        return o;
    }

    private static JsonObject billOf(StubServer.Call c) {
        JsonObject o = mine(c, c.arg("order_id"));
        if (!o.has("periods")) {
            throw new StubServer.Refused("账单不存在");
        }
        return o;
    }

    private static JsonObject charge(String title, String key, String value) {
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.addProperty(key, value);
        return e;
    }

    private static BigDecimal dec(JsonObject o, String k) {
        return new BigDecimal(str(o, k));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String sum(JsonArray items, String k) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonElement e : items) {
            t = t.add(dec(e.getAsJsonObject(), k));
        }
        return money(t);
    }

    private static String md5(String text) throws Exception {
        byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, h));
    }
}
