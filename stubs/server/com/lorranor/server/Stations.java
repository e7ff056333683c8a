/*
 * Part of the backend stand-in: gas stations around Xiamen with their four fuel prices, found by
 * real distance from the given point, filtered by brand and sorted by distance or by a grade's
 * price; and charging stations with their fast and slow piles and time-price table; and RV camps.
 */
package com.lorranor.server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stations {
    static final String[] GRADES = {"92#", "95#", "98#", "0#"};

    /** A gas station as the app's OilBean. */
    static class Station {
        int id;
        String name;
        String lat;
        String lon;
        String area;
        String address;
        String telphone;
        String distance;
        List<Map<String, String>> gasstation_PriceList = new ArrayList<>();
        transient String brand;
    }

    /** A charging station as the app's ChargeBean. */
    static class Charger {
        int chargingId;
        String chargingPileName;
        String chargingPileAddress;
        String lat;
        String lon;
        String distance;
        String payment_method;
        List<Map<String, String>> charging_fast_list = new ArrayList<>();
        List<Map<String, String>> charging_slow_list = new ArrayList<>();
        List<Map<String, String>> time_price_list;
    }

    /** An RV camp as the app's HouseBean. */
    static class Camp {
        int campId;
        String campName;
        String campAddress;
        String campPhone;
        String campPresentation;
        String campImg;
        double campLat;
        double campLon;
        String distance;
    }

    private final List<Station> stations = new ArrayList<>();
    private final List<Camp> camps = new ArrayList<>();
    private final List<Charger> chargers = new ArrayList<>();

    Stations(Backend backend) {
        add(101, "中石化环岛东路加油站", "中石化", 24.5010, 118.1990, "思明区", "环岛东路88号", "05925550201", "7.65", "8.18", "9.18", "7.32");
        add(102, "中石油观日路加油站", "中石油", 24.4930, 118.1880, "思明区", "观日路10号", "05925550202", "7.62", "8.15", "9.10", "7.30");
        add(103, "中海油五缘湾加油站", "中海油", 24.5230, 118.1760, "湖里区", "五缘湾道20号", "", "7.55", "8.08", "9.05", "7.25");
        add(104, "鹭岛民营加油站", "其他", 24.4700, 118.1500, "思明区", "莲前西路30号", "05925550204", "7.50", "8.00", "8.98", "7.20");
        // One path serves both of the app's calls: with a brand and an order, or with a city only.
        backend.route(HttpShopApi.class, "getOilLatlngPaixu", this::find);
        charger(201, "环岛路特来电充电站", 24.4980, 118.2000, "思明区环岛东路99号", "60", "2", "7", "4",
                "00:00-08:00", "0.45", "0.40", "08:00-24:00", "0.85", "0.60");
        charger(202, "五缘湾国家电网充电站", 24.5220, 118.1770, "湖里区五缘湾道18号", "120", "4", "7", "0");
        backend.route(HttpShopApi.class, "getChargeLatlng", this::chargers);
        camp(301, "环岛路房车营地", 24.4450, 118.1250, "思明区环岛南路500号", "05925550301", "水电桩位20个,可洗浴");
        camp(302, "五缘湾房车营地", 24.5300, 118.1800, "湖里区五缘湾北岸", null, "临湾草坪营地");
        camps.get(1).campImg = backend.saveFile(new Backend.Part("camp302.png", Backend.PIXEL));
        // The app sends lon first here.
        backend.route(HttpShopApi.class, "getHouseData", call -> {
            if (call.arg(0) == null || call.arg(1) == null) {
                return Backend.fail("定位失败,请重新定位");
            }
            LatLng from = new LatLng(Double.parseDouble(call.arg(1)), Double.parseDouble(call.arg(0)));
            for (Camp camp : camps) {
                camp.distance = String.valueOf((int) DistanceUtil.getDistance(from, new LatLng(camp.campLat, camp.campLon)));
            }
            List<Camp> found = new ArrayList<>(camps);
            found.sort(Comparator.comparingInt(c -> Integer.parseInt(c.distance)));
            return Backend.ok("获取数据完成", found);
        });
    }

    private void add(int id, String name, String brand, double lat, double lon, String area, String address,
                     String phone, String... prices) {
        Station station = new Station();
        station.id = id;
        station.name = name;
        station.brand = brand;
        station.lat = String.valueOf(lat);
        station.lon = String.valueOf(lon);
        station.area = area;
        station.address = address;
        station.telphone = phone;
        for (int i = 0; i < GRADES.length; i++) {
            Map<String, String> price = new HashMap<>();
            price.put("type", GRADES[i]);
            price.put("price", prices[i]);
            station.gasstation_PriceList.add(price);
        }
        stations.add(station);
    }

    /** The gas station as a shop that can be signed to a merchant, or null. */
    Shops.Shop asShop(int id) {
        for (Station station : stations) {
            if (station.id == id) {
                Shops.Shop shop = new Shops.Shop();
                shop.shopid = id;
                shop.shopTypeId = 2;
                shop.note = station.name;
                shop.phone = station.telphone;
                shop.addr = station.area + station.address;
                shop.lat = Double.parseDouble(station.lat);
                shop.lng = Double.parseDouble(station.lon);
                shop.address = station.lon + "," + station.lat;
                shop.shopcheckstate = 1;
                return shop;
            }
        }
        return null;
    }

    /** Fast and slow pile counts; then time ranges with their charge and service fees, if any. */
    private void charger(int id, String name, double lat, double lon, String address, String fastPower,
                         String fastCount, String slowPower, String slowCount, String... times) {
        Charger charger = new Charger();
        charger.chargingId = id;
        charger.chargingPileName = name;
        charger.chargingPileAddress = address;
        charger.lat = String.valueOf(lat);
        charger.lon = String.valueOf(lon);
        charger.payment_method = "微信,支付宝";
        Map<String, String> fast = new HashMap<>();
        fast.put("quick_power", fastPower);
        fast.put("quick_type", "国标");
        fast.put("quick_count", fastCount);
        charger.charging_fast_list.add(fast);
        Map<String, String> slow = new HashMap<>();
        slow.put("slow_power", slowPower);
        slow.put("slow_type", "国标");
        slow.put("slow_count", slowCount);
        charger.charging_slow_list.add(slow);
        if (times.length > 0) {
            charger.time_price_list = new ArrayList<>();
            for (int i = 0; i < times.length; i += 3) {
                Map<String, String> time = new HashMap<>();
                time.put("timeRange", times[i]);
                time.put("chargefee", times[i + 1]);
                time.put("servicefee", times[i + 2]);
                charger.time_price_list.add(time);
            }
        }
        chargers.add(charger);
    }

    private void camp(int id, String name, double lat, double lon, String address, String phone, String about) {
        Camp camp = new Camp();
        camp.campId = id;
        camp.campName = name;
        camp.campLat = lat;
        camp.campLon = lon;
        camp.campAddress = address;
        camp.campPhone = phone;
        camp.campPresentation = about;
        camps.add(camp);
    }

    private Object chargers(Backend.Call call) {
        if (call.arg(0) == null || call.arg(1) == null) {
            return Backend.fail("定位失败,请重新定位");
        }
        LatLng from = new LatLng(Double.parseDouble(call.arg(0)), Double.parseDouble(call.arg(1)));
        for (Charger charger : chargers) {
            charger.distance = String.valueOf((int) DistanceUtil.getDistance(from,
                    new LatLng(Double.parseDouble(charger.lat), Double.parseDouble(charger.lon))));
        }
        List<Charger> found = new ArrayList<>(chargers);
        found.sort(Comparator.comparingInt(c -> Integer.parseInt(c.distance)));
        return Backend.ok("获取数据完成", found);
    }

    private Object find(Backend.Call call) {
        if (call.arg(0) == null || call.arg(1) == null) {
            return Backend.fail("定位失败,请重新定位");
        }
        LatLng from = new LatLng(Double.parseDouble(call.arg(0)), Double.parseDouble(call.arg(1)));
        String brand = call.arg(2);
        String order = call.arg(3);
        List<Station> found = new ArrayList<>();
        List<String> known = Arrays.asList("中石化", "中石油", "中海油");
        for (Station station : stations) {
            station.distance = String.valueOf((int) DistanceUtil.getDistance(from,
                    new LatLng(Double.parseDouble(station.lat), Double.parseDouble(station.lon))));
            boolean match = brand == null || brand.isEmpty() || brand.equals("全部") || brand.equals(station.brand)
                    || brand.equals("其他") && !known.contains(station.brand);
            if (match) {
                found.add(station);
            }
        }
        int grade = order == null ? -1 : Arrays.asList(GRADES).indexOf(order);
        Comparator<Station> byDistance = Comparator.comparingInt(s -> Integer.parseInt(s.distance));
        found.sort(grade < 0 ? byDistance
                : Comparator.comparingDouble(s -> Double.parseDouble(s.gasstation_PriceList.get(grade).get("price"))));
        if (found.isEmpty()) {
            return Backend.fail("没有查询到相关数据");
        }
        return Backend.ok("获取数据完成", found);
    }
}
