/*
 * Part of the backend stand-in: each user's wallet (S17, S18, S21, S22, S24-S26, S33-S36, S52,
 * S53, O1, O2): balance and ledger, pay password, bound Alipay and bank card, top-up packages and
 * orders, withdrawals, and paying a priced rescue order from the wallet. Payment is not rebuilt: a
 * top-up order stays unpaid until a test's own call marks it paid, which credits the balance.
 */
package com.lorranor.server;

import com.lorranor.baselibs.network.httpapi.HttpCustomersOrderApi;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Wallet {
    /** A user's wallet; the list rows are kept newest first as the app's maps. */
    static class Account {
        double money;
        String payWords;
        String alipayNumber;
        String realName;
        String bankNo;
        String bankName;
        String bankAddr;
        String bankUsername;
        final List<Map<String, Object>> ledger = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> withdrawals = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> topUps = new CopyOnWriteArrayList<>();
    }

    /** The top-up packages: id, the bonus given ("送"), the price paid ("充"); both are credited. */
    private static final double[][] PACKAGES = {{1, 5, 100}, {2, 15, 200}, {3, 50, 500}, {4, 120, 1000}};
    static final String RULES = "<p>1. 每次提现金额不低于1元。</p><p>2. 提现申请1-3个工作日内到账。</p>";

    private final Backend backend;
    private final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    private final AtomicInteger nextNumber = new AtomicInteger(1);

    Wallet(Backend backend) {
        this.backend = backend;
        Class<?> api = HttpShopApi.class;
        backend.route(api, "getbindzfb", 1, call -> Backend.ok("查询成功", account(call.intArg(0)).money));
        backend.route(api, "getUserInfo", this::userInfo);
        backend.route(api, "getBlanceList", call -> Backend.ok("查询成功", Backend.page(account(call.intArg(0)).ledger,
                call.intArg(1), call.intArg(2))));
        backend.route(api, "getShopMoney", this::shopMoney);
        backend.route(api, "have_pswd", call -> account(call.intArg(0)).payWords == null
                ? Backend.fail("未设置支付密码") : Backend.ok("已设置支付密码", null));
        backend.route(api, "setPswd", this::setPayWords);
        backend.route(api, "getbindzfb", 4, call -> {
            Account account = account(call.intArg(0));
            account.alipayNumber = call.arg(1);
            account.realName = call.arg(2);
            return Backend.ok("绑定成功", null);
        });
        backend.route(api, "getbindbank", call -> {
            Account account = account(call.intArg(0));
            account.bankNo = call.arg(1);
            account.bankName = call.arg(2);
            account.bankAddr = call.arg(3);
            account.bankUsername = call.arg(4);
            return Backend.ok("绑定成功", null);
        });
        backend.route(api, "getRule", call -> {
            Map<String, Object> rule = new HashMap<>();
            rule.put("withdrawalRules", RULES);
            rule.put("extraMoney", account(call.intArg(0)).money);
            return Backend.ok("查询成功", rule);
        });
        backend.route(api, "cashout", this::withdraw);
        backend.route(api, "getDepostList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (double[] pack : PACKAGES) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", (int) pack[0]);
                row.put("money", money(pack[1]));
                row.put("price", money(pack[2]));
                rows.add(row);
            }
            return Backend.ok("查询成功", Backend.page(rows, 1, rows.size()));
        });
        backend.route(api, "getDepostInfo", this::topUp);
        backend.route(api, "getOrderPay", this::payRescue);
        Class<?> orderApi = HttpCustomersOrderApi.class;
        backend.route(orderApi, "getwithDraRecList", call -> Backend.ok("查询成功", Backend.page(account(call.intArg(0)).withdrawals,
                call.intArg(1), call.intArg(2))));
        backend.route(orderApi, "getDepostRecList", call -> Backend.ok("查询成功", Backend.page(account(call.intArg(0)).topUps,
                call.intArg(1), call.intArg(2))));
    }

    Account account(int userId) {
        return accounts.computeIfAbsent(userId, id -> new Account());
    }

    /** The user's balance. */
    public double balance(int userId) {
        return account(userId).money;
    }

    /** Marks the top-up order paid, as the pay app's notice would: the price and the bonus are credited. */
    public void markTopUpPaid(int userId, String orderNo) {
        for (Map<String, Object> order : account(userId).topUps) {
            if (order.get("orderNo").equals(orderNo) && order.get("status").equals(0)) {
                order.put("status", 1);
                double[] pack = PACKAGES[(int) order.get("rechargeId") - 1];
                book(userId, pack[1] + pack[2], "钱包充值");
            }
        }
    }

    /** The user's top-up order numbers, newest first. */
    public List<String> topUpNumbers(int userId) {
        List<String> numbers = new ArrayList<>();
        for (Map<String, Object> order : account(userId).topUps) {
            numbers.add((String) order.get("orderNo"));
        }
        return numbers;
    }

    /** Adds the amount to the balance (taken off when negative) with its ledger row. */
    public void book(int userId, double amount, String title) {
        Account account = account(userId);
        account.money = Math.round((account.money + amount) * 100) / 100.0;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("createTime", now());
        row.put("number", number("LS"));
        row.put("money", money(Math.abs(amount)));
        row.put("type", amount >= 0 ? "0" : "1");
        row.put("title", title);
        account.ledger.add(0, row);
    }

    private Object userInfo(Backend.Call call) {
        Users.User user = backend.users.byId(call.intArg(0));
        if (user == null) {
            return Backend.fail("用户不存在");
        }
        Account account = account(user.userid);
        Map<String, Object> bean = new HashMap<>();
        bean.put("usertype", user.usertype);
        bean.put("isVip", user.isVip);
        bean.put("money", money(account.money));
        bean.put("alipayNumber", account.alipayNumber);
        bean.put("realName", account.realName);
        bean.put("bankNo", account.bankNo);
        bean.put("bankName", account.bankName);
        bean.put("bankAddr", account.bankAddr);
        bean.put("bankUsername", account.bankUsername);
        return Backend.ok("查询成功", bean);
    }

    /** The shop's income from the ledger: today's, all of it, and what can be cashed out. */
    private Object shopMoney(Backend.Call call) {
        Account account = account(call.intArg(0));
        String today = now().substring(0, 10);
        double todayIncome = 0;
        double sum = 0;
        int todaySales = 0;
        for (Map<String, Object> row : account.ledger) {
            if ("0".equals(row.get("type"))) {
                double amount = Double.parseDouble((String) row.get("money"));
                sum += amount;
                if (((String) row.get("createTime")).startsWith(today)) {
                    todayIncome += amount;
                    todaySales++;
                }
            }
        }
        Map<String, Object> bean = new HashMap<>();
        bean.put("todayIncome", todayIncome);
        bean.put("todaySales", todaySales);
        bean.put("avePrice", todaySales == 0 ? 0 : Math.round(todayIncome / todaySales * 100) / 100.0);
        bean.put("sumMoney", sum);
        bean.put("userMoney", account.money);
        return Backend.ok("查询成功", bean);
    }

    private Object setPayWords(Backend.Call call) {
        Backend.Part part = call.parts(0).get("UserPswd");
        Map<?, ?> sent = part == null ? null : Backend.GSON.fromJson(part.text(), Map.class);
        if (sent == null || sent.get("payWords") == null || String.valueOf(sent.get("payWords")).isEmpty()) {
            return Backend.fail("请输入交易密码");
        }
        Account account = account(((Number) sent.get("userId")).intValue());
        if (account.payWords != null && !account.payWords.equals(sent.get("oldPayWords"))) {
            return Backend.fail("旧交易密码错误");
        }
        account.payWords = (String) sent.get("payWords");
        return Backend.ok("交易密码设置成功", null);
    }

    /** A withdrawal checks the pay password and the balance, then holds the amount until it is paid out. */
    private Object withdraw(Backend.Call call) {
        Backend.Part part = call.parts(0).get("withdraw");
        Map<?, ?> sent = part == null ? null : Backend.GSON.fromJson(part.text(), Map.class);
        if (sent == null) {
            return Backend.fail("提现信息有误");
        }
        int userId = ((Number) sent.get("userId")).intValue();
        double amount = ((Number) sent.get("money")).doubleValue();
        Account account = account(userId);
        if (account.payWords == null || !account.payWords.equals(sent.get("payWords"))) {
            return Backend.fail("支付密码错误");
        }
        if (amount <= 0 || amount > account.money) {
            return Backend.fail("可提现金额不足");
        }
        book(userId, -amount, "提现");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("withdrawNumber", number("TX"));
        row.put("createTime", now());
        row.put("money", money(amount));
        row.put("serviceFees", "0.00");
        row.put("userType", ((Number) sent.get("userType")).intValue());
        row.put("withdrawMethod", Integer.parseInt(String.valueOf(sent.get("withdrawMethod"))));
        row.put("status", "0");
        row.put("remark", "");
        account.withdrawals.add(0, row);
        return Backend.ok("提现已申请,请等待到账", null);
    }

    /** A top-up order of a package, unpaid; answers the pay data the chosen pay app would take. */
    private Object topUp(Backend.Call call) {
        for (double[] pack : PACKAGES) {
            if ((int) pack[0] == call.intArg(1)) {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderNo", number("CZ"));
                order.put("createTime", now());
                order.put("payType", String.valueOf(call.intArg(2)));
                order.put("status", 0);
                order.put("money", money(pack[2]));
                order.put("rechargeId", (int) pack[0]);
                account(call.intArg(0)).topUps.add(0, order);
                backend.takenToPay(call.intArg(0), (String) order.get("orderNo"));
                if (call.intArg(2) == 1) {
                    Map<String, Object> weChat = new HashMap<>();
                    weChat.put("prepayId", order.get("orderNo"));
                    return Backend.ok("查询成功", weChat);
                }
                return Backend.ok("查询成功", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + money(pack[2]));
            }
        }
        return Backend.fail("充值套餐不存在");
    }

    /** Pays a priced rescue order from the customer's wallet to the shop's owner; the order is then done. */
    private Object payRescue(Backend.Call call) {
        Map<String, Object> order = backend.shops.sosOrder(call.arg(0));
        if (order == null || ((Number) order.get("orderstate")).intValue() != 2) {
            return Backend.fail("订单不可支付");
        }
        int userId = ((Number) order.get("userid")).intValue();
        Account account = account(userId);
        if (account.payWords == null || !account.payWords.equals(call.arg(2))) {
            return Backend.fail("支付密码错误");
        }
        double pay = ((Number) order.get("pay")).doubleValue();
        if (pay > account.money) {
            return Backend.fail("余额不足,请先充值");
        }
        book(userId, -pay, "救援订单支付");
        book(backend.shops.ownerOf(order), pay, "救援订单收入");
        order.put("orderstate", 3);
        order.put("paytime", System.currentTimeMillis());
        return Backend.ok("支付成功", null);
    }

    private String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%04d", nextNumber.getAndIncrement());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
