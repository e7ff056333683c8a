/*
 * Runs the tyre test tab against a TyreTester that the app reaches through the static
 * TyreTester.inReach, with Robolectric's Bluetooth shadows showing one bonded device.
 * withCarAndTester() logs in, adds and selects a car through the HTTP API, and sets the adapter's
 * state before it opens the tab. The tests then pick row 0 of the device list and read the wheel
 * views, the saved records and the sensor settings. The tester object is shared with the
 * assertions, which read its request count and change its wheels between scans.
 */
package com.lorranor.ui.activity.starttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorranor.Phone;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpCustomersCarApi;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.bluetooth.DeviceListActivity;
import com.lorranor.bluetooth.SystemSetActivity;
import com.lorranor.device.TyreTester;
import com.lorranor.server.BackendRule;
import com.lorranor.ui.activity.starttestrecord.StartTestRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.Collections;

/**
 * The tyre test over the Bluetooth tester (jobs K1-K3): the tester picked, its frame (after a bad
 * one) shown wheel by wheel with a high pressure in red, uploaded once with the server's advice and
 * then in the car's history (empty before); the sensors moved to other wheels; Bluetooth off or
 * missing.
 */
@RunWith(RobolectricTestRunner.class)
public class TyreTestTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Index 0 shows in tv_starttest_qleftb, index 1 in tv_starttest_qrightb, and index 2 in
     * tv_starttest_hrightb. Pressure 3.4 is the only one shown in red.
     */
    private final TyreTester tester = new TyreTester(new double[]{2.5, 2.4, 3.4, 2.5}, new int[]{30, 31, 29, 30});

    /** A user with a selected car and the tester paired and in reach; ends on the device list. */
    private Phone withCarAndTester(boolean bluetoothOn) throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13900000000");
        HttpCustomersCarApi cars = MyHttp.getmClient().create(HttpCustomersCarApi.class, RxService.BASE_HHD_URL);
        // blockingFirst waits for the server's answer, so the car exists before the test tab
        // opens. userid 2 belongs to the number logged in above.
        cars.addCar("{\"userid\":2,\"model\":\"A4L\",\"vechiclesid\":1001,\"vehicleinum\":\"闽D12345\"}").blockingFirst();
        cars.setSelectCar("1").blockingFirst();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter state must be set before the tab opens, because opening the tab is what
        // reacts to it.
        shadowOf(adapter).setEnabled(bluetoothOn);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("TPMS");
        // One bonded device makes it row 0 of the device list.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The field is static, so it has to be set before the app looks for a tester.
        TyreTester.inReach = tester;
        phone.menu("main_test");
        return phone;
    }

    @Test
    public void aTestShowsTheWheelsAndIsRecordedOnce() throws Exception {
        Phone phone = withCarAndTester(true);
        // With Bluetooth on, opening the tab leads straight to the device list.
        assertTrue(phone.waitForScreen(DeviceListActivity.class));
        phone.back();
        phone.click("rl_getTestRecord");
        assertTrue(phone.waitForScreen(StartTestRecordActivity.class));
        // The car's history is empty before any test has run.
        assertTrue(phone.waitForText("nodatatex", "暂无历史数据"));
        phone.back();

        // The bad first frame makes the app ask again, which is why two requests are counted
        // below.
        tester.sendBadFrameNext();
        phone.menu("scan");
        phone.item("device_list", 0, false);
        assertTrue(phone.waitForText("tire_info", "胎压异常,请尽快检查轮胎"));
        assertEquals(2, tester.requests.get());
        assertEquals("2.5 bar", phone.text("tv_starttest_qleftb"));
        assertEquals("2.4 bar", phone.text("tv_starttest_qrightb"));
        assertEquals("31 ℃", phone.text("tv_starttest_qrightb_tempture"));
        TextView rearRight = (TextView) phone.find("tv_starttest_hrightb");
        assertEquals("3.4 bar", rearRight.getText().toString());
        // 3.4 bar is shown in red, while 2.4 and 2.5 keep their normal colour.
        assertEquals(Color.RED, rearRight.getCurrentTextColor());

        phone.click("rl_getTestRecord");
        assertTrue(phone.waitForText("tv_qleft", "左前 2.5bar"));
        TextView frontRight = (TextView) phone.find("tv_qright");
        assertEquals("|右前 2.4bar", frontRight.getText().toString());
        // In the record, the normal 2.4 bar is shown in black.
        assertEquals(Color.BLACK, frontRight.getCurrentTextColor());
        assertEquals("|右后 3.4bar", phone.text("tv_hright"));
        // One row proves that the good frame was uploaded once and the bad frame not at all.
        assertEquals(1, ((ViewGroup) phone.find("rlv_startRecrod_view")).getChildCount());
    }

    @Test
    public void theSensorsAreMovedToOtherWheels() throws Exception {
        Phone phone = withCarAndTester(true);
        phone.item("device_list", 0, false);
        assertTrue(phone.waitForText("tv_starttest_qleftb", "2.5 bar"));

        phone.menu("set");
        phone.type("edtPassword", "1234");
        phone.click("btn_password");
        // A non-empty password is refused; only the empty one opens the settings.
        assertEquals("请不要输入密码", phone.toast());
        phone.type("edtPassword", "");
        phone.click("btn_password");
        assertTrue(phone.waitForScreen(SystemSetActivity.class));
        // Choosing option 1 for the front-left sensor swaps two wheels: the tester's index 0 (2.5)
        // now shows in qrightb and index 1 (2.4) in qleftb.
        phone.item("tire_top_left", 1, false);
        phone.click("btn_set");
        assertTrue(phone.waitForText("tv_starttest_qrightb", "2.5 bar"));
        assertEquals("2.4 bar", phone.text("tv_starttest_qleftb"));

        // A new value only at index 0 (2.2) must land in qrightb, which shows the swap also holds
        // for later frames.
        tester.setWheels(new double[]{2.2, 2.4, 3.4, 2.5}, new int[]{30, 31, 29, 30});
        phone.menu("scan");
        phone.item("device_list", 0, false);
        assertTrue(phone.waitForText("tv_starttest_qrightb", "2.2 bar"));
        assertEquals("2.4 bar", phone.text("tv_starttest_qleftb"));
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndMissingClosesTheTest() throws Exception {
        Phone phone = withCarAndTester(false);
        // With Bluetooth off, the last entry of phone.outside is the request to turn it on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, phone.outside.get(phone.outside.size() - 1).getAction());

        // The setting is static on the shadow, so the next opening of the tab sees Bluetooth as
        // unsupported.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        phone.back();
        phone.menu("main_test");
        assertEquals("当前设备不支持蓝牙功能", phone.toast());
    }
}
