/*
 * Checks the charging-station map under Robolectric: stationSheet starts the app, confirms the
 * opening dialog, opens the home grid's third entry and taps a marker. The two tests tap markers 0
 * and 1 and check the sheet that opens for each.
 */
package com.lorranor.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorranor.Phone;
import com.lorranor.fragment.PlayListBottomAnimDialog;
import com.lorranor.server.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Charging stations (job E6): a marker's sheet with the station's piles, its time-price table,
 * and the toast for a station without one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
    @Rule
    public final BackendRule server = new BackendRule();

    private Phone stationSheet(int marker) throws Exception {
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        // Row index 2 of the home grid is the entry that must open ChargeActivity, as the next
        // line requires.
        phone.item("rv_homefragment_main", 2, false);
        assertTrue(phone.waitForScreen(ChargeActivity.class));
        phone.marker(marker);
        return phone;
    }

    @Test
    public void aStationShowsItsPilesAndItsTimePrices() throws Exception {
        Phone phone = stationSheet(0);
        assertEquals("环岛路特来电充电站", phone.text("rescue_popu_shopname"));
        // Pile groups are joined with "--" in one text, each one as power/standard plus a count.
        assertEquals("60/国标充2个--7/国标充4个", phone.text("diany"));
        // Tapping the phone field opens the bottom dialog with the time-price table, not a dialer.
        phone.click("rescue_popu_shopphone");
        assertTrue(phone.dialog() instanceof PlayListBottomAnimDialog);
        assertEquals("00:00-08:00", phone.text("time"));
        assertEquals("0.45", phone.text("cdfree"));
    }

    @Test
    public void aStationWithoutTimePricesSaysSo() throws Exception {
        Phone phone = stationSheet(1);
        assertEquals("五缘湾国家电网充电站", phone.text("rescue_popu_shopname"));
        phone.click("rescue_popu_shopphone");
        // For a station without time prices the same tap gives only a toast.
        assertEquals("该充电站暂无具体详情", phone.toast());
    }
}
