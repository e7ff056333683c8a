/*
 * Part of the backend stand-in: the users' cars (one selected car per user), a small car catalogue
 * to pick a model from (letter, brand, series, model), the home screen's banners, and the cars'
 * tyre tests (C4, C13).
 */
package com.lorranor.server;

import com.lorranor.baselibs.network.httpapi.HttpCustomersCarApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Cars {
    /** A car as the server keeps it: the app's UserCar, and the plate split as CarDetailBean has it. */
    static class Car {
        int garageid;
        int userid;
        String model;
        long vechiclesid;
        String enginenum;
        String vehicleinum;
        String caraddress;
        String carnum;
        int carrentcount;
        int carstate;
        int insurancetype;
        double frontTyrePressure;
        double backTyrePressure;
        String vehicleNumber;
        String vehicleAddress;
    }

    /** A model of the catalogue, as the app's CarModel. */
    static class Model {
        final long vechiclesid;
        final String firstLatter;
        final String brand;
        final String series;
        final String model;
        final String engine;
        final String displacement;

        Model(long vechiclesid, String firstLatter, String brand, String series, String model, String engine,
              String displacement) {
            this.vechiclesid = vechiclesid;
            this.firstLatter = firstLatter;
            this.brand = brand;
            this.series = series;
            this.model = model;
            this.engine = engine;
            this.displacement = displacement;
        }
    }

    static final List<Model> CATALOGUE = new ArrayList<>();

    static {
        CATALOGUE.add(new Model(1001, "A", "奥迪", "A4L", "2020款 40 TFSI 时尚动感型", "EA888", "2.0T"));
        CATALOGUE.add(new Model(1002, "A", "奥迪", "Q5L", "2021款 40 TFSI 荣享进取型", "EA888", "2.0T"));
        CATALOGUE.add(new Model(1003, "B", "宝马", "3系", "2020款 320Li M运动套装", "B48", "2.0T"));
        CATALOGUE.add(new Model(1004, "B", "本田", "雅阁", "2021款 260TURBO 精英版", "L15B", "1.5T"));
        CATALOGUE.add(new Model(1005, "B", "比亚迪", "汉", "2020款 EV 超长续航版豪华型", "电动", "-"));
        CATALOGUE.add(new Model(1006, "D", "大众", "朗逸", "2021款 1.5L 自动舒适版", "EA211", "1.5L"));
        CATALOGUE.add(new Model(1007, "D", "大众", "帕萨特", "2020款 330TSI 精英版", "EA888", "2.0T"));
        CATALOGUE.add(new Model(1008, "F", "丰田", "卡罗拉", "2021款 1.2T S-CVT 精英版", "9NR", "1.2T"));
        CATALOGUE.add(new Model(1009, "F", "丰田", "卡罗拉", "2021款 双擎 1.8L 精英版", "8ZR", "1.8L"));
        CATALOGUE.add(new Model(1010, "J", "吉利", "帝豪", "2021款 1.5L CVT 豪华型", "JLγ", "1.5L"));
    }

    private final Map<Integer, Car> cars = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final List<Map<String, Object>> banners = new ArrayList<>();
    /** The tyre tests, oldest first. */
    private final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();

    Cars(Backend backend) {
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> banner = new ConcurrentHashMap<>();
            banner.put("slideshowId", i);
            banner.put("slideshowImg", backend.saveFile(new Backend.Part("banner" + i + ".png", Backend.PIXEL)));
            banner.put("activityTypeId", 2);
            banner.put("creationtime", "2026-12-01 10:00:00");
            banners.add(banner);
        }
        Class<?> api = HttpCustomersCarApi.class;
        backend.route(api, "addCar", call -> save(call, Backend.GSON.fromJson(call.arg(0), Car.class)));
        backend.route(api, "getCarByUserId", call -> Backend.ok("查询成功", listOf(call.intArg(0))));
        backend.route(api, "setSelectCar", call -> select(call.intArg(0)));
        backend.route(api, "getCarInfo", call -> cars.containsKey(call.intArg(0))
                ? Backend.ok("查询成功", cars.get(call.intArg(0))) : Backend.fail("车辆不存在"));
        backend.route(api, "deleteCarById", this::delete);
        backend.route(api, "getCarBrandByLetter", call -> Backend.ok("查询成功", distinct(call.arg(0), null, null, 1)));
        backend.route(api, "getCarSeriesByBrand", call -> Backend.ok("查询成功", distinct(null, call.arg(0), null, 2)));
        backend.route(api, "getCarModelName", call -> Backend.ok("查询成功", distinct(null, null, call.arg(0), 3)));
        backend.route(api, "getCarInfoBySeries", call -> {
            List<Model> found = new ArrayList<>();
            for (Model model : CATALOGUE) {
                if (model.model.equals(call.arg(0))) {
                    found.add(model);
                }
            }
            return Backend.ok("查询成功", found);
        });
        backend.route(api, "getBanner", call -> Backend.ok("查询成功", banners));
        backend.route(api, "putTaiya", this::testOnce);
        backend.route(api, "getListInfoByGarageID", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : records) {
                if (record.get("garageId").equals(call.intArg(0))) {
                    rows.add(0, record);
                }
            }
            if (rows.isEmpty()) {
                return Backend.fail("查询失败,该车辆还未进行测一测!");
            }
            return Backend.ok("查询成功", Backend.page(rows, call.intArg(1), call.intArg(2)));
        });
    }

    /**
     * Keeps a tyre test of a car and answers its tyre status: 2 when a wheel is at or beyond
     * 1.8 or 3.2 bar, 1 when one is within 0.2 bar of them, else 0.
     */
    private Object testOnce(Backend.Call call) {
        Backend.Part part = call.parts(0).get("testRecord");
        Map<?, ?> sent = part == null ? null : Backend.GSON.fromJson(part.text(), Map.class);
        if (sent == null || !cars.containsKey(((Number) sent.get("garageId")).intValue())) {
            return Backend.fail("车辆不存在");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("garageId", ((Number) sent.get("garageId")).intValue());
        record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        int status = 0;
        for (String wheel : new String[]{"leftFrontTyre", "rightFrontTyre", "leftBackTyre", "rightBackTyre"}) {
            double pressure = Double.parseDouble(String.valueOf(sent.get(wheel)));
            record.put(wheel, pressure);
            status = Math.max(status, pressure <= 1.8 || pressure >= 3.2 ? 2 : pressure <= 2.0 || pressure >= 3.0 ? 1 : 0);
        }
        records.add(record);
        Map<String, Object> result = new HashMap<>();
        result.put("tyreStatus", status);
        String[] advice = {"胎压正常,请放心驾驶", "胎压接近临界值,请留意轮胎", "胎压异常,请尽快检查轮胎"};
        return Backend.ok(advice[status], result);
    }

    /** The car, when it exists. */
    Car car(int garageid) {
        return cars.get(garageid);
    }

    private Object save(Backend.Call call, Car sent) {
        Users.User user = call.user();
        if (sent == null || user == null || user.userid != sent.userid) {
            return Backend.fail("用户信息有误");
        }
        boolean added = sent.garageid == 0;
        if (added) {
            sent.garageid = nextId.getAndIncrement();
        } else {
            Car car = cars.get(sent.garageid);
            if (car == null || car.userid != user.userid) {
                return Backend.fail("车辆不存在");
            }
            sent.carstate = car.carstate;
        }
        sent.vehicleAddress = sent.vehicleinum == null || sent.vehicleinum.isEmpty() ? "" : sent.vehicleinum.substring(0, 1);
        sent.vehicleNumber = sent.vehicleinum == null || sent.vehicleinum.isEmpty() ? "" : sent.vehicleinum.substring(1);
        cars.put(sent.garageid, sent);
        return Backend.ok(added ? "添加成功" : "修改成功", sent);
    }

    /** The user's cars, or none as the app expects it: no list. */
    private List<Car> listOf(int userid) {
        List<Car> list = new ArrayList<>();
        for (Car car : cars.values()) {
            if (car.userid == userid) {
                list.add(car);
            }
        }
        list.sort((a, b) -> a.garageid - b.garageid);
        return list.isEmpty() ? null : list;
    }

    private Object select(int garageid) {
        Car chosen = cars.get(garageid);
        if (chosen == null) {
            return Backend.fail("车辆不存在");
        }
        for (Car car : cars.values()) {
            if (car.userid == chosen.userid) {
                car.carstate = car == chosen ? 1 : 0;
            }
        }
        return Backend.ok("设置成功", null);
    }

    private Object delete(Backend.Call call) {
        Car car = cars.get(call.intArg(0));
        if (car == null || car.userid != call.intArg(1)) {
            return Backend.fail("车辆不存在");
        }
        cars.remove(car.garageid);
        return Backend.ok("删除成功", listOf(car.userid));
    }

    /** Brands of a letter (level 1), series of a brand (2) or model names of a series (3). */
    private List<String> distinct(String letter, String brand, String series, int level) {
        Set<String> found = new LinkedHashSet<>();
        for (Model model : CATALOGUE) {
            if (level == 1 && model.firstLatter.equals(letter)) {
                found.add(model.brand);
            } else if (level == 2 && model.brand.equals(brand)) {
                found.add(model.series);
            } else if (level == 3 && model.series.equals(series)) {
                found.add(model.model);
            }
        }
        return new ArrayList<>(found);
    }
}
