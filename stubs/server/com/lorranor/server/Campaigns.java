/*
 * Part of the backend stand-in: campaigns and shop promotions (store activities, S19, S31, S32, S37,
 * S38; a shop's new promotion waits for approval before it is listed) and the daily check-in of a
 * campaign type (S54-S57, S60, O3): one punch a day with the user's Taobao order number, the days
 * counted, a missed day losing the place, the stages reached, a stage's share text and picture,
 * the screenshot sent for it and its review, and the check-in records.
 */
package com.lorranor.server;

import com.lorranor.baselibs.network.httpapi.HttpCustomersOrderApi;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Campaigns {
    /** A user's check-in in a campaign type. */
    static class CheckIn {
        int punchDays;
        String lastPunch;
        String orderNumber;
        /** By stage (dbCardRuleId): the screenshot sent and its review, 0 waiting, 1 passed, 2 refused. */
        final Map<Integer, String> screenshots = new ConcurrentHashMap<>();
        final Map<Integer, Integer> reviews = new ConcurrentHashMap<>();
        final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();
    }

    /** The check-in stages: id, days to reach, reward in yuan. */
    private static final int[][] STAGES = {{1, 3, 5}, {2, 7, 10}, {3, 15, 30}};
    private static final String RULES = "<p>1. 每天签到一次，须填写您在淘宝购买的订单号。</p>"
            + "<p>2. 中断一天即失去本次活动资格。</p><p>3. 达到阶段天数后，分享朋友圈集赞并上传截图领取奖励。</p>";

    /** The store activities, as the app's rows; public so a test can see what a shop publishes. */
    public final List<Map<String, Object>> activities = new CopyOnWriteArrayList<>();
    private final Map<String, CheckIn> checkIns = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Backend backend;

    Campaigns(Backend backend) {
        this.backend = backend;
        add(2, 0, "连续签到领现金", "每天签到，坚持越久奖励越多。", "2026-12-01", "2027-01-31", "线上活动");
        add(1, 1, "洗车五折周", "本周到店洗车一律五折。", "2026-12-14", "2026-12-20", "思明区环岛东路1号");
        Class<?> api = HttpShopApi.class;
        backend.route(api, "getAllAd", call -> {
            List<Map<String, Object>> approved = new ArrayList<>();
            for (Map<String, Object> activity : activities) {
                if ("1".equals(activity.get("approvalStatus"))) {
                    approved.add(activity);
                }
            }
            return Backend.ok("查询成功", Backend.page(approved, call.intArg(0), call.intArg(1)));
        });
        // A shop's own promotions: listed, added (waiting for approval) and deleted.
        backend.route(api, "getShopActivityList", call -> {
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> activity : activities) {
                if (activity.get("storeid").equals(call.intArg(0))) {
                    own.add(0, activity);
                }
            }
            return Backend.ok("查询成功", Backend.page(own, call.intArg(2), call.intArg(3)));
        });
        backend.route(api, "uploadShopActivity", call -> {
            Backend.Part info = call.parts(0).get("storeActivities");
            Backend.Part picture = call.parts(0).get("uploadPic");
            if (info == null || picture == null || picture.data.length == 0) {
                return Backend.fail("请上传活动图片");
            }
            Map<?, ?> sent = Backend.GSON.fromJson(info.text(), Map.class);
            Map<String, Object> activity = add(1, Integer.parseInt(String.valueOf(sent.get("storeid"))), (String) sent.get("eventTitle"),
                    (String) sent.get("eventDetails"), (String) sent.get("startingTime"), (String) sent.get("stopTime"),
                    (String) sent.get("activityAddress"));
            activity.put("pictureList", Collections.singletonList(backend.saveFile(picture)));
            activity.put("approvalStatus", "0");
            return Backend.ok("活动已提交,请等待审核", null);
        });
        backend.route(api, "getDeleActivity", call -> activities.removeIf(activity -> activity.get("eventId").equals(call.arg(0)))
                ? Backend.ok("删除成功", null) : Backend.fail("活动不存在"));
        backend.route(api, "getActivityDetail", call -> {
            for (Map<String, Object> activity : activities) {
                if (activity.get("eventId").equals(call.arg(0))) {
                    return Backend.ok("查询成功", activity);
                }
            }
            return Backend.fail("活动不存在");
        });
        backend.route(api, "get_qiandao_detail", call -> Backend.ok("查询成功", detail(call.intArg(0), call.intArg(1))));
        backend.route(api, "get_qiandao_Rule", call -> Backend.ok("查询成功", RULES));
        backend.route(api, "get_qiandao", this::punch);
        backend.route(api, "getWenAnDetail", call -> {
            CheckIn checkIn = checkIn(call.intArg(0), call.intArg(2));
            int stage = call.intArg(1);
            Map<String, Object> bean = new HashMap<>();
            bean.put("goodText", "我在汽车服务连续签到" + days(stage) + "天，快来帮我点赞！");
            bean.put("goodImg", backend.saveFile(new Backend.Part("share" + stage + ".png", Backend.PIXEL)));
            bean.put("exampleUrl", backend.saveFile(new Backend.Part("example" + stage + ".png", Backend.PIXEL)));
            bean.put("screenshot", checkIn.screenshots.getOrDefault(stage, ""));
            bean.put("status", checkIn.reviews.getOrDefault(stage, 3));
            bean.put("remark", checkIn.reviews.getOrDefault(stage, 3) == 2 ? "截图不清晰" : "");
            return Backend.ok("查询成功", bean);
        });
        backend.route(api, "up_qiandao_img", call -> {
            CheckIn checkIn = checkIn(call.intArg(0), call.intArg(2));
            Backend.Part screenshot = call.parts(4).get("screenshot");
            if (days(call.intArg(1)) > checkIn.punchDays) {
                return Backend.fail("未达到该阶段签到天数");
            }
            if (screenshot == null || screenshot.fileName == null || screenshot.data.length == 0) {
                return Backend.fail("请上传截图");
            }
            checkIn.screenshots.put(call.intArg(1), backend.saveFile(screenshot));
            checkIn.reviews.put(call.intArg(1), 0);
            return Backend.ok("提交成功,请等待审核", null);
        });
        backend.route(HttpCustomersOrderApi.class, "getQiandaoRecList", call -> Backend.ok("查询成功",
                Backend.page(checkIn(call.intArg(0), call.intArg(2)).records, call.intArg(1), call.intArg(3))));
    }

    public Map<String, Object> add(int activityTypeId, int storeid, String title, String details, String start, String stop,
                                    String address) {
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("eventId", String.valueOf(nextId.getAndIncrement()));
        activity.put("activityTypeId", String.valueOf(activityTypeId));
        activity.put("storeid", storeid);
        activity.put("eventTitle", title);
        activity.put("eventDetails", details);
        activity.put("startingTime", start);
        activity.put("stopTime", stop);
        activity.put("activityAddress", address);
        activity.put("approvalStatus", "1");
        activity.put("groundsRefusal", "");
        activity.put("pictureList", Collections.singletonList(
                backend.saveFile(new Backend.Part("event" + activities.size() + ".png", Backend.PIXEL))));
        activities.add(activity);
        return activity;
    }

    private CheckIn checkIn(int userId, int activityTypeId) {
        return checkIns.computeIfAbsent(userId + "/" + activityTypeId, key -> new CheckIn());
    }

    private static int days(int stage) {
        for (int[] rule : STAGES) {
            if (rule[0] == stage) {
                return rule[1];
            }
        }
        return Integer.MAX_VALUE;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** 1 punched today, 2 a day missed since the last punch, else 0. */
    private static int punchStatus(CheckIn checkIn) {
        long now = System.currentTimeMillis();
        if (checkIn.lastPunch == null) {
            return 0;
        }
        if (checkIn.lastPunch.equals(day(now))) {
            return 1;
        }
        return checkIn.lastPunch.equals(day(now - 86400000L)) ? 0 : 2;
    }

    private Map<String, Object> detail(int userId, int activityTypeId) {
        CheckIn checkIn = checkIn(userId, activityTypeId);
        Map<String, Object> bean = new HashMap<>();
        bean.put("punchDays", checkIn.punchDays);
        bean.put("punchStatus", punchStatus(checkIn));
        bean.put("todayDate", day(System.currentTimeMillis()));
        bean.put("orderNumber", checkIn.orderNumber);
        bean.put("orderNumberStatus", checkIn.orderNumber == null ? 0 : 1);
        bean.put("punchActivityDesc", RULES);
        List<Map<String, Object>> stages = new ArrayList<>();
        boolean current = false;
        for (int[] rule : STAGES) {
            Map<String, Object> stage = new HashMap<>();
            stage.put("dbCardRuleId", rule[0]);
            stage.put("accuDays", rule[1]);
            stage.put("grantMoney", rule[2]);
            stage.put("accuPraises", 20);
            stage.put("remark", "连续签到" + rule[1] + "天");
            stage.put("text", "签到满" + rule[1] + "天，朋友圈集满20个赞可领" + rule[2] + "元");
            // 0 in review, 1 passed, 2 refused, 3 the stage being worked on, 4 reached, 5 not begun
            Integer review = checkIn.reviews.get(rule[0]);
            int status = review != null ? review : checkIn.punchDays >= rule[1] ? 4 : current ? 5 : 3;
            current |= status == 3;
            stage.put("checkStatus", status);
            stages.add(stage);
        }
        bean.put("punchStage", stages);
        return bean;
    }

    private Object punch(Backend.Call call) {
        CheckIn checkIn = checkIn(call.intArg(0), call.intArg(2));
        String orderNumber = call.arg(1) == null ? "" : call.arg(1).trim();
        if (orderNumber.isEmpty()) {
            return Backend.fail("请输入淘宝订单号");
        }
        if (checkIn.orderNumber != null && !checkIn.orderNumber.equals(orderNumber)) {
            return Backend.fail("订单号与首次签到的不一致");
        }
        int status = punchStatus(checkIn);
        if (status == 1) {
            return Backend.fail("今天已经签到过了,明天再来吧");
        }
        if (status == 2) {
            return Backend.fail("您已中断签到,失去本次活动资格");
        }
        checkIn.orderNumber = orderNumber;
        checkIn.punchDays++;
        checkIn.lastPunch = day(System.currentTimeMillis());
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("markTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        record.put("name", "第" + checkIn.punchDays + "天签到");
        record.put("source", "android".equals(call.arg(3)) ? "安卓客户端" : call.arg(3));
        checkIn.records.add(0, record);
        return Backend.ok("签到成功,已连续签到" + checkIn.punchDays + "天", null);
    }

    /** Lets a test move the user's last punches back by some days, as if time had passed. */
    public void daysPass(int userId, int days) {
        checkIns.forEach((key, checkIn) -> {
            if (key.startsWith(userId + "/") && checkIn.lastPunch != null) {
                checkIn.lastPunch = day(System.currentTimeMillis() - days * 86400000L);
            }
        });
    }
}
