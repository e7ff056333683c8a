/*
 * Drives the app under Robolectric as the merchant through the price, promotion and income
 * screens. Each form is first submitted empty or half-filled, so the test can check its validation
 * toasts in order, and is then completed and checked. myShop logs in and opens one of the
 * merchant's shops, and pickDate fills date fields relative to today. Saved results are checked on
 * screen or fetched with the app's own HttpShopApi client, using the shop id that shopId reads
 * from the top activity's intent.
 */
package com.lorranor.activity.changeoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorranor.Phone;
import com.lorranor.activity.addshopactivity.AddShopHdActivity;
import com.lorranor.activity.changehdoil.ChangeHdOilActivity;
import com.lorranor.activity.chargercactivity.ChargeRcHdActivity;
import com.lorranor.activity.shopactivity.ShopHuoDongActivity;
import com.lorranor.activity.shopincome.ShopincomeActivity;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.server.BackendRule;
import com.lorranor.server.Wallet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * A merchant's prices, promotions and income (jobs G8-G11, G13): daily fuel prices published and
 * shown as waiting for review, promotional prices with the date rules, charging prices by time,
 * a promotion added with its photo and deleted, and the income totals and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPricesTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own BackendRule
     * and none sees another's saved prices or promotions.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /** Logs in as the merchant and opens row n of 我的店: 0 repair shop, 1 gas station, 2 charging station. */
    private Phone myShop(int n) throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13800000000");
        phone.menu("main_account");
        ((ViewPager) phone.find("account_viewpage")).setCurrentItem(1, false);
        // Waiting for the shop's name confirms the pager's second page has its data before a row
        // is tapped; without it the row lookup could run against an empty list.
        assertTrue(phone.waitForText("users_shop_name", "鹭岛汽车美容养护中心"));
        phone.item("account_viewpage_recycler", n, "linay");
        return phone;
    }

    /** Picks the day that many days from today in the date field's picker. */
    private static void pickDate(Phone phone, String field, int days) throws InterruptedException {
        phone.click(field);
        // Calendar.MONTH is zero-based, as is the month DatePicker.updateDate expects, so the
        // fields pass across unchanged; add() rolls over months and years, so 10 days after the
        // 25th gives the 5th of the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) ((ViewGroup) phone.find("timepicker")).getChildAt(0))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The chosen day counts only once the picker is closed with tv_finish.
        phone.click("tv_finish");
    }

    @Test
    public void dailyFuelPricesWaitForReview() throws Exception {
        Phone phone = myShop(1);
        phone.click("change_oil");
        assertTrue(phone.waitForScreen(ChangeOilActivity.class));
        // The empty submit and the one after 0# and jiuer are filled show that the fields are
        // checked one by one, reporting only the first empty one.
        phone.click("fabu");
        assertEquals("请输入0#油价", phone.toast());
        phone.type("zero", "7.20");
        phone.type("jiuer", "7.60");
        phone.click("fabu");
        assertEquals("请输入95#油价", phone.toast());
        phone.type("jiuwu", "8.10");
        phone.type("jiuba", "9.10");
        phone.click("fabu");
        assertEquals("修改成功,已提交审核", phone.toast());

        // Reopening the screen reloads it from the backend, so the pending status and the jiuer
        // value prove the prices were stored, not just kept in the form.
        phone.click("change_oil");
        assertTrue(phone.waitForText("staus", "审核状态:待审核"));
        assertEquals("7.60", phone.text("jiuer"));
    }

    @Test
    public void promotionalFuelPricesKeepTheDateRules() throws Exception {
        Phone phone = myShop(1);
        phone.click("change_hd_oil");
        assertTrue(phone.waitForScreen(ChangeHdOilActivity.class));
        phone.type("zero", "6.90");
        phone.type("jiuer", "7.30");
        phone.type("jiuwu", "7.80");
        phone.type("jiuba", "8.80");
        phone.click("tb");
        phone.click("fabu");
        assertEquals("请选择活动开始时间", phone.toast());
        // With the start set 1 day ahead, the end tries below run through the range rule: +10
        // gives 9 days (over 7), +0 gives -1 day (below 0), and +4 gives 3 days, which is
        // accepted.
        pickDate(phone, "startime", 1);
        phone.click("fabu");
        assertEquals("请选择活动结束时间", phone.toast());
        pickDate(phone, "endtime", 10);
        phone.click("fabu");
        assertEquals("活动时间不能超过7天请重新选择起止时间", phone.toast());
        pickDate(phone, "endtime", 0);
        phone.click("fabu");
        assertEquals("活动时间不能小于0天请重新选择起止时间", phone.toast());
        pickDate(phone, "endtime", 4);
        phone.click("fabu");
        assertEquals("修改成功,已提交审核", phone.toast());
        // The value typed into jiuer is expected back from the backend as getPrice92;
        // blockingFirst waits for the first response on the test thread.
        assertEquals("7.30", MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL)
                .getOil_price_Detail(String.valueOf(shopId(phone)), "1").blockingFirst().getResult().getPrice92());
    }

    private int shopId(Phone phone) {
        // The shop screen opened last carries the shop id as a string extra; the callers turn it
        // back into a string for the API.
        return Integer.parseInt(phone.top().getIntent().getStringExtra("shopid"));
    }

    @Test
    public void chargingPricesArePublishedByTime() throws Exception {
        Phone phone = myShop(2);
        phone.click("change_oil");
        assertTrue(phone.waitForScreen(ChargeRcHdActivity.class));
        // As with fuel, the time range is checked before the charging fee, so each empty field
        // gives its own toast.
        phone.click("fabu");
        assertEquals("请输入时间段", phone.toast());
        phone.type("time1", "00:00-08:00");
        phone.click("fabu");
        assertEquals("请输入充电费用", phone.toast());
        phone.type("cd1", "0.60");
        phone.type("fuwu1", "0.40");
        phone.click("fabu");
        assertEquals("修改成功,已提交审核", phone.toast());
        // Only the first entry of the stored charging price list is checked, the range typed into
        // time1.
        assertEquals("00:00-08:00", MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL)
                .getcharge_price_Detail(String.valueOf(shopId(phone)), "0").blockingFirst().getResult()
                .getChargingPriceList().get(0).getTimeRange());
    }

    @Test
    public void aPromotionIsAddedAndDeleted() throws Exception {
        Phone phone = myShop(0);
        phone.click("activity");
        assertTrue(phone.waitForScreen(ShopHuoDongActivity.class));
        // The backend starts this shop with one promotion, so the counts below go 1, 2, then back
        // to 1.
        assertEquals(1, ((RecyclerView) phone.find("huodong_list")).getAdapter().getItemCount());
        phone.click("huodong_add");
        assertTrue(phone.waitForScreen(AddShopHdActivity.class));
        phone.click("fabu");
        // The picture is checked before the title, so no text field is validated until a picture
        // has been picked.
        assertEquals("请先选择图片", phone.toast());
        phone.click("btn_get_shopimg");
        phone.pick(phone.picture("promotion.png", 20));
        phone.click("fabu");
        assertEquals("活动标题不能为空", phone.toast());
        phone.type("et_shopname", "镀膜八折");
        phone.type("et_address", "思明区环岛东路1号");
        pickDate(phone, "startime", 1);
        pickDate(phone, "endtime", 5);
        phone.type("fedback", "到店镀膜一律八折");
        phone.waitFor(600);  // the button takes one tap per half second
        phone.click("fabu");
        // A successful publish goes back to the promotion list, which reloads and shows the new
        // promotion first, in row 0, still waiting for review.
        assertTrue(phone.waitForScreen(ShopHuoDongActivity.class));
        assertEquals(2, ((RecyclerView) phone.find("huodong_list")).getAdapter().getItemCount());
        View added = phone.row("huodong_list", 0);
        assertEquals("审核状态:待审核", ((TextView) added.findViewById(phone.id("users_shop_checkstatus"))).getText().toString());

        // Tapping row 0's linlay brings up the dialog whose button1 deletes that promotion.
        phone.item("huodong_list", 0, "linlay");
        phone.click("button1");
        assertEquals("删除成功", phone.toast());
        assertEquals(1, ((RecyclerView) phone.find("huodong_list")).getAdapter().getItemCount());
    }

    @Test
    public void shopIncomeShowsTotalsAndRows() throws Exception {
        // The income screen is reached from the wallet, not from 我的店, so this test logs in without
        // myShop.
        Phone phone = new Phone().loginAs(server.backend(), "13800000000");
        phone.menu("main_account");
        phone.click("moneybag");
        phone.click("mdsr");
        assertTrue(phone.waitForScreen(ShopincomeActivity.class));
        assertTrue(phone.waitForText("nodatatex", "暂无店铺收入明细"));

        // The direct API call is needed before topUpNumbers(1).get(0), which throws unless at
        // least one number is listed; marking it paid is what the totals below then reflect.
        MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).getDepostInfo(1, 1, 0).blockingFirst();
        Wallet wallet = server.backend().wallet();
        wallet.markTopUpPaid(1, wallet.topUpNumbers(1).get(0));
        // Leaving and reopening the income screen makes it fetch the totals and rows again after
        // the payment.
        phone.back();
        phone.click("mdsr");
        assertTrue(phone.waitForText("yue", "105.0元"));
        assertEquals("今日销量:1单", phone.text("today_number"));
        assertEquals(1, ((RecyclerView) phone.find("relcview")).getAdapter().getItemCount());
    }
}
