/*
 * Robolectric tests that drive the app through the Phone helper against the fake backend of
 * BackendRule. They cover adding, editing, deleting and selecting a user's car, and the home tab's
 * banner and web shortcuts. Most tests start from withCar, which logs in and saves one car. They
 * then check toasts and view texts, and, through cachedCars, the local Realm cache. The guest
 * tests instead launch the app without logging in and tap the confirm button of the dialog that
 * opens first.
 */
package learning.ly.com.addcar.activity.addcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorranor.Phone;
import com.lorranor.activity.editcar.EditCarActivity;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.view.web.WebActivity;
import com.lorranor.server.BackendRule;
import com.lorranor.ui.activity.login.LoginActivity;
import com.youth.banner.Banner;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/**
 * The user's cars (jobs C-1 to C-5) and the home tab's banners, selected car and web shortcuts
 * (B1 to B3).
 */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    /**
     * JUnit builds a new test instance, and so a new BackendRule, for each test method.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /** Logs in, and adds the first car of the catalogue with the plate from the account tab. */
    private Phone withCar(String plate) throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13900000000");
        phone.menu("main_account");
        phone.click("addcar");
        assertTrue(phone.waitForScreen(AddCarActivity.class));
        phone.click("card_address");
        phone.item("list", 3, false);
        phone.type("car_num", plate);
        phone.click("car_info");
        // Takes row 0 at five successive levels of the model picker; the tests below expect the
        // resulting model to read as asserted on tv_car.
        for (int level = 0; level < 5; level++) {
            phone.item("model_select_recycler", 0, false);
        }
        phone.click("model_select_complete");
        // Returns right after the save tap without waiting, so each caller waits for the toast or
        // the listed text itself.
        phone.click("save");
        return phone;
    }

    /**
     * Counts the cars stored in the local Realm rather than on the backend, so the tests see that
     * adding writes to the cache and deleting clears it.
     */
    private int cachedCars() {
        Realm realm = Realm.getDefaultInstance();
        int count = realm.where(CarInfo.class).findAll().size();
        // Closing balances getDefaultInstance, whose instances are reference-counted per thread.
        realm.close();
        return count;
    }

    @Test
    public void aCarIsAddedAndListed() throws Exception {
        Phone phone = withCar("a12345");
        assertEquals("添加成功", phone.toast());
        // The plate was typed as a12345 and comes back as 苏A12345, so this also checks that the
        // app upper-cases the plate and adds the prefix.
        assertTrue(phone.waitForText("tv_car_address", "车牌号：苏A12345"));
        assertEquals("车　型：A4L2020款 40 TFSI 时尚动感型", phone.text("tv_car"));
        assertEquals("所在地：厦门市", phone.text("tv_user_address"));
        assertEquals(1, cachedCars());
    }

    @Test
    public void aCarNeedsItsPlateModelAndCity() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13900000000");
        phone.menu("main_account");
        phone.click("addcar");
        phone.type("car_num", "A12345");
        // Only the plate is filled and no model or city was picked, so save must be refused and
        // the add screen must stay on top.
        phone.click("save");
        assertEquals("车辆信息不能为空", phone.toast());
        assertTrue(phone.top() instanceof AddCarActivity);
    }

    @Test
    public void aCarIsEditedAndItsChecksHold() throws Exception {
        Phone phone = withCar("a12345");
        phone.click("detailtv");
        assertTrue(phone.waitForScreen(EditCarActivity.class));
        assertTrue(phone.waitForText("car_num", "A12345"));

        // An empty plate is rejected first; the city check below is only reached once a plate has
        // been typed again.
        phone.type("car_num", "");
        phone.click("save");
        assertEquals("请输入车牌号", phone.toast());
        phone.type("car_num", "b54321");
        phone.type("user_address", "");
        phone.click("save");
        assertEquals("请输入所在城市", phone.toast());
        phone.type("user_address", "福州市");
        phone.click("save");

        assertEquals("修改成功", phone.toast());
        // The edited plate b54321 shows as 苏B54321, keeping the prefix from when the car was
        // added.
        assertTrue(phone.waitForText("tv_car_address", "车牌号：苏B54321"));
        assertEquals("所在地：福州市", phone.text("tv_user_address"));
    }

    @Test
    public void aCarIsDeletedFromItsMenu() throws Exception {
        Phone phone = withCar("a12345");
        // Row 0 is tapped with the flag set, then row 1 of the dialog list and the positive button
        // (button1) delete the car; row 0 of that list sets the test car instead.
        phone.item("account_viewpage_recycler", 0, true);
        phone.item("select_dialog_listview", 1, false);
        phone.click("button1");

        assertEquals("删除成功", phone.toast());
        assertEquals(0, cachedCars());
    }

    @Test
    public void theTestCarIsSetFromTheMenuAndShownAtHome() throws Exception {
        Phone phone = withCar("a12345");
        phone.item("account_viewpage_recycler", 0, true);
        phone.item("select_dialog_listview", 0, false);
        phone.click("button1");

        phone.menu("main_home");
        assertTrue(phone.waitForText("tv_homefragment_carmodel", "A4L2020款 40 TFSI 时尚动感型"));
    }

    @Test
    public void theHomeTabSwitchesTheSelectedCar() throws Exception {
        Phone phone = withCar("a12345");
        phone.menu("main_home");
        // Having a car does not select it on the home tab; it shows only after it is picked from
        // the tv_main_more list.
        assertEquals("请先添加您的座驾", phone.text("tv_homefragment_carmodel"));
        phone.click("tv_main_more");
        phone.item("list", 0, false);

        assertTrue(phone.waitForText("tv_homefragment_carmodel", "A4L2020款 40 TFSI 时尚动感型"));
        assertEquals("城市：厦门市", phone.text("tv_homefragment_city"));
    }

    @Test
    public void theHomeTabShowsTheBannersAndOpensTheWebShortcuts() throws Exception {
        // Launched without a login, so this runs as a guest.
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        Banner banner = (Banner) phone.find("banner");
        // The page count is read from the adapter of the ViewPager that the Banner holds as child
        // 0.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        phone.item("rv_homefragment_main", 5, false);
        assertTrue(phone.waitForScreen(WebActivity.class));
        // Row 5 of the home grid opens WebActivity and passes the address in its url extra.
        assertEquals("http://m.weizhang8.cn/", phone.top().getIntent().getStringExtra("url"));
        phone.back();
        phone.child("banner", 1);  // a guest's tap on a campaign asks for a login first
        assertTrue(phone.waitForScreen(LoginActivity.class));
    }

    @Test
    public void aGuestWhoAddsACarIsSentToLogIn() throws Exception {
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        phone.menu("main_account");
        phone.click("addcar");
        assertTrue(phone.waitForScreen(LoginActivity.class));
    }
}
