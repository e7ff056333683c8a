/*
 * Checks the shop screens reached from the account tab's second page and from the home map, as a
 * merchant and as an admin. myShops() logs in as the merchant and waits for the first shop row.
 * open(), label() and upload() tap rows, tag labels and the throttled upload button. shopsOf()
 * reads the shops of user id 1 straight from the server through the app's HTTP client, so each
 * edit, delete or addition is confirmed apart from the UI. Merchant and admin tests share the same
 * order of form checks.
 */
package com.lorranor.ui.fragment.account.avpfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorranor.Phone;
import com.lorranor.activity.chargeshop.ChargeShopActivity;
import com.lorranor.activity.editchargeshop.EditChargeShopActivity;
import com.lorranor.activity.editoilshop.EditOilShopActivity;
import com.lorranor.activity.editshop.EditShopActivity;
import com.lorranor.activity.oildetailactiviry.OilDetailActivity;
import com.lorranor.activity.shop.ShopActivity;
import com.lorranor.baselibs.bean.BaiduMapShopInfo;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.server.BackendRule;

import learning.ly.com.addshop.activity.AddShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A merchant's shops under 我的店 (jobs G1-G7): listed, one deleted, each kind opened and edited
 * with the edit screens' checks; an admin adds a gas station for a merchant from the drawer (H1),
 * with the checks in the code's order, and signs a repair shop or a gas station to a merchant from its map
 * sheet (H2).
 */
@RunWith(RobolectricTestRunner.class)
public class MyShopsTest {
    @Rule
    public final BackendRule server = new BackendRule();

    private Phone myShops() throws Exception {
        // The list of this account matches shopsOf(1) row for row, so it owns the shops of user id
        // 1.
        Phone phone = new Phone().loginAs(server.backend(), "13800000000");
        phone.menu("main_account");
        ((ViewPager) phone.find("account_viewpage")).setCurrentItem(1, false);
        assertTrue(phone.waitForText("users_shop_name", "鹭岛汽车美容养护中心"));
        return phone;
    }

    /** Opens the merchant's shop in row n of 我的店. */
    private void open(Phone phone, int n) throws InterruptedException {
        phone.item("account_viewpage_recycler", n, "linay");
    }

    private List<BaiduMapShopInfo> shopsOf(int userId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL)
                .getShopByUserId(userId, -1, -1).blockingFirst().getResult();
    }

    /** Taps the form's upload button, which takes one tap per half second. */
    private static void upload(Phone phone) throws InterruptedException {
        // The 600 ms wait puts each tap past the button's half-second gap; without it a quick
        // second tap would be dropped.
        phone.waitFor(600);
        phone.click("btn_upload_shop");
    }

    /** Taps the label of the tag layout on the screen. */
    private void label(Phone phone, int n) throws InterruptedException {
        phone.child("add_shop_flowlayout", n);
    }

    @Test
    public void aGasStationIsViewedAndEditedWithItsChecks() throws Exception {
        Phone phone = myShops();
        // The merchant starts with three shops.
        assertEquals(3, ((RecyclerView) phone.find("account_viewpage_recycler")).getAdapter().getItemCount());
        open(phone, 1);
        assertTrue(phone.waitForScreen(OilDetailActivity.class));
        assertTrue(phone.waitForText("phone", "联系方式：05925550105"));
        phone.click("mendian");
        assertTrue(phone.waitForScreen(EditOilShopActivity.class));
        assertTrue(phone.waitForText("shop_name", "鹭岛加油站"));

        // The checks fail one at a time in this order: empty name, empty phone, no main-business
        // label, then the phone format. "0592-5557777" fails only on its dash, and "05925557777"
        // passes.
        phone.type("shop_name", "");
        upload(phone);
        assertEquals("店铺名称不能为空", phone.toast());
        phone.type("shop_name", "鹭岛加油站");
        phone.type("et_shopphone", "");
        upload(phone);
        assertEquals("店铺电话不能为空", phone.toast());
        phone.type("et_shopphone", "0592-5557777");
        upload(phone);
        assertEquals("主营项目不能为空", phone.toast());
        label(phone, 15);
        upload(phone);
        assertEquals("电话号码输入不合法", phone.toast());
        phone.type("et_shopphone", "05925557777");
        upload(phone);
        assertEquals("修改成功", phone.toast());
        // Row 1 on the server is the gas station opened above.
        assertEquals("05925557777", shopsOf(1).get(1).getPhone());
    }

    @Test
    public void aRepairShopIsViewedAndEdited() throws Exception {
        Phone phone = myShops();
        open(phone, 0);
        assertTrue(phone.waitForScreen(ShopActivity.class));
        assertTrue(phone.waitForText("phone", "联系方式：05925550101"));
        phone.click("mendian");
        assertTrue(phone.waitForScreen(EditShopActivity.class));
        assertTrue(phone.waitForText("shop_name", "鹭岛汽车美容养护中心"));
        phone.type("shop_name", "鹭岛汽车养护中心");
        phone.type("et_shopphone", "05925550101");
        label(phone, 2);
        upload(phone);
        assertEquals("修改成功", phone.toast());
        // The shop name is stored in the note field.
        assertEquals("鹭岛汽车养护中心", shopsOf(1).get(0).getNote());
    }

    @Test
    public void aChargingStationIsEditedWithItsChecks() throws Exception {
        Phone phone = myShops();
        open(phone, 2);
        assertTrue(phone.waitForScreen(ChargeShopActivity.class));
        phone.click("mendian");
        assertTrue(phone.waitForScreen(EditChargeShopActivity.class));
        assertTrue(phone.waitForText("kuaic", "120"));
        // Phone and label are valid, so the emptied fast-charge field is the only check left to
        // fail.
        phone.type("kuaic", "");
        phone.type("et_shopphone", "05925550106");
        label(phone, 16);
        upload(phone);
        assertEquals("请输入快充功率", phone.toast());
        phone.type("kuaic", "180");
        upload(phone);
        assertEquals("修改成功", phone.toast());
    }

    @Test
    public void aShopIsDeletedFromItsMenu() throws Exception {
        Phone phone = myShops();
        // Row 2's menu offers delete as its first entry; button1 confirms it.
        phone.item("account_viewpage_recycler", 2, true);
        phone.item("select_dialog_listview", 0, false);
        phone.click("button1");
        assertEquals("删除成功", phone.toast());
        assertEquals(2, ((RecyclerView) phone.find("account_viewpage_recycler")).getAdapter().getItemCount());
        // The server also holds two shops after the delete, not just the list.
        assertEquals(2, shopsOf(1).size());
    }

    @Test
    public void anAdminAddsAGasStationForAMerchant() throws Exception {
        // This account has the admin entries in the drawer.
        Phone phone = new Phone().loginAs(server.backend(), "13700000000");
        phone.menu("main_account");
        phone.click("getData");
        phone.waitFor(1100);
        phone.menu("17");
        assertTrue(phone.waitForScreen(AddShopActivity.class));
        phone.click("type");
        phone.click("shop_type_gas");
        upload(phone);
        // The picture is checked before any text field.
        assertEquals("请先选择店铺图片", phone.toast());
        phone.click("btn_get_shopimg");
        phone.pick(phone.picture("shop.png", 20));
        upload(phone);
        assertEquals("店铺名称不能为空", phone.toast());
        phone.type("et_shopname", "环岛路加油站");
        upload(phone);
        assertEquals("店铺电话不能为空", phone.toast());
        phone.type("et_shopphone", "05925556666");
        upload(phone);
        assertEquals("店铺主营项目不能为空", phone.toast());
        label(phone, 15);
        // shouq adds the merchant's number field shopphone; that number assigns the new shop to
        // user id 1.
        phone.click("shouq");
        upload(phone);
        assertEquals("电话不能为空", phone.toast());
        phone.type("shopphone", "13800000000");
        upload(phone);
        // The fuel prices come last, starting with the zero field.
        assertEquals("请输入0号油价", phone.toast());
        phone.type("zero", "7.30");
        phone.type("jiuer", "7.65");
        phone.type("jiuwu", "8.18");
        phone.type("jiuba", "9.18");
        upload(phone);
        assertEquals("店铺已提交,请等待审核", phone.toast());

        // The new shop is the fourth for user 1. Type 2 marks a gas station, and check state 0
        // goes with the toast saying it awaits review.
        BaiduMapShopInfo added = shopsOf(1).get(3);
        assertEquals("环岛路加油站", added.getNote());
        assertEquals(2, added.getShopTypeId());
        assertEquals(0, added.getShopcheckstate());
    }

    @Test
    public void anAdminSignsAShopToAMerchantFromTheMap() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13700000000");
        phone.menu("main_home");
        phone.item("rv_homefragment_main", 0, false);
        // Row 0 of the home list opens the map, and marker 1 opens that shop's sheet with the
        // qianyue button.
        phone.marker(1);
        phone.click("qianyue");
        assertTrue(phone.waitForScreen(EditShopActivity.class));
        assertTrue(phone.waitForText("shop_name", "观音山汽修厂"));
        phone.click("shouq");
        phone.type("shopphone", "13800000000");
        phone.type("et_shopphone", "05925550102");
        label(phone, 11);
        upload(phone);
        assertEquals("修改成功", phone.toast());
        // Signing moves the repair shop to the merchant as its fourth shop.
        assertEquals("观音山汽修厂", shopsOf(1).get(3).getNote());
    }

    @Test
    public void anAdminSignsAGasStationToAMerchantFromTheMap() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13700000000");
        phone.menu("main_home");
        // Row 1 of the home list shows the gas stations; marker 0 is the one signed here.
        phone.item("rv_homefragment_main", 1, false);
        phone.marker(0);
        phone.click("qianyue");
        assertTrue(phone.waitForScreen(EditOilShopActivity.class));
        assertTrue(phone.waitForText("shop_name", "中石化环岛东路加油站"));
        phone.click("shouq");
        phone.type("shopphone", "13800000000");
        phone.type("et_shopphone", "05925550201");
        label(phone, 15);
        upload(phone);
        assertEquals("修改成功", phone.toast());
        assertEquals("中石化环岛东路加油站", shopsOf(1).get(3).getNote());
    }
}
