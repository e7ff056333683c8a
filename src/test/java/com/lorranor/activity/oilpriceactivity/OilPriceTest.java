/*
 * Checks the fuel-price map under Robolectric: oilMap starts the app, confirms the opening dialog
 * and opens the home grid's second entry. The tests check the markers and one station's four
 * prices, the list sorted by price and by distance, and a brand and grade filter. firstRow reads
 * the station name from the list's first row.
 */
package com.lorranor.activity.oilpriceactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.lorranor.Phone;
import com.lorranor.server.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fuel prices on the map (jobs E4, E5): the stations near the phone, a station's sheet with its
 * four prices, the order by price, and the brand and grade filter.
 */
@RunWith(RobolectricTestRunner.class)
public class OilPriceTest {
    @Rule
    public final BackendRule server = new BackendRule();

    private Phone oilMap() throws Exception {
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        phone.item("rv_homefragment_main", 1, false);
        assertTrue(phone.waitForScreen(OilPriceActivity.class));
        return phone;
    }

    @Test
    public void theNearestStationsAreMarkedAndAMarkerShowsItsFourPrices() throws Exception {
        Phone phone = oilMap();
        // The backend's nearby stations give exactly four markers on the Baidu map.
        assertEquals(4, ((MapView) phone.find("mapView")).getMap().getMarkers().size());

        phone.marker(0);
        assertEquals("中石化环岛东路加油站", phone.text("rescue_popu_shopname"));
        assertEquals("距离:307米", phone.text("rescue_popu_shopdistance"));
        assertEquals("￥7.65", phone.text("er_price"));
        assertEquals("￥8.18", phone.text("five_price"));
        assertEquals("￥9.18", phone.text("seven_price"));
        assertEquals("￥7.32", phone.text("zero_price"));
    }

    @Test
    public void theStationListIsOrderedByPriceOrDistance() throws Exception {
        Phone phone = oilMap();
        phone.click("tight_list");
        phone.click("jiage");
        assertEquals("鹭岛民营加油站", firstRow(phone));
        // The sort button beside 价格, not a row's distance, which has the same id.
        ViewGroup bar = (ViewGroup) phone.find("jiage").getParent();
        // Only the child of the sort bar with the juli id is tapped; if none is found nothing is
        // tapped, and the next assertion fails.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == phone.id("juli")) {
                phone.tap(bar.getChildAt(i), "juli");
            }
        }
        assertEquals("中石化环岛东路加油站", firstRow(phone));
    }

    @Test
    public void theFilterKeepsOneBrandAndSortsByItsGrade() throws Exception {
        Phone phone = oilMap();
        phone.click("tight_list");
        phone.click("choice");
        // Tab index 1 with grade index 3 must give the label 中石油0# and a list of one station.
        phone.child("tab", 1);
        phone.child("select_youhao", 3);
        phone.click("suedd");
        assertEquals("中石油0#", phone.text("youhao"));
        assertEquals(1, ((RecyclerView) phone.find("recycler_list")).getAdapter().getItemCount());
        assertEquals("中石油观日路加油站", firstRow(phone));
    }

    private String firstRow(Phone phone) {
        // The row's shop name is read from the view holding the first row, found inside that row,
        // not from the whole screen.
        return ((TextView) phone.row("recycler_list", 0).findViewById(phone.id("rescue_popu_shopname"))).getText().toString();
    }
}
