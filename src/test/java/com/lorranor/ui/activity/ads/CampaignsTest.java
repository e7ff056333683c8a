/*
 * Checks campaigns and the daily check-in under Robolectric as the account 13900000000. checkIn
 * opens the home grid's fifth entry, the check-in campaign and its check-in screen. The backend's
 * campaigns are changed directly, by adding campaigns or calling daysPass, to give a second page
 * or to reach a stage's days. Each test checks validation toasts, then what the screen shows when
 * it is opened again.
 */
package com.lorranor.ui.activity.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.Phone;
import com.lorranor.activity.applycash.ApplyCashActivity;
import com.lorranor.activity.avtivitydetail.ActivityDetailActivity;
import com.lorranor.activity.taobaoactivity.TaoBaoActivity;
import com.lorranor.server.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Campaigns and the daily check-in (jobs J1-J4): the campaign list from the home grid and a
 * campaign's page, a check-in with a Taobao order number counted and recorded, its rules, and a
 * stage's reward claimed with a screenshot once its days are reached.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {
    @Rule
    public final BackendRule server = new BackendRule();

    private Phone checkIn() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13900000000");
        phone.menu("main_home");
        phone.item("rv_homefragment_main", 4, false);
        assertTrue(phone.waitForScreen(AdsActivity.class));
        assertTrue(phone.waitForText("ads_content", "连续签到领现金"));
        phone.click("linly");
        assertTrue(phone.waitForScreen(ActivityDetailActivity.class));
        assertTrue(phone.waitForText("showTitle", "连续签到领现金"));
        phone.click("goqiandao");
        assertTrue(phone.waitForScreen(TaoBaoActivity.class));
        return phone;
    }

    @Test
    public void aCampaignPageThatFailedIsAskedForAgain() throws Exception {
        for (int i = 1; i <= 14; i++) {  // with the two there, 16: a full page and one more
            server.backend().campaigns().add(1, 1, "到店洗车优惠" + i, "到店洗车优惠。", "2026-12-14", "2026-12-20", "思明区环岛东路1号");
        }
        Phone phone = new Phone().loginAs(server.backend(), "13900000000");
        phone.menu("main_home");
        phone.item("rv_homefragment_main", 4, false);
        assertTrue(phone.waitForScreen(AdsActivity.class));
        RecyclerView list = (RecyclerView) phone.find("relcview");
        // The list loads 15 per page, so 16 campaigns fill one page and leave one for the second.
        assertEquals(15, list.getAdapter().getItemCount());
        phone.scrollToEndOnceUnanswered("relcview");  // page 2 fails, then is asked for again
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void aCheckInIsCountedAndRecorded() throws Exception {
        Phone phone = checkIn();
        phone.click("goto_taobao");
        // Without Taobao installed the go-to-Taobao button only shows a toast, and checking in
        // stays possible.
        assertEquals("手机没有安装淘宝", phone.toast());
        phone.click("qiandao_submit");
        assertEquals("请先输入您购买的淘宝订单号", phone.toast());
        phone.type("order_num", "1234567890");
        phone.click("qiandao_submit");
        assertEquals("签到成功,已连续签到1天", phone.toast());
        // One check-in sets the day count to 1 and disables the submit button, whose text becomes
        // 已签到.
        assertEquals("1", phone.text("qiandao_date"));
        assertEquals("已签到", phone.text("qiandao_submit"));

        phone.click("record");
        assertTrue(phone.waitForText("order_number", "第1天签到"));
        phone.back();
        phone.click("qiandao_rule");
        assertTrue(phone.waitForText("title", "签到规则"));
        assertTrue(phone.text("detail").contains("中断一天即失去本次活动资格"));
        phone.back();
        phone.back();
        // Reopening the check-in screen reloads its state: still checked in today, so the order
        // field cannot be edited.
        phone.click("goqiandao");
        assertTrue(phone.waitForText("qiandao_submit", "已签到"));
        assertFalse(phone.find("order_num").isEnabled());
    }

    @Test
    public void aReachedStageIsClaimedWithAScreenshot() throws Exception {
        Phone phone = checkIn();
        // Each round calls daysPass before leaving and reopening the screen, so the three
        // check-ins reach the 3 days in the toast checked after the loop.
        for (int day = 1; day <= 3; day++) {
            server.backend().campaigns().daysPass(2, 1);
            phone.back();
            phone.click("goqiandao");
            phone.type("order_num", "1234567890");
            phone.click("qiandao_submit");
        }
        assertEquals("签到成功,已连续签到3天", phone.toast());
        // Reaching the stage's days shows the apply button as 待集赞, and the claim form will not
        // submit without a screenshot.
        assertTrue(phone.waitForText("apply", "待集赞"));
        phone.click("apply");
        assertTrue(phone.waitForScreen(ApplyCashActivity.class));
        phone.click("submit");
        assertEquals("请选择朋友圈集赞图片", phone.toast());

        phone.click("btn_get_shopimg");
        phone.pick(phone.picture("likes.png", 20));
        phone.click("submit");
        // A submitted claim returns to the check-in screen; reopening it shows the stage as 审核中.
        assertTrue(phone.waitForScreen(TaoBaoActivity.class));
        phone.back();
        phone.click("goqiandao");
        assertTrue(phone.waitForText("apply", "审核中"));
    }
}
