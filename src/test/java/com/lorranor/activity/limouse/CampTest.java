/*
 * Checks an RV camp's marker sheet under Robolectric: its name, the text shown for a missing phone
 * number, its detail line, a navigation tap with no map app installed, and the photo a tap on its
 * image passes on. The photo's URL is read from EventBus's sticky ImgUrl event, not from a view.
 */
package com.lorranor.activity.limouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorranor.Phone;
import com.lorranor.baselibs.bean.eventbus.ImgUrl;
import com.lorranor.server.BackendRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RV camps (jobs E7, E8): a camp's sheet from its marker with its photo, and navigation with no
 * map app installed.
 */
@RunWith(RobolectricTestRunner.class)
public class CampTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void aCampShowsItsSheetAndNavigationAsksForAMapApp() throws Exception {
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        // Row index 3 of the home grid must open LiMouseineActivity, as the next line requires.
        phone.item("rv_homefragment_main", 3, false);
        assertTrue(phone.waitForScreen(LiMouseineActivity.class));
        phone.marker(0);
        assertEquals("五缘湾房车营地", phone.text("rescue_popu_shopname"));
        assertEquals("暂无手机号码", phone.text("rescue_popu_shopphone"));
        assertEquals("临湾草坪营地", phone.text("detail"));
        phone.click("rescue_popu_go");
        assertEquals("请安装导航地图软件", phone.toast());
        phone.click("rescue_popu_shopimg");
        // Tapping the image posts the photo's URL as a sticky event, so it can still be read after
        // the tap returns.
        String picture = EventBus.getDefault().getStickyEvent(ImgUrl.class).getUrl();
        // The null check comes before startsWith so a missing URL fails the assertion rather than
        // throwing, and the URL itself is the failure message.
        assertTrue(picture, picture != null && picture.startsWith(server.backend().baseUrl() + "files/"));
    }
}
