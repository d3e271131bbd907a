// Part of the stand-in server (see StubServer): captcha, login, login info and logout.
package com.app.longguan.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("loginSendcaptcha", c -> sendCode(s, c.arg("phone")));
        s.route("loginLogin", c -> {
            String phone = c.arg("phone");
            takeCode(s, phone, c.arg("verify_data"));
            JsonObject user = userByPhone(s, phone);
            if (user == null) {
                user = s.newUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            }
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, user.get("id").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.add("user_info", user);
            return data;
        });
        s.route("loginInfo", StubServer.Call::user);
        s.route("loginLogout", c -> {
            c.user();
            s.tokens.remove(c.token);
            return null;
        });
    }

    /** Texts a random six-digit code to the phone: it lands in the outbox. */
    static Object sendCode(StubServer s, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refused("手机号格式不正确");
        }
        s.outbox.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return null;
    }

    /** Checks and uses up the code last texted to the phone. */
    static void takeCode(StubServer s, String phone, String code) {
        if (code.isEmpty() || !code.equals(s.outbox.get(phone))) {
            throw new StubServer.Refused("验证码错误");
        }
        s.outbox.remove(phone);
    }

    static JsonObject userByPhone(StubServer s, String phone) {
        for (JsonObject u : s.users.values()) {
            if (phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
