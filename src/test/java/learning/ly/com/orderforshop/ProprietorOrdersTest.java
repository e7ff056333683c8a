/*
 * Robolectric tests of a merchant account's order screen, driven through Phone against the fake
 * backend of BackendRule. The first test checks that ProprietorActivity opens with the shop that
 * was tapped in the account tab's list. The second creates a rescue order through the app's own
 * HTTP client and has the backend push it. It then takes the order, finishes it with a price and
 * agrees to a refund, reading the order's state from the backend's map after each step.
 */
package learning.ly.com.orderforshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorranor.Phone;
import com.lorranor.R;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpCustomersOrderApi;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.server.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A merchant's rescue orders (job G12): the approved shop picked from the account tab, a new
 * order pushed once, taken, finished with its price (the customer then has it to pay), and a refund agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProprietorOrdersTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void theTappedShopOpensItsOrders() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13800000000");
        phone.menu("main_account");
        phone.click("im_account_order_forshop");
        // Row 1 is checked by name first, so the assertion on ProprietorActivity proves it
        // received the tapped row's shop and not some other one.
        assertEquals("鹭岛加油站", ((TextView) phone.row("shop_select_recycler", 1).findViewById(R.id.users_shop_name)).getText().toString());
        phone.item("shop_select_recycler", 1, "linay");
        assertTrue(phone.waitForScreen(ProprietorActivity.class));
        assertEquals("鹭岛加油站", ((ProprietorActivity) phone.top()).baiduMapShopInfo.getNote());
    }

    @Test
    public void aShopTakesFinishesAndRefundsARescueOrder() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13800000000");
        phone.menu("main_account");
        phone.click("im_account_order_forshop");
        phone.click("linay");
        assertTrue(phone.waitForScreen(ProprietorActivity.class));
        // blockingFirst waits for the backend's reply, so the order exists before sosOrders is
        // read below.
        MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL)
                .putSosOrder("{\"userid\":2,\"problem\":\"爆胎\",\"address\":\"118.2,24.5\"}").blockingFirst();
        // List.get gives the stored map itself, so later reads see what the backend writes to it,
        // and the put below changes that same entry.
        Map<String, Object> order = server.backend().shops().sosOrders.get(0);
        phone.push(server.backend(), 1);
        assertTrue(phone.waitForText("orders_list_order_state", "等待接单"));
        // Exactly one row, so the pushed order is listed once.
        assertEquals(1, ((RecyclerView) phone.find("fragment_proprietor_recycler")).getAdapter().getItemCount());

        phone.click("orders_list_btn");
        assertEquals("接单成功", phone.toast());
        assertTrue(phone.waitForText("orders_list_order_state", "服务中..."));
        // The same button, once the order is in service, opens the price dialog instead of taking
        // the order again.
        phone.click("orders_list_btn");
        phone.type("dialog_modify_price", "80");
        phone.type("dialog_modify_description", "更换备胎");
        phone.click("dialog_modify_submit");
        assertEquals("服务已完成,等待客户付款", phone.toast());
        assertEquals(2, ((Number) order.get("orderstate")).intValue());
        assertEquals(80.0, ((Number) order.get("pay")).doubleValue(), 0);

        order.put("orderstate", 4);  // as the customer's after-sales request would
        ((ViewPager) phone.find("activity_proprietor_vp")).setCurrentItem(3, false);
        assertTrue(phone.waitForText("orders_list_order_state", "售后中"));
        phone.click("orders_list_btn");
        // The state is read after settle rather than right after the click, since no toast
        // confirms the refund here.
        phone.settle();
        assertEquals(5, ((Number) order.get("orderstate")).intValue());
    }
}
