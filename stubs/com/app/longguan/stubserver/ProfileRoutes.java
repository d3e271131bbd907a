// Part of the stand-in server (see StubServer): the profile, file uploads, real name, phone change, versions and sign-up.
package com.app.longguan.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Uploads take the cloud storage's form: a multipart POST to /upload with token, key and file,
 * answered {"hash","key"}; the bytes are served back at GET /files/&lt;key&gt;. savefile turns an
 * uploaded key into a file record whose id updateinfo takes as the avatar.
 */
final class ProfileRoutes {
    /** key → [content type, bytes]; upload tokens given out; file records by id. */
    private static final Map<String, Object[]> FILES = new HashMap<>();
    private static final Set<String> UPLOAD_TOKENS = new HashSet<>();
    private static final Map<String, JsonObject> RECORDS = new HashMap<>();

    static void register(StubServer s) {
        Set<String> checked = new HashSet<>();
        s.route("getuploadtoken", c -> {
            c.user();
            String policy = "{\"scope\":\"property\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "stub:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            UPLOAD_TOKENS.add(token);
            JsonObject d = new JsonObject();
            d.addProperty("token", token);
            return d;
        });
        s.route("savefile", c -> {
            c.user();
            Object[] f = FILES.get(c.arg("key"));
            if (f == null) {
                throw new StubServer.Refused("文件不存在");
            }
            JsonObject r = c.body.deepCopy();
            r.addProperty("file_id", Integer.parseInt(s.newId()));
            r.addProperty("url", s.fileUrl(c.arg("key")));
            RECORDS.put(r.get("file_id").getAsString(), r);
            return r;
        });
        s.route("getFileInfo", c -> record(c.arg("id")));
        s.route("updateinfo", c -> {
            JsonObject u = c.user();
            if (c.body.has("username")) {
                u.addProperty("username", c.arg("username").trim());
            }
            if (c.body.has("sex")) {
                u.addProperty("sex", c.arg("sex"));
            }
            if (c.body.has("avatar")) {
                u.add("avatar", record(c.arg("avatar")).get("url"));
            }
            return null;
        });
        s.route("userVerify", c -> {
            JsonObject u = c.user();
            if (c.arg("real_name").trim().isEmpty() || !idNumber(c.arg("identity_no"))) {
                throw new StubServer.Refused("姓名或身份证号不正确");
            }
            u.addProperty("real_name", c.arg("real_name").trim());
            u.addProperty("identity_no", c.arg("identity_no").toUpperCase());
            u.addProperty("is_verified", "1");
            return null;
        });
        s.route("sendcaptcha", c -> LoginRoutes.sendCode(s, c.user().get("phone").getAsString()));
        s.route("checkcaptcha", c -> {
            JsonObject u = c.user();
            LoginRoutes.takeCode(s, u.get("phone").getAsString(), c.arg("code"));
            checked.add(u.get("id").getAsString());
            return null;
        });
        s.route("sendCaptchaUpdatePhone", c -> {
            c.user();
            return LoginRoutes.sendCode(s, free(s, c.arg("phone")));
        });
        s.route("updatephone", c -> {
            JsonObject u = c.user();
            if (!checked.contains(u.get("id").getAsString())) {
                throw new StubServer.Refused("请先验证原手机号");
            }
            LoginRoutes.takeCode(s, free(s, c.arg("phone")), c.arg("code"));
            checked.remove(u.get("id").getAsString());
            u.addProperty("phone", c.arg("phone"));
            return null;
        });
        JsonObject versions = s.seed("versions").getAsJsonObject();
        s.route("versionlatest", c -> {
            JsonObject d = new JsonObject();
            d.add("detail", versions.get(c.arg("platform")));
            return d;
        });
        s.route("registerSendcaptcha", c -> LoginRoutes.sendCode(s, free(s, c.arg("phone"))));
        s.route("registerRegister", c -> {
            LoginRoutes.takeCode(s, free(s, c.arg("phone")), c.arg("code"));
            s.newUser(c.arg("phone"), "用户" + c.arg("phone").substring(7));
            return null;
        });
    }

    static JsonObject record(String id) {
        JsonObject r = RECORDS.get(id);
        if (r == null) {
            throw new StubServer.Refused("文件不存在");
        }
        return r;
    }

    /** The phone, refused when another account already has it. */
    private static String free(StubServer s, String phone) {
        if (LoginRoutes.userByPhone(s, phone) != null) {
            throw new StubServer.Refused("该手机号已被注册");
        }
        return phone;
    }

    /** An 18-character resident ID number whose last character is the ISO 7064 check of the rest. */
    static boolean idNumber(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    /** POST /upload: the multipart form of token, key and file. */
    static void upload(StubServer s, HttpExchange ex) throws IOException {
        byte[] in = StubServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(in, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String fileType = "application/octet-stream";
        for (String part : text.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int at = part.indexOf("name=\"");
            if (head < 0 || at < 0) {
                continue;
            }
            String name = part.substring(at + 6, part.indexOf('"', at + 6));
            String value = part.substring(head + 4, part.length() - 2);
            fields.put(name, value);
            int ct = part.toLowerCase().indexOf("content-type:");
            if (name.equals("file") && ct >= 0 && ct < head) {
                fileType = part.substring(ct + 13, part.indexOf("\r\n", ct)).trim();
            }
        }
        JsonObject out = new JsonObject();
        int status = 200;
        synchronized (s) {
            if (!UPLOAD_TOKENS.contains(fields.get("token"))) {
                status = 401;
                out.addProperty("error", "bad token");
            } else if (!fields.containsKey("file")) {
                status = 400;
                out.addProperty("error", "file is empty");
            } else {
                byte[] data = fields.get("file").getBytes(StandardCharsets.ISO_8859_1);
                String hash;
                try {
                    hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
                } catch (Exception e) {
                    throw new IOException(e);
                }
                String key = fields.containsKey("key") ? new String(fields.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : hash;
                FILES.put(key, new Object[]{fileType, data});
                out.addProperty("hash", hash);
                out.addProperty("key", key);
            }
        }
        send(ex, status, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /files/&lt;key&gt;: an uploaded file's bytes, else the seed's art of that path. */
    static void download(StubServer s, HttpExchange ex) throws IOException {
        Object[] f;
        String key = ex.getRequestURI().getPath().substring("/files/".length());
        synchronized (s) {
            f = FILES.get(key);
        }
        File art = new File(s.dir, "files/" + key);
        if (f == null && art.isFile()) {
            f = new Object[]{key.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(art.toPath())};
        }
        if (f == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, (String) f[0], (byte[]) f[1]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
