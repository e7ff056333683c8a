/*
 * Drives the rescue map and the user's orders through a Phone logged in against the rule's
 * backend, then checks both the screen and what the backend stores. Each test starts from
 * rescueMap. The shop's side is played either by writing orderstate straight into the backend's
 * stored order maps or by calling the shop's HTTP API through the app's own client. The order
 * states used are 0 waiting, 1 taken, 3 done, 4 after-sales and 5 refunded.
 */
package com.lorranor.activity.RoadSOSRescueActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lorranor.activity.customerorders.ui.CustomerOrdersActivity;
import com.lorranor.Phone;
import com.lorranor.activity.setpassword.SetPasswordActivity;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpProprietorOrderApi;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.server.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Road rescue (jobs E1, E2, E3, E9): the repair shops near the phone on the map, narrowed by a
 * service (none for a service no shop offers) or around a typed place, a shop's call and photo,
 * and a call for help that lands among the user's orders (job F1), where it can be cancelled
 * while it waits (F2), shows the shop's price when pushed (F6) and is paid from the wallet (F3),
 * sent to after-sales and back (F5) once done, and rated once (F4), done or refunded.
 */
@RunWith(RobolectricTestRunner.class)
public class RescueTest {
    /**
     * The rule is an instance field, so JUnit builds a new one for each test method.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Logs in with a fixed number, opens the home tab and taps the list's first entry. That tap
     * must reach Road_Sos_Rescue_Activity within ten seconds.
     */
    private Phone rescueMap() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13900000000");
        phone.menu("main_home");
        phone.item("rv_homefragment_main", 0, false);
        assertTrue(phone.waitForScreen(Road_Sos_Rescue_Activity.class));
        return phone;
    }

    @Test
    public void aCallForHelpIsSentListedAndCancelled() throws Exception {
        Phone phone = rescueMap();
        phone.click("rescue_btn_sos");
        phone.click("order_create_btn");
        // This can be checked right after the tap because click settles until no request is in
        // flight, so the create call has already reached the backend.
        assertEquals(1, server.backend().shops().sosOrders.size());
        assertTrue(phone.waitForScreen(CustomerOrdersActivity.class));
        assertTrue(phone.waitForText("orders_list_order_state", "等待接单"));

        // The test relies on this being the backend's stored map: a put here changes what the
        // app's next request sees.
        Map<String, Object> order = server.backend().shops().sosOrders.get(0);
        order.put("orderstate", 1);  // a shop takes it meanwhile: the refused cancel keeps the row
        phone.click("orders_list_btn");
        // button1 is Android's id for an alert dialog's positive button; find falls back to ids in
        // the android package.
        phone.click("button1");
        assertEquals("订单已被接单,无法取消", phone.toast());
        // Once the order is waiting again (0), the same cancel succeeds and the order leaves the
        // backend's list.
        order.put("orderstate", 0);
        phone.click("orders_list_btn");
        phone.click("button1");
        assertEquals("订单已取消", phone.toast());
        assertEquals(0, server.backend().shops().sosOrders.size());
    }

    @Test
    public void aDoneOrderGoesToAfterSalesAndBackAndIsRatedOnce() throws Exception {
        Phone phone = rescueMap();
        Map<String, Object> order = callForHelp(phone);
        order.put("orderstate", 3);  // as the shop would have finished it
        // Going back to the map and reopening the orders reloads the list, so it shows the state
        // set on the backend.
        phone.back();
        phone.click("rescue_btn_order");
        assertTrue(phone.waitForText("orders_list_order_state", "已完成"));

        phone.click("orders_list_sales");
        // A first tap with no reason is refused by toast. The second, with a reason, moves the
        // order from 3 to 4.
        phone.click("order_refund_btn");
        assertEquals("请输入原因", phone.toast());
        phone.type("order_refund_evaluate", "轮胎没补好");
        phone.click("order_refund_btn");
        assertEquals(4, ((Number) order.get("orderstate")).intValue());

        phone.back();
        phone.click("rescue_btn_order");
        assertTrue(phone.waitForText("orders_list_order_state", "售后中"));
        // In after-sales, the row's button confirmed in the dialog returns the order to 3, where
        // it can be rated.
        phone.click("orders_list_btn");
        phone.click("button1");
        assertEquals(3, ((Number) order.get("orderstate")).intValue());

        rate(phone, order);
    }

    @Test
    public void aRefundedOrderIsRatedOnce() throws Exception {
        Phone phone = rescueMap();
        Map<String, Object> order = callForHelp(phone);
        // A refunded order is rated straight away, without after-sales.
        order.put("orderstate", 5);  // as the shop's agreed refund would leave it
        rate(phone, order);
    }

    /** Sends a call for help from the rescue map; ends on the user's orders, answering the order. */
    private Map<String, Object> callForHelp(Phone phone) throws Exception {
        // Returns the first stored rescue order, which is the one just sent only while the list
        // was empty before.
        phone.click("rescue_btn_sos");
        phone.click("order_create_btn");
        assertTrue(phone.waitForScreen(CustomerOrdersActivity.class));
        return server.backend().shops().sosOrders.get(0);
    }

    /** Rates the listed order from its 评价 button; it then shows as rated, with nothing to tap. */
    private void rate(Phone phone, Map<String, Object> order) throws Exception {
        // Starts on the orders screen: back leads to the rescue map, whose order button reopens
        // the list.
        phone.back();
        phone.click("rescue_btn_order");
        assertTrue(phone.waitForText("orders_list_btn", "评价"));
        phone.click("orders_list_btn");
        phone.click("order_evaluation_btn");
        // An empty review is refused before the rating bar is even set.
        assertEquals("请输入你的评价", phone.toast());
        phone.type("order_evaluation_evaluate", "来得很快");
        ((RatingBar) phone.find("mRatingBar")).setRating(4);
        phone.click("order_evaluation_btn");
        assertEquals("评价成功", phone.toast());
        assertTrue(order.get("comment").toString().contains("来得很快"));
        // assertEquals on Objects compares with equals, so the stored score must be the Double
        // 4.0, not an integer.
        assertEquals(4.0, ((Map<?, ?>) order.get("comment")).get("score"));

        phone.back();
        phone.click("rescue_btn_order");
        assertTrue(phone.waitForText("orders_list_order_state", "已完成评价"));
        // After rating, find can only return the button as a hidden view, so isShown is false.
        assertFalse(phone.find("orders_list_btn").isShown());
    }

    @Test
    public void aPricedOrderIsPushedAndPaidFromTheWallet() throws Exception {
        Phone phone = rescueMap();
        phone.click("rescue_btn_sos");
        phone.click("order_create_btn");
        assertTrue(phone.waitForText("orders_list_order_state", "等待接单"));
        Map<String, Object> order = server.backend().shops().sosOrders.get(0);
        String id = (String) order.get("orderid");
        // Plays shop 1: it fetches the order, then prices it at 80. Each call blocks until it is
        // answered.
        HttpProprietorOrderApi shop = MyHttp.getmClient().create(HttpProprietorOrderApi.class, RxService.BASE_HHD_URL);
        shop.getOrder("1", id).blockingFirst();
        shop.updatePay(id, 80.0, "更换备胎").blockingFirst();
        // The price reaches the phone only as a push. User 2 is the logged-in user here, and the
        // same id is used for the wallet below.
        phone.push(server.backend(), 2);
        assertTrue(phone.waitForText("orders_list_order_state", "待付款"));

        phone.click("orders_list_btn");
        // Paying without a payment password opens a dialog whose message view has the id phone;
        // confirming it leads to setting a password.
        assertEquals("未设置支付密码,请先设置支付密码", phone.text("phone"));
        phone.click("common_dialog_confirm_tv");
        assertTrue(phone.waitForScreen(SetPasswordActivity.class));
        phone.type("paswrd1", "123456");
        phone.type("paswrd2", "123456");
        phone.click("bind");
        assertTrue(phone.waitForScreen(CustomerOrdersActivity.class));

        phone.click("orders_list_btn");
        // A wrong password is refused first. Then the right password fails for lack of balance;
        // each refusal is shown as a toast.
        phone.type("bank", "654321");
        phone.click("common_dialog_confirm_tv");
        assertEquals("支付密码错误", phone.toast());
        phone.click("orders_list_btn");
        phone.type("bank", "123456");
        phone.click("common_dialog_confirm_tv");
        assertEquals("余额不足,请先充值", phone.toast());

        // Asks for a top-up for user 2 through the app's client, then marks that user's first
        // top-up number paid so the payment has funds.
        MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).getDepostInfo(2, 1, 0).blockingFirst();
        server.backend().wallet().markTopUpPaid(2, server.backend().wallet().topUpNumbers(2).get(0));
        phone.click("orders_list_btn");
        phone.type("bank", "123456");
        phone.click("common_dialog_confirm_tv");
        assertTrue(phone.waitForText("orders_list_order_state", "已完成"));
        assertEquals(3, ((Number) order.get("orderstate")).intValue());
        // Paying 80 leaves user 2 with 25, and account 1 ends holding exactly the 80.
        assertEquals(25.0, server.backend().wallet().balance(2), 0);
        assertEquals(80.0, server.backend().wallet().balance(1), 0);
    }

    @Test
    public void aShopSheetDialsTheShopAndShowsItsPhoto() throws Exception {
        Phone phone = rescueMap();
        // Marker 0 is the first one put on the map; tapping it opens the shop sheet.
        phone.marker(0);
        assertEquals("鹭岛汽车美容养护中心", phone.text("rescue_popu_shopname"));
        phone.click("rescue_popu_shopphone");
        // The dial intent lands in outside because Phone.start finds no activity class for it.
        Intent dial = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05925550101", dial.getDataString());
        phone.click("rescue_popu_shopimg");
        assertEquals("1/1", phone.text("indictor_view"));
    }

    @Test
    public void aTypedPlaceRecentresTheMap() throws Exception {
        Phone phone = rescueMap();
        // Typing lists matching places; row scrolls the first one into view before its name is
        // read.
        phone.type("et_search", "五缘");
        TextView place = phone.row("adres_recycler", 0).findViewById(phone.id("adres_name"));
        assertEquals("五缘湾", place.getText().toString());
        phone.item("adres_recycler", 0, "adres_name");
        // Tapping the place recentres the map on it, with the latitude checked to three decimals.
        assertEquals(24.521, ((MapView) phone.find("mapView")).getMap().getMapStatus().target.latitude, 1e-3);
    }

    @Test
    public void aServiceChipNarrowsTheRepairShops() throws Exception {
        Phone phone = rescueMap();
        MapView map = (MapView) phone.find("mapView");
        // Needs more than one marker, so a narrower filter can show a smaller count.
        int all = map.getMap().getMarkers().size();
        assertTrue(all > 1);
        phone.click("choice_type");
        phone.item("typelist", 4, "typeitem");
        int some = map.getMap().getMarkers().size();
        assertTrue(some > 0 && some < all);

        // Entry 6 matches no shop: a toast reports it, and the markers from entry 4 stay.
        phone.item("typelist", 6, "typeitem");
        assertEquals("没有查询到相关数据", phone.toast());
        assertEquals(some, map.getMap().getMarkers().size());
    }
}
