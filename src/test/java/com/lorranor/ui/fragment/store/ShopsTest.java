/*
 * Walks a car owner through the store tab and the screens it opens, checking each step in the UI,
 * in Realm, in phone.outside or in the backend's shop records. storeTab() starts as USER or as a
 * guest, and nearestShop() opens the first row. orderWithCoupon() claims the shop's coupon, orders
 * the car wash with it and returns the new order number. serviceOrders() goes back to the main
 * screen and opens the service orders. The order tests rely on the payment not going through under
 * test.
 */
package com.lorranor.ui.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.Phone;
import com.lorranor.activity.carorderdetail.CarOrderDetailActivity;
import com.lorranor.activity.carshop.CarShopActivity;
import com.lorranor.activity.orderkeeppay.OrderKeepPayActivity;
import com.lorranor.activity.search.activity.search.ShopSearchActivity;
import com.lorranor.activity.search.activity.shopinfo.ShopAllInfoActivity;
import com.lorranor.activity.shoppayorder.CarShopPayActivity;
import com.lorranor.baselibs.bean.realmdb.Keyword;
import com.lorranor.server.BackendRule;
import com.lorranor.ui.activity.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/**
 * What a car owner does with shops (jobs D1 to D10): browse and search them, view one, its
 * services and coupons, buy a service, and the coupons and service orders afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    private static final String USER = "13900000000";

    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * The guest path has to confirm the agreement dialog to reach the main screen.
     */
    private Phone storeTab(boolean loggedIn) throws Exception {
        Phone phone = new Phone();
        if (loggedIn) {
            phone.loginAs(server.backend(), USER);
        } else {
            phone.launch();
            phone.click("common_dialog_confirm_tv");
        }
        phone.menu("main_store");
        return phone;
    }

    /** Opens the nearest shop from the store tab. */
    private Phone nearestShop(boolean loggedIn) throws Exception {
        Phone phone = storeTab(loggedIn);
        assertTrue(phone.waitForText("tv_store_shopname", "鹭岛汽车美容养护中心"));
        phone.item("store_recyclerView", 0, false);
        assertTrue(phone.waitForScreen(ShopAllInfoActivity.class));
        return phone;
    }

    /** Claims the nearest shop's coupon and orders its car wash with it; ends unpaid. */
    private String orderWithCoupon(Phone phone) throws Exception {
        phone.click("shop_coupon");
        phone.click("receive");
        phone.back();
        phone.click("go_shop");
        assertTrue(phone.waitForScreen(CarShopActivity.class));
        phone.click("linlay");
        assertTrue(phone.waitForScreen(CarShopPayActivity.class));
        phone.click("pay_coupon");
        // The coupon picker's receive button applies the coupon just claimed.
        phone.click("receive");
        assertEquals("鹭岛汽车美容养护中心洗车券", phone.text("pay_coupon"));
        phone.click("pay_submit");
        // The first order number of USER is the one just placed; this relies on the user having no
        // earlier orders.
        return server.backend().shops().orderNumbers(server.backend().users().byPhone(USER).userid()).get(0);
    }

    private Phone serviceOrders(Phone phone) throws Exception {
        // Three backs close the pay screen, the service list and the shop page, in that order, and
        // return to the main screen.
        phone.back();
        phone.back();
        phone.back();
        phone.menu("main_account");
        phone.click("he_order");
        return phone;
    }

    @Test
    public void theStoreTabListsTheApprovedShopsNearestFirst() throws Exception {
        Phone phone = storeTab(false);
        assertTrue(phone.waitForText("tv_store_shopname", "鹭岛汽车美容养护中心"));
        // The nearest shop is 620 m away, shown in metres.
        assertEquals("620m", phone.text("tv_store_distance"));
        assertEquals(3, ((RecyclerView) phone.find("store_recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void theHomeShortcutFindsCarWashShopsNearMe() throws Exception {
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        // Row 6 of the home shortcuts opens the shop search.
        phone.item("rv_homefragment_main", 6, false);
        assertTrue(phone.waitForScreen(ShopSearchActivity.class));
        assertTrue(phone.waitForText("tv_store_shopname", "鹭岛汽车美容养护中心"));
        assertEquals("620m", phone.text("tv_store_distance"));
    }

    @Test
    public void shopsAreSearchedAndTheKeywordsKept() throws Exception {
        Phone phone = storeTab(false);
        phone.click("getData");
        assertTrue(phone.waitForScreen(ShopSearchActivity.class));
        phone.type("search_view", "观音");

        // The screen's text is the failure message, so a miss shows what was listed.
        assertTrue(phone.screen(), phone.waitForText("tv_store_shopname", "观音山汽修厂"));
        Realm realm = Realm.getDefaultInstance();
        // The search word is stored in Realm as a keyword.
        assertEquals("观音", realm.where(Keyword.class).findFirst().getKeyword());
        phone.back();
        phone.click("getData");  // the kept keywords show when the search opens again
        phone.click("search_clear_keyword");
        // The clear button removes every kept keyword, not just the latest one.
        assertEquals(0, realm.where(Keyword.class).findAll().size());
        realm.close();
    }

    @Test
    public void aShopShowsItselfAndItsCallAndWay() throws Exception {
        Phone phone = nearestShop(false);
        assertTrue(phone.waitForText("shop_info_address", "地址:思明区环岛东路1号"));
        assertEquals("距离:620m", phone.text("shop_info_distance"));

        phone.click("shop_info_goto");
        // Without a navigation map app installed, the toast shows instead of a route.
        assertEquals("请安装导航地图软件", phone.toast());
        phone.click("shop_info_phone");
        Intent call = phone.outside.get(phone.outside.size() - 1);
        // Tapping the phone sends a call intent out of the app to the shop's number.
        assertEquals("tel:05925550101", call.getDataString());
    }

    @Test
    public void aShopListsItsServicesOrSaysItHasNone() throws Exception {
        Phone phone = nearestShop(false);
        phone.click("go_shop");
        assertTrue(phone.waitForText("users_shop_name", "精致洗车"));
        assertEquals("优惠价:￥30", phone.text("yuihui"));

        phone.back();
        phone.back();
        // Row 2 is a shop with no services.
        phone.item("store_recyclerView", 2, false);
        phone.click("go_shop");
        assertTrue(phone.waitForText("nodatatex", "暂无服务"));
    }

    @Test
    public void aCouponIsClaimed() throws Exception {
        Phone phone = nearestShop(true);
        phone.click("shop_coupon");
        phone.click("receive");
        assertEquals("领取成功", phone.toast());
        assertTrue(phone.waitForText("receive", "已领取"));
    }

    @Test
    public void aShopsCouponsAreListedOnceToTheEnd() throws Exception {
        // Adds 14 coupons to shop 1; with the one it already has, that makes 15.
        for (int i = 2; i <= 15; i++) {
            server.backend().shops().addTicket(1, "保养券" + i);
        }
        Phone phone = nearestShop(true);
        phone.click("shop_coupon");
        RecyclerView list = (RecyclerView) phone.find("relcview");
        assertEquals(15, list.getAdapter().getItemCount());
        // After scrolling to the end, the count stays 15: reaching the end adds no rows again.
        list.scrollBy(0, 100000);  // the end of the list
        phone.settle();
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void aGuestIsSentToLogInToClaimACoupon() throws Exception {
        Phone guest = nearestShop(false);
        guest.click("shop_coupon");
        guest.click("receive");
        assertEquals("您还未登录，请先登录！", guest.toast());
        // A guest gets the toast and is sent on to the login screen.
        assertTrue(guest.waitForScreen(LoginActivity.class));
    }

    @Test
    public void aServiceIsOrderedWithTheCouponAndStaysUnpaid() throws Exception {
        Phone phone = nearestShop(true);
        orderWithCoupon(phone);

        String orderNo = server.backend().shops().orderNumbers(server.backend().users().byPhone(USER).userid()).get(0);
        // Payment fails under test, so the order stays in state 0.
        assertEquals("支付失败！", phone.toast());
        assertEquals(0, server.backend().shops().orderState(orderNo));
    }

    @Test
    public void theClaimedCouponIsListedUnused() throws Exception {
        Phone phone = nearestShop(true);
        phone.click("shop_coupon");
        phone.click("receive");
        phone.back();
        phone.back();
        phone.menu("main_account");
        phone.click("yhq");
        assertTrue(phone.waitForText("orders_list_order_shopname", "鹭岛汽车美容养护中心洗车券"));
    }

    @Test
    public void theUnpaidOrderIsClosedFromItsTab() throws Exception {
        Phone phone = nearestShop(true);
        String orderNo = orderWithCoupon(phone);
        serviceOrders(phone);
        // Tab 1 is where the unpaid order is listed.
        phone.child("tab_layout", 1);
        phone.click("linlay");
        assertTrue(phone.waitForScreen(OrderKeepPayActivity.class));
        assertTrue(phone.waitForText("pay_order_no", "订单号：" + orderNo));

        phone.click("pay_close");
        assertEquals("订单已关闭", phone.toast());
    }

    @Test
    public void aPaidOrderShowsItsVoucherAndIsRefunded() throws Exception {
        Phone phone = nearestShop(true);
        String orderNo = orderWithCoupon(phone);
        // Marking the order paid on the server stands in for a payment that the app cannot make
        // here.
        server.backend().shops().markPaid(orderNo);
        serviceOrders(phone);
        phone.click("linlay");
        assertTrue(phone.waitForScreen(CarOrderDetailActivity.class));
        phone.waitFor(300);
        assertTrue(phone.screen(), phone.screen().contains("未使用"));

        phone.click("cancleorder");
        assertEquals("退款申请已提交", phone.toast());
        // The wait lets the refund be recorded before the order tabs are reloaded.
        phone.waitFor(1200);
        // Only the refund tab lists it now.
        phone.back();
        phone.back();
        phone.click("he_order");
        assertTrue(phone.screen(), phone.screen().contains("精致洗车"));
        // State 4 is what a refund request sets on the server.
        assertEquals(4, server.backend().shops().orderState(orderNo));
    }
}
