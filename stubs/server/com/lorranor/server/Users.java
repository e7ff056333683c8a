/*
 * Part of the backend stand-in: users, login by SMS code, sessions, profiles and avatars, the
 * version record (U1-U12). A merchant (13800000000), a user (13900000000) and an admin
 * (13700000000) are there from the start; a new phone becomes a user at its first login.
 */
package com.lorranor.server;

import com.lorranor.baselibs.network.httpapi.HttpCustomersApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Users {
    /** A user as the server keeps it; the fields are those the app reads. */
    public static class User {
        int userid;
        int usertype;
        String assphone;
        String nickname;
        String note = "";
        String idcard = "";
        String invitationCode;
        String invitationDescribe = "邀请好友注册登录，好友首次测一测后双方各得奖励";
        String lastlogintime = "";
        String sessionId = "";
        String token;
        int grade;
        int conlogindays;
        int cumlogindays;
        int isVip;
        String money = "0.00";
        String pictureaddress;
        transient String invitedBy;

        public int userid() {
            return userid;
        }
    }

    /** The newest app version the server offers (setting backend.version), and where to get it. */
    public String version = System.getProperty("backend.version", "0");

    private final Backend backend;
    private final Map<Integer, User> byId = new ConcurrentHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Random random = new Random();
    /** Where the published package is served. */
    private final String downloadLink;

    Users(Backend backend) {
        this.backend = backend;
        add("13800000000", 0);
        add("13900000000", 1);
        add("13700000000", 2);
        downloadLink = backend.saveFile(new Backend.Part("app.apk", apk()));
        Class<?> api = HttpCustomersApi.class;
        backend.route(api, "getCode", this::getCode);
        backend.route(api, "getlogin", this::loginByCode);
        backend.route(api, "updateUserInfo", this::updateUserInfo);
        backend.route(api, "getUserPortrait", call -> portrait(byId.get(call.intArg(0))));
        backend.route(api, "uploadPortrait", this::uploadPortrait);
        backend.route(api, "getVersion", call -> Backend.ok("查询成功", versionRecord()));
        backend.route(api, "getUserDetail", call -> byId.containsKey(call.intArg(0))
                ? Backend.ok("查询成功", byId.get(call.intArg(0))) : Backend.fail("用户不存在"));
        // The app names the user by id here and may clear its token before the call goes out.
        backend.route(api, "logout", call -> {
            sessions.values().removeIf(id -> id == call.intArg(0));
            return Backend.ok("退出成功", null);
        });
        backend.route(api, "getlogout", call -> {
            sessions.remove(String.valueOf(call.token));
            return Backend.ok("退出成功", null);
        });
        backend.route(api, "deleaccpunt", call -> {
            User user = call.user();
            if (user == null) {
                return Backend.fail("请先登录");
            }
            byId.remove(user.userid);
            sessions.values().removeIf(id -> id == user.userid);
            return Backend.ok("注销成功", null);
        });
        backend.route(api, "register", call -> Backend.fail("请使用验证码登录"));
        backend.route(api, "login", call -> Backend.fail("请使用验证码登录"));
    }

    /** The user with this phone, or null. */
    public User byPhone(String phone) {
        for (User user : byId.values()) {
            if (user.assphone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Whether the user has a session open. */
    public boolean signedIn(int userid) {
        return sessions.containsValue(userid);
    }

    User byId(int userid) {
        return byId.get(userid);
    }

    User bySession(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : byId.get(id);
    }

    private User add(String phone, int usertype) {
        User user = new User();
        user.userid = nextId.getAndIncrement();
        user.usertype = usertype;
        user.assphone = phone;
        user.nickname = "用户" + phone.substring(phone.length() - 4);
        user.invitationCode = String.format(Locale.ROOT, "%06d", 100000 + user.userid);
        byId.put(user.userid, user);
        return user;
    }

    private Object getCode(Backend.Call call) {
        String phone = call.arg(0);
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Backend.fail("手机号码格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        backend.sendCode(phone, code);
        return Backend.ok("验证码已发送", null);
    }

    private Object loginByCode(Backend.Call call) {
        String phone = call.arg(0);
        String code = call.arg(1);
        if (code == null || !code.equals(codes.get(phone))) {
            return Backend.fail("验证码错误");
        }
        codes.remove(phone);
        User user = byPhone(phone);
        if (user == null) {
            user = add(phone, 1);
            user.invitedBy = call.arg(2);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.sessionId = call.arg(3);
        user.cumlogindays++;
        user.lastlogintime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        sessions.put(user.token, user.userid);
        return Backend.ok("登录成功", user);
    }

    private Object updateUserInfo(Backend.Call call) {
        User sent = Backend.GSON.fromJson(call.arg(0), User.class);
        User user = sent == null ? null : byId.get(sent.userid);
        if (user == null || call.user() != user) {
            return Backend.fail("用户信息有误");
        }
        user.nickname = sent.nickname;
        user.note = sent.note;
        return Backend.ok("修改成功", user);
    }

    private Object uploadPortrait(Backend.Call call) {
        Map<String, Backend.Part> parts = call.parts(0);
        Backend.Part id = parts.get("userID");
        Backend.Part picture = parts.get("uploadPic");
        User user = id == null ? null : byId.get(Integer.parseInt(id.text().trim()));
        if (user == null || picture == null) {
            return Backend.fail("上传失败");
        }
        user.pictureaddress = backend.saveFile(picture);
        return portrait(user);
    }

    private Object portrait(User user) {
        if (user == null || user.pictureaddress == null) {
            return Backend.fail("暂无头像");
        }
        Map<String, Object> portrait = new ConcurrentHashMap<>();
        portrait.put("userid", user.userid);
        portrait.put("pictureaddress", user.pictureaddress);
        return Backend.ok("查询成功", portrait);
    }

    /** The published package: a zip, as an APK is, with the app's manifest entry. */
    private static byte[] apk() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.lorranor\"/>".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private Map<String, Object> versionRecord() {
        Map<String, Object> record = new ConcurrentHashMap<>();
        record.put("version", version);
        record.put("downloadLink", downloadLink);
        return record;
    }
}
