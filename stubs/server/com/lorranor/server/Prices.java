/*
 * Part of the backend stand-in: the prices a merchant publishes for a gas station (S39, S40) and a
 * charging station (S41, S42), daily (flag "0") and promotional (flag "1") kept apart; each
 * publication waits for review (status "0" 待审核) until the platform's staff pass it.
 */
package com.lorranor.server;

import com.google.gson.reflect.TypeToken;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Prices {
    /** The publications by "shop id/flag". */
    private final Map<String, Map<String, Object>> published = new ConcurrentHashMap<>();

    Prices(Backend backend) {
        Class<?> api = HttpShopApi.class;
        backend.route(api, "getOil_price_Detail", call -> found(call.arg(0) + "/" + call.arg(1)));
        backend.route(api, "getcharge_price_Detail", call -> found(call.arg(0) + "/" + call.arg(1)));
        backend.route(api, "getchange_oil", call -> {
            Map<String, Object> prices = publication(call.arg(5), call.arg(6));
            prices.put("price92", call.arg(0));
            prices.put("price95", call.arg(1));
            prices.put("price98", call.arg(2));
            prices.put("price0", call.arg(3));
            published.put(call.arg(4) + "/" + call.arg(7), prices);
            return Backend.ok("提交成功,等待审核", null);
        });
        backend.route(api, "fabu_charge_price", call -> {
            List<Map<String, String>> rows = Backend.GSON.fromJson(call.arg(1),
                    new TypeToken<List<Map<String, String>>>() { }.getType());
            if (rows == null || rows.isEmpty()) {
                return Backend.fail("请填写时段价格");
            }
            Map<String, Object> prices = publication(call.arg(2), call.arg(3));
            prices.put("chargingId", Integer.parseInt(call.arg(0)));
            prices.put("chargingPriceList", rows);
            published.put(call.arg(0) + "/" + call.arg(4), prices);
            return Backend.ok("提交成功,等待审核", null);
        });
    }

    private static Map<String, Object> publication(String start, String stop) {
        Map<String, Object> prices = new HashMap<>();
        prices.put("priceStart", start);
        prices.put("priceStop", stop);
        prices.put("status", "0");
        prices.put("remark", "");
        return prices;
    }

    private Object found(String key) {
        return published.containsKey(key) ? Backend.ok("查询成功", published.get(key)) : Backend.fail("暂无价格信息");
    }
}
