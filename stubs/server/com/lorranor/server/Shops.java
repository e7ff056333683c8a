/*
 * Part of the backend stand-in: shops (approved or waiting), their service items and coupons, the
 * users' coupons, and the service orders bought with them. Payment is not rebuilt: an order stays
 * unpaid until a test's own call marks it paid; a refund asked for is done after a second.
 */
package com.lorranor.server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;
import com.lorranor.baselibs.network.httpapi.HttpCustomersOrderApi;
import com.lorranor.baselibs.network.httpapi.HttpProprietorOrderApi;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Shops {
    /** A shop: type 1 a repair shop, 2 a gas station, 3 a charging station; checkstate 1 approved. */
    static class Shop {
        int shopid;
        int userid;
        int shopTypeId;
        String note;
        String phone;
        String addr;
        String address;
        double lat;
        double lng;
        String describeinfo;
        String serviceItemName;
        int shopcheckstate;
        int shopstate = 1;
        int serviceitem = 1;
        double grade = 4.5;
        double viewcount;
        List<String> pictureAddress = new ArrayList<>();
        Map<String, String> storePic = new HashMap<>();
        String userPhone;
        String businessLicense = "";
        String identityCardFront = "";
        String identityCardVerso = "";
        String quickPower;
        String quickPort;
        String quickCount;
        String slowPower;
        String slowPort;
        String slowCount;
        String time_price;
        String price0;
        String price92;
        String price95;
        String price98;
        String activityDesc;
        transient int distance;
    }

    static class ServiceItem {
        int serviceItemId;
        int storeId;
        String serviceItemName;
        String image;
        String actualPrice;
        String marketPrice;
    }

    /** A coupon a shop gives: type 1 service, 2 goods, 3 discount. */
    static class Ticket {
        int ticketId;
        transient int storeId;
        String name;
        String money;
        String img;
        String days;
        String rule;
        int type = 1;
        boolean received;
    }

    /** A coupon a user holds: state 0 unused, 1 used, 2 expired. */
    static class UserTicket {
        int ticketUserId;
        int ticketId;
        transient int userId;
        long ticketValidPeriod;
        int state;
        Ticket ticket;
    }

    /** A bought service: orderState 0 unpaid, 1 paid, 2 closed, 3 refunding, 4 refunded. */
    static class Order {
        String orderNo;
        int userId;
        int serviceItemId;
        int storeId;
        int ticketUserId;
        String payMethad;
        int orderState;
        String orderPrice;
        long createTime;
        int payCode;
        int state;
        long expirationTime;
        long refundAskedAt;
    }

    private final Map<Integer, Shop> shops = new ConcurrentHashMap<>();
    private final Map<Integer, ServiceItem> items = new ConcurrentHashMap<>();
    private final Map<Integer, Ticket> tickets = new ConcurrentHashMap<>();
    private final Map<Integer, UserTicket> userTickets = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** The services shops offer, by number, as the map's chips show them. */
    static final String[] SERVICE_TYPES = {"洗车", "保养", "轮胎", "维修", "补胎", "快修", "钣喷"};
    /**
     * The road-rescue orders, as the app's Order: orderstate 0 waiting, 1 accepted by a shop,
     * 2 priced, 3 done, 4 after-sales, 5 refunded.
     */
    public final List<Map<String, Object>> sosOrders = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Backend backend;

    Shops(Backend backend) {
        this.backend = backend;
        addRepairShop("鹭岛汽车美容养护中心", "05925550101", "思明区环岛东路1号", 24.4960, 118.1965, "洗车,保养,轮胎", 1, true);
        shops.get(1).userid = 1;  // the merchant's shop, gas station and charging station
        Shop gas = addRepairShop("鹭岛加油站", "05925550105", "思明区环岛东路6号", 24.4980, 118.1970, "加油", 1, false);
        gas.shopTypeId = 2;
        gas.userid = 1;
        Shop charger = addRepairShop("鹭岛充电站", "05925550106", "思明区环岛东路8号", 24.4990, 118.1975, "充电", 1, false);
        charger.shopTypeId = 3;
        charger.userid = 1;
        charger.quickPower = "120";
        charger.quickPort = "2";
        charger.quickCount = "4";
        charger.slowPower = "7";
        charger.slowPort = "1";
        charger.slowCount = "6";
        addRepairShop("观音山汽修厂", "05925550102", "思明区观日路2号", 24.4900, 118.1850, "维修,补胎", 1, true);
        addRepairShop("五缘湾快修", "05925550103", "湖里区五缘湾道3号", 24.5210, 118.1780, "洗车,快修", 1, false);
        addRepairShop("新开汽车服务站", "05925550104", "湖里区金山路4号", 24.5100, 118.1900, "洗车", 0, true);

        Class<?> api = HttpShopApi.class;
        backend.route(api, "getShopByShopId", call -> shops.containsKey(call.intArg(0))
                ? Backend.ok("查询成功", shops.get(call.intArg(0))) : Backend.fail("店铺不存在"));
        backend.route(api, "getApprovedShop", call -> Backend.ok("查询成功", near(null, call.arg(3), call.intArg(4),
                call.intArg(0), call.intArg(1))));
        backend.route(api, "getShopByShopNote", call -> Backend.ok("查询成功", near(call.arg(0), call.arg(1), call.intArg(4),
                call.intArg(2), call.intArg(3))));
        backend.route(api, "getShopFuwuList", this::serviceItems);
        backend.route(api, "getcouponlist", this::shopTickets);
        backend.route(api, "getrecivedata", this::receive);
        backend.route(api, "getmycouponlist", call -> Backend.ok("查询成功", userTickets(call.intArg(1), 0, call.intArg(0))));
        backend.route(api, "SubmitCarOrder", this::placeOrder);
        backend.route(api, "KeepPay", call -> {
            Order order = orders.get(String.valueOf(call.arg(1)));
            if (order == null || order.orderState != 0) {
                return Backend.fail("订单不可支付");
            }
            order.payMethad = call.arg(0);
            backend.takenToPay(order.userId, order.orderNo);
            return Backend.ok("查询成功", payInfo(order));
        });
        backend.route(api, "CoseOrder", call -> {
            Order order = orders.get(String.valueOf(call.arg(0)));
            if (order == null || order.orderState != 0) {
                return Backend.fail("订单不可关闭");
            }
            order.orderState = 2;
            release(order);
            return Backend.ok("订单已关闭", null);
        });
        backend.route(api, "getCancleOrderDetail", call -> detail(call.arg(0)));
        backend.route(api, "getOrderDetail", call -> detail(call.arg(0)));
        backend.route(api, "getTuiKuan", call -> {
            Order order = orders.get(String.valueOf(call.arg(0)));
            if (order == null || order.orderState != 1 || order.state == 1) {
                return Backend.fail("该订单不能退款");
            }
            order.orderState = 3;
            order.refundAskedAt = System.currentTimeMillis();
            return Backend.ok("退款申请已提交", null);
        });
        // One path serves the map's two calls: all repair shops near the point, or those of a service.
        backend.route(api, "getAllShopTypeLatlng", this::repairShops);
        backend.route(api, "getShopTypeData", call -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (int i = 0; i < SERVICE_TYPES.length; i++) {
                Map<String, Object> type = new HashMap<>();
                type.put("serviceItemNumber", i + 1);
                type.put("serviceItemName", SERVICE_TYPES[i]);
                types.add(type);
            }
            return Backend.ok("查询成功", types);
        });
        Class<?> orderApi = HttpCustomersOrderApi.class;
        backend.route(orderApi, "putSosOrder", call -> {
            if (call.arg(0) == null || call.arg(0).isEmpty()) {
                return Backend.fail("求救信息有误");
            }
            Map<String, Object> order = Backend.GSON.fromJson(call.arg(0),
                    new TypeToken<Map<String, Object>>() { }.getType());
            order.put("orderid", String.format("SOS%06d", nextId.getAndIncrement()));
            order.put("orderstate", 0);
            sosOrders.add(order);
            Set<Integer> merchants = new HashSet<>();
            for (Shop shop : shops.values()) {
                if (shop.userid != 0 && shop.shopcheckstate == 1 && merchants.add(shop.userid)) {
                    backend.push(shop.userid, "shop_orders_msg", Collections.singletonList(order));
                }
            }
            return Backend.ok("求救信息已发送,请耐心等待救援", null);
        });
        // The customer's rescue orders: all of them, then those to pay, paid and in after-sales.
        backend.route(orderApi, "getSosOrder", call -> Backend.ok("查询成功", sosOrders(call.intArg(0), 0, 5)));
        backend.route(orderApi, "getSosOrdersPayState", call -> Backend.ok("查询成功", sosOrders(call.intArg(0), 2, 2)));
        backend.route(orderApi, "queryPayCompleted", call -> Backend.ok("查询成功", sosOrders(call.intArg(0), 3, 3)));
        backend.route(orderApi, "queryRefund", call -> Backend.ok("查询成功", sosOrders(call.intArg(0), 4, 5)));
        backend.route(orderApi, "cancelOrder", call -> {
            for (Map<String, Object> order : sosOrders) {
                if (order.get("orderid").equals(call.arg(0))) {
                    if (((Number) order.get("orderstate")).intValue() != 0) {
                        return Backend.fail("订单已被接单,无法取消");
                    }
                    sosOrders.remove(order);
                    return Backend.ok("订单已取消", null);
                }
            }
            return Backend.fail("订单不存在");
        });
        // A done or refunded order is rated once (state 6, listed where it was before), or a done
        // one sent to after-sales (state 4) until that is cancelled.
        backend.route(orderApi, "evaluateOrder", call -> {
            Map<String, Object> order = sosOrder(call.arg(0));
            int state = order == null ? -1 : ((Number) order.get("orderstate")).intValue();
            if (state != 3 && state != 5) {
                return Backend.fail(order == null ? "订单不存在" : "订单状态已变更");
            }
            order.put("ratedFrom", state);
            order.put("orderstate", 6);
            order.put("comment", Backend.GSON.fromJson(call.arg(1), Map.class));
            return Backend.ok("评价成功", null);
        });
        backend.route(orderApi, "requestRefund", call -> sosMove(call.arg(0), 3, 4, "refund",
                Backend.GSON.fromJson(call.arg(1), Map.class), "售后申请已提交"));
        // The refund stays on the order, which hides its after-sales button from then on.
        backend.route(orderApi, "cancelRefund", call -> sosMove(call.arg(0), 4, 3, null, null, "售后已取消"));
        // The shop's side: waiting orders, then its accepted, priced/paid and after-sales ones.
        Class<?> shopApi = HttpProprietorOrderApi.class;
        backend.route(shopApi, "getWaitOrder", call -> Backend.ok("查询成功", shopOrders(0, 0, 0)));
        backend.route(shopApi, "queryOrderByshopID", call -> Backend.ok("查询成功", shopOrders(call.intArg(0), 1, 1)));
        backend.route(shopApi, "queryByshopIDandPay", call -> Backend.ok("查询成功", shopOrders(call.intArg(0), 2, 3)));
        backend.route(shopApi, "queryByshopIDandRefund", call -> Backend.ok("查询成功", shopOrders(call.intArg(0), 4, 5)));
        backend.route(shopApi, "getOrder", call -> {
            Shop shop = shops.get(call.intArg(0));
            Map<String, Object> order = sosOrder(call.arg(1));
            if (shop == null || order == null || ((Number) order.get("orderstate")).intValue() != 0) {
                return Backend.fail("该订单已被接取");
            }
            order.put("orderstate", 1);
            order.put("shopid", shop.shopid);
            order.put("shop", shop);
            pushToCustomer(order);
            return Backend.ok("接单成功", order);
        });
        backend.route(shopApi, "updatePay", call -> {
            Map<String, Object> order = sosOrder(call.arg(0));
            if (order == null || ((Number) order.get("orderstate")).intValue() != 1) {
                return Backend.fail("订单状态已变更");
            }
            order.put("orderstate", 2);
            order.put("pay", Double.parseDouble(call.arg(1)));
            order.put("servicecontent", call.arg(2));
            pushToCustomer(order);
            return Backend.ok("服务已完成,等待客户付款", null);
        });
        // A refund agreed gives the customer back what was paid from the wallet.
        backend.route(shopApi, "agreeRefund", call -> {
            Map<String, Object> order = sosOrder(call.arg(0));
            if (order == null || ((Number) order.get("orderstate")).intValue() != 4) {
                return Backend.fail("订单状态已变更");
            }
            order.put("orderstate", 5);
            if (order.containsKey("paytime")) {
                double pay = ((Number) order.get("pay")).doubleValue();
                backend.wallet.book(ownerOf(order), -pay, "救援订单退款");
                backend.wallet.book(((Number) order.get("userid")).intValue(), pay, "救援订单退款");
            }
            pushToCustomer(order);
            return Backend.ok("已同意退款", null);
        });
        // A merchant's or an admin's shops: added, viewed, edited and deleted; a new one waits for approval.
        backend.route(api, "uploadShop", call -> {
            Backend.Part info = call.parts(0).get("shopInfo");
            Backend.Part picture = call.parts(0).get("uploadPic");
            if (info == null || picture == null || picture.data.length == 0) {
                return Backend.fail("请上传店铺图片");
            }
            Shop shop = new Shop();
            shop.shopid = nextId.getAndIncrement();
            fill(shop, Backend.GSON.fromJson(info.text(), Map.class));
            shop.pictureAddress.add(backend.saveFile(picture));
            shop.storePic.put("pictureaddress", shop.pictureAddress.get(0));
            shops.put(shop.shopid, shop);
            return Backend.ok("店铺已提交,请等待审核", null);
        });
        backend.route(api, "upeditShop", call -> {
            Backend.Part info = call.parts(0).get("shopInfo");
            Map<?, ?> sent = info == null ? null : Backend.GSON.fromJson(info.text(), Map.class);
            Shop shop = sent == null ? null : shops.get(((Number) sent.get("id")).intValue());
            if (shop == null) {
                return Backend.fail("店铺不存在");
            }
            fill(shop, sent);
            for (String name : new String[]{"uploadPic", "businessLicense", "identityCardFront", "identityCardVerso"}) {
                Backend.Part part = call.parts(0).get(name);
                if (part != null && part.fileName != null && part.data.length > 0) {
                    String address = backend.saveFile(part);
                    if (name.equals("uploadPic")) {
                        shop.pictureAddress.clear();
                        shop.pictureAddress.add(address);
                        shop.storePic.put("pictureaddress", address);
                    } else if (name.equals("businessLicense")) {
                        shop.businessLicense = address;
                    } else if (name.equals("identityCardFront")) {
                        shop.identityCardFront = address;
                    } else {
                        shop.identityCardVerso = address;
                    }
                }
            }
            return Backend.ok("修改成功", null);
        });
        backend.route(api, "deleteShopById", call -> {
            Shop shop = shops.get(call.intArg(0));
            if (shop == null || shop.userid != call.intArg(1)) {
                return Backend.fail("店铺不存在");
            }
            shops.remove(shop.shopid);
            return Backend.ok("删除成功", ownShops(call.intArg(1)));
        });
        backend.route(api, "getShopDetail", call -> shops.containsKey(call.intArg(0))
                ? Backend.ok("查询成功", shops.get(call.intArg(0))) : Backend.fail("店铺不存在"));
        backend.route(api, "getOilDetail", call -> shopOfType(call.intArg(1), call.intArg(0)));
        backend.route(api, "getoil_ShopDetail", call -> shopOfType(call.intArg(0), call.intArg(1)));
        backend.route(api, "getShopByUserId", call -> Backend.ok("查询成功", ownShops(call.intArg(0))));
        backend.route(orderApi, "getYhq", call -> Backend.ok("查询成功", userTickets(call.intArg(0), call.intArg(1), 0)));
        backend.route(orderApi, "getorderlist", this::orderList);
    }

    private Shop addRepairShop(String name, String phone, String addr, double lat, double lng, String labels, int checked,
                               boolean withItems) {
        Shop shop = new Shop();
        shop.shopid = nextId.getAndIncrement();
        shop.shopTypeId = 1;
        shop.note = name;
        shop.phone = phone;
        shop.addr = addr;
        shop.lat = lat;
        shop.lng = lng;
        shop.address = lng + "," + lat;
        shop.describeinfo = labels;
        shop.serviceItemName = labels;
        shop.shopcheckstate = checked;
        shop.pictureAddress.add(backend.saveFile(new Backend.Part("shop" + shop.shopid + ".png", Backend.PIXEL)));
        shop.storePic.put("pictureaddress", shop.pictureAddress.get(0));
        shops.put(shop.shopid, shop);
        if (withItems) {
            addItem(shop.shopid, "精致洗车", "30", "45");
            addItem(shop.shopid, "小保养套餐", "299", "399");
        }
        addTicket(shop.shopid, name + "洗车券");
        return shop;
    }

    /** Gives the shop one more coupon, as its owner would add it. */
    public void addTicket(int storeId, String name) {
        Ticket ticket = new Ticket();
        ticket.ticketId = nextId.getAndIncrement();
        ticket.storeId = storeId;
        ticket.name = name;
        ticket.money = "10";
        ticket.days = "30";
        ticket.rule = "满30元可用，限本店使用";
        ticket.img = shops.get(storeId).pictureAddress.get(0);
        tickets.put(ticket.ticketId, ticket);
    }

    private void addItem(int storeId, String name, String price, String marketPrice) {
        ServiceItem item = new ServiceItem();
        item.serviceItemId = nextId.getAndIncrement();
        item.storeId = storeId;
        item.serviceItemName = name;
        item.actualPrice = price;
        item.marketPrice = marketPrice;
        item.image = shops.get(storeId).pictureAddress.get(0);
        items.put(item.serviceItemId, item);
    }

    /** Approved repair shops within howlong metres of "lon,lat" whose name holds the note, nearest first, one page. */
    private List<Map<String, Object>> near(String note, String address, int howlong, int page, int pageSize) {
        String[] lonLat = address == null ? new String[0] : address.split(",");
        if (lonLat.length < 2) {
            return new ArrayList<>();
        }
        LatLng from = new LatLng(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
        List<Shop> found = new ArrayList<>();
        for (Shop shop : shops.values()) {
            shop.distance = (int) DistanceUtil.getDistance(from, new LatLng(shop.lat, shop.lng));
            if (shop.shopTypeId == 1 && shop.shopcheckstate == 1 && shop.distance <= howlong
                    && (note == null || shop.note.contains(note))) {
                found.add(shop);
            }
        }
        found.sort((a, b) -> a.distance - b.distance);
        List<Map<String, Object>> rows = new ArrayList<>();
        int start = Math.max(page - 1, 0) * pageSize;
        for (Shop shop : found.subList(Math.min(start, found.size()), Math.min(start + pageSize, found.size()))) {
            Map<String, Object> row = new HashMap<>();
            row.put("shopid", shop.shopid);
            row.put("note", shop.note);
            row.put("addr", shop.addr);
            row.put("describeinfo", shop.describeinfo);
            row.put("serviceItemName", shop.serviceItemName);
            row.put("pictureAddress", shop.pictureAddress);
            row.put("distance", shop.distance);
            row.put("dis", shop.distance < 1000 ? shop.distance + "m" : String.format("%.1fkm", shop.distance / 1000.0));
            rows.add(row);
        }
        return rows;
    }

    /** Moves a rescue order from one state to the next, setting one of its fields when given. */
    private Object sosMove(String orderId, int from, int to, String field, Object value, String msg) {
        for (Map<String, Object> order : sosOrders) {
            if (order.get("orderid").equals(orderId)) {
                if (((Number) order.get("orderstate")).intValue() != from) {
                    return Backend.fail("订单状态已变更");
                }
                order.put("orderstate", to);
                if (field != null) {
                    order.put(field, value);
                }
                return Backend.ok(msg, null);
            }
        }
        return Backend.fail("订单不存在");
    }

    /** The shops tied to the user, oldest first. */
    private List<Shop> ownShops(int userId) {
        List<Shop> own = new ArrayList<>();
        for (Shop shop : shops.values()) {
            if (shop.userid == userId) {
                own.add(shop);
            }
        }
        own.sort((a, b) -> a.shopid - b.shopid);
        return own;
    }

    private Object shopOfType(int id, int shopTypeId) {
        Shop shop = shops.get(id);
        if (shop == null && shopTypeId == 2 && (shop = backend.stations.asShop(id)) != null) {
            shops.put(id, shop);  // a gas station of the map, about to be signed
        }
        return shop != null && shop.shopTypeId == shopTypeId ? Backend.ok("查询成功", shop) : Backend.fail("店铺不存在");
    }

    /**
     * Copies what the app sent as its ShopInfo onto the shop. An authorised merchant's phone ties
     * the shop to that merchant; " " (not authorised) leaves it as it was.
     */
    private void fill(Shop shop, Map<?, ?> sent) {
        if (sent.get("shopTypeId") != null) {
            shop.shopTypeId = ((Number) sent.get("shopTypeId")).intValue();
        }
        shop.note = kept(sent, "note", shop.note);
        shop.phone = kept(sent, "phone", shop.phone);
        shop.describeinfo = kept(sent, "describeinfo", shop.describeinfo);
        shop.serviceItemName = shop.describeinfo;
        String lat = (String) sent.get("lat");
        String lon = (String) sent.get("lon");
        boolean placed = lat != null && lon != null && lat.matches("-?[0-9.]+") && lon.matches("-?[0-9.]+");
        if (placed) {
            shop.lat = Double.parseDouble(lat);
            shop.lng = Double.parseDouble(lon);
            shop.address = shop.lng + "," + shop.lat;
        }
        if (placed || shop.addr == null) {
            shop.addr = kept(sent, "addres_detail", shop.addr);
        }
        String phone = sent.get("userPhone") == null ? "" : ((String) sent.get("userPhone")).trim();
        Users.User merchant = backend.users.byPhone(phone);
        if (merchant != null) {
            shop.userPhone = phone;
            shop.userid = merchant.userid;
        }
        shop.quickPower = kept(sent, "quick_power", shop.quickPower);
        shop.quickPort = kept(sent, "quick_port", shop.quickPort);
        shop.quickCount = kept(sent, "quick_count", shop.quickCount);
        shop.slowPower = kept(sent, "slow_power", shop.slowPower);
        shop.slowPort = kept(sent, "slow_port", shop.slowPort);
        shop.slowCount = kept(sent, "slow_count", shop.slowCount);
        shop.time_price = kept(sent, "time_price", shop.time_price);
        shop.price0 = kept(sent, "price0", shop.price0);
        shop.price92 = kept(sent, "price92", shop.price92);
        shop.price95 = kept(sent, "price95", shop.price95);
        shop.price98 = kept(sent, "price98", shop.price98);
        shop.activityDesc = kept(sent, "activityDesc", shop.activityDesc);
    }

    /** The text the request sends under the key, or the kept one when it sends none. */
    private static String kept(Map<?, ?> sent, String key, String kept) {
        return sent.get(key) != null ? (String) sent.get(key) : kept;
    }

    /** The rescue order of that number, or null. */
    Map<String, Object> sosOrder(String orderId) {
        for (Map<String, Object> order : sosOrders) {
            if (order.get("orderid").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** The user who owns the shop that took the rescue order. */
    int ownerOf(Map<String, Object> order) {
        return shops.get(((Number) order.get("shopid")).intValue()).userid;
    }

    private void pushToCustomer(Map<String, Object> order) {
        backend.push(((Number) order.get("userid")).intValue(), "orders_msg", Collections.singletonList(order));
    }

    /** The state a rescue order is listed under: a rated one's state before it was rated. */
    private static int listedState(Map<String, Object> order) {
        return ((Number) order.getOrDefault("ratedFrom", order.get("orderstate"))).intValue();
    }

    /** The rescue orders of the shop (any, for 0) whose state lies between the two, newest first. */
    private List<Map<String, Object>> shopOrders(int shopId, int fromState, int toState) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : sosOrders) {
            int state = listedState(order);
            Object shop = order.get("shopid");
            if ((shopId == 0 || shop != null && ((Number) shop).intValue() == shopId)
                    && state >= fromState && state <= toState) {
                found.add(0, order);
            }
        }
        return found;
    }

    /** The user's rescue orders whose state lies between the two, newest first. */
    private List<Map<String, Object>> sosOrders(int userId, int fromState, int toState) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : sosOrders) {
            int state = listedState(order);
            if (((Number) order.get("userid")).intValue() == userId && state >= fromState && state <= toState) {
                found.add(0, order);
            }
        }
        return found;
    }

    /** Approved repair shops near the point, nearest first, of the service when one is given. */
    private Object repairShops(Backend.Call call) {
        if (call.arg(0) == null || call.arg(1) == null) {
            return Backend.fail("定位失败");
        }
        LatLng from = new LatLng(Double.parseDouble(call.arg(0)), Double.parseDouble(call.arg(1)));
        int type = call.intArg(2);
        List<Shop> found = new ArrayList<>();
        for (Shop shop : shops.values()) {
            shop.distance = (int) DistanceUtil.getDistance(from, new LatLng(shop.lat, shop.lng));
            if (shop.shopTypeId == 1 && shop.shopcheckstate == 1
                    && (type <= 0 || type > SERVICE_TYPES.length || shop.describeinfo.contains(SERVICE_TYPES[type - 1]))) {
                found.add(shop);
            }
        }
        found.sort((a, b) -> a.distance - b.distance);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shop shop : found) {
            Map<String, Object> row = new HashMap<>();
            row.put("shopId", shop.shopid);
            row.put("lat", shop.lat);
            row.put("lng", shop.lng);
            row.put("address", shop.address);
            row.put("addr", shop.addr);
            row.put("note", shop.note);
            row.put("phone", shop.phone);
            row.put("serviceItemName", shop.serviceItemName);
            row.put("mainService", shop.describeinfo);
            row.put("distance", String.valueOf(shop.distance));
            Map<String, Object> picture = new HashMap<>();
            picture.put("pictureaddress", shop.pictureAddress.get(0));
            row.put("storePic", picture);
            rows.add(row);
        }
        return rows.isEmpty() ? Backend.fail("没有查询到相关数据") : Backend.ok("获取数据完成", rows);
    }

    private Object serviceItems(Backend.Call call) {
        List<ServiceItem> found = new ArrayList<>();
        for (ServiceItem item : items.values()) {
            if (item.storeId == call.intArg(0)) {
                found.add(item);
            }
        }
        found.sort((a, b) -> a.serviceItemId - b.serviceItemId);
        Map<String, Object> page = new HashMap<>();
        page.put("records", found);
        page.put("total", found.size());
        page.put("pages", 1);
        page.put("size", call.intArg(2));
        page.put("current", 1);
        return Backend.ok("查询成功", page);
    }

    private Object shopTickets(Backend.Call call) {
        int userId = call.intArg(1);
        List<Ticket> found = new ArrayList<>();
        for (Ticket ticket : tickets.values()) {
            if (ticket.storeId == call.intArg(0)) {
                ticket.received = holds(userId, ticket.ticketId) != null;
                found.add(ticket);
            }
        }
        return Backend.ok("查询成功", found);
    }

    private UserTicket holds(int userId, int ticketId) {
        for (UserTicket held : userTickets.values()) {
            if (held.userId == userId && held.ticketId == ticketId) {
                return held;
            }
        }
        return null;
    }

    private Object receive(Backend.Call call) {
        Ticket ticket = tickets.get(call.intArg(0));
        int userId = call.intArg(1);
        if (ticket == null || userId == 0) {
            return Backend.fail("领取失败");
        }
        if (holds(userId, ticket.ticketId) != null) {
            return Backend.fail("您已领取过该优惠券");
        }
        UserTicket held = new UserTicket();
        held.ticketUserId = nextId.getAndIncrement();
        held.ticketId = ticket.ticketId;
        held.userId = userId;
        held.ticket = ticket;
        held.ticketValidPeriod = System.currentTimeMillis() + Integer.parseInt(ticket.days) * 86400000L;
        userTickets.put(held.ticketUserId, held);
        return Backend.ok("领取成功", null);
    }

    /** The user's coupons in the state, of the shop when one is given. */
    private List<UserTicket> userTickets(int userId, int state, int storeId) {
        List<UserTicket> found = new ArrayList<>();
        for (UserTicket held : userTickets.values()) {
            if (held.state == 0 && held.ticketValidPeriod < System.currentTimeMillis()) {
                held.state = 2;
            }
            if (held.userId == userId && held.state == state && (storeId == 0 || held.ticket.storeId == storeId)) {
                found.add(held);
            }
        }
        found.sort((a, b) -> a.ticketUserId - b.ticketUserId);
        return found;
    }

    private Object placeOrder(Backend.Call call) {
        int userId = call.intArg(0);
        ServiceItem item = items.get(call.intArg(1));
        if (item == null || userId == 0 || backend.users.byId(userId) == null) {
            return Backend.fail("下单失败");
        }
        Order order = new Order();
        order.orderNo = "S" + System.currentTimeMillis() + nextId.getAndIncrement();
        order.userId = userId;
        order.serviceItemId = item.serviceItemId;
        order.storeId = item.storeId;
        order.payMethad = call.arg(2);
        order.createTime = System.currentTimeMillis();
        double price = Double.parseDouble(item.actualPrice);
        String ticket = call.arg(4);
        if (ticket != null && !ticket.isEmpty()) {
            UserTicket held = userTickets.get(Integer.parseInt(ticket));
            if (held == null || held.userId != userId || held.state != 0 || held.ticket.storeId != item.storeId) {
                return Backend.fail("优惠券不可用");
            }
            held.state = 1;
            order.ticketUserId = held.ticketUserId;
            price = Math.max(0, price - Double.parseDouble(held.ticket.money));
        }
        order.orderPrice = String.format("%.2f", price);
        orders.put(order.orderNo, order);
        backend.takenToPay(userId, order.orderNo);
        return Backend.ok("下单成功", payInfo(order));
    }

    /** The pay data the pay apps would take: the payment itself is not rebuilt. */
    private Map<String, Object> payInfo(Order order) {
        Map<String, Object> pay = new HashMap<>();
        pay.put("orderNo", order.orderNo);
        pay.put("Alipay", "out_trade_no=" + order.orderNo + "&total_amount=" + order.orderPrice);
        pay.put("WeChat", "{\"appId\":\"\",\"prepayId\":\"" + order.orderNo + "\"}");
        return pay;
    }

    /** Marks the service order paid, as the pay app's notice would; gives it its voucher code. */
    public void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        order.orderState = 1;
        order.payCode = 10000000 + Math.abs(orderNo.hashCode() % 90000000);
        order.expirationTime = System.currentTimeMillis() + 30L * 86400000L;
    }

    /** The order's state: 0 unpaid, 1 paid, 2 closed, 3 refunding, 4 refunded. */
    public int orderState(String orderNo) {
        settleRefunds();
        return orders.get(orderNo).orderState;
    }

    /** The user's service orders, newest first. */
    public List<String> orderNumbers(int userId) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<String> numbers = new ArrayList<>();
        for (Order order : found) {
            numbers.add(order.orderNo);
        }
        return numbers;
    }

    private void release(Order order) {
        UserTicket held = userTickets.get(order.ticketUserId);
        if (held != null) {
            held.state = 0;
        }
    }

    private void settleRefunds() {
        for (Order order : orders.values()) {
            if (order.orderState == 3 && System.currentTimeMillis() - order.refundAskedAt > 1000) {
                order.orderState = 4;
                release(order);
            }
        }
    }

    private Object detail(String orderNo) {
        settleRefunds();
        Order order = orderNo == null ? null : orders.get(orderNo);
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        ServiceItem item = items.get(order.serviceItemId);
        Map<String, Object> detail = new HashMap<>();
        detail.put("orderNo", order.orderNo);
        detail.put("name", item.serviceItemName);
        detail.put("serviceItemName", item.serviceItemName);
        detail.put("serviceItemId", item.serviceItemId);
        detail.put("storeId", order.storeId);
        detail.put("actualPrice", order.orderPrice);
        detail.put("orderState", order.orderState);
        detail.put("state", order.state);
        detail.put("payCode", order.payCode);
        detail.put("createTime", order.createTime);
        detail.put("expirationTime", order.expirationTime);
        detail.put("intro", shops.get(order.storeId).note + "：到店出示核销码即可使用");
        return Backend.ok("查询成功", detail);
    }

    /** The user's service orders in the state (0 unpaid, 1 paid, 4 refunded; refunding shows with refunded). */
    private Object orderList(Backend.Call call) {
        settleRefunds();
        int state = call.intArg(1);
        List<Map<String, Object>> records = new ArrayList<>();
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            boolean match = state == 4 ? order.orderState == 3 || order.orderState == 4 : order.orderState == state;
            if (order.userId == call.intArg(0) && match) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        for (Order order : found) {
            Map<String, Object> record = new HashMap<>();
            record.put("orderNo", order.orderNo);
            record.put("serviceItemName", items.get(order.serviceItemId).serviceItemName);
            record.put("orderPrice", order.orderPrice);
            record.put("createTime", order.createTime);
            record.put("state", order.orderState);
            records.add(record);
        }
        Map<String, Object> page = new HashMap<>();
        page.put("records", records);
        page.put("total", records.size());
        page.put("pages", 1);
        page.put("size", records.size());
        page.put("current", 1);
        return Backend.ok("查询成功", page);
    }
}
