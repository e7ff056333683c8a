/*
 * Checks the account tab's profile and the drawer's account actions for a user logged in through
 * the UI, with one case for a guest. loggedIn() logs in as USER and opens the account tab.
 * drawer() opens the drawer through getData, waits, and taps an item by its id name. Results are
 * checked in the UI, in Realm, in stored preferences and in the backend's user records, and the
 * slower ones are polled under a ten-second limit.
 */
package com.lorranor.ui.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.lorranor.Phone;
import com.lorranor.baselibs.bean.realmdb.CurrentUserPortrait;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.baselibs.utils.PreferenceUtil;
import com.lorranor.baselibs.view.web.WebActivity;
import com.lorranor.server.BackendRule;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.utils.GetAppInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import io.realm.Realm;
import update.UpdateAppActivity;

/**
 * The user's profile on the account tab and the drawer's account jobs (A5 to A14).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Its last four digits, 0000, make up the default nickname checked below, and the backend
     * knows it as user 2.
     */
    private static final String USER = "13900000000";

    @Rule
    public final BackendRule server = new BackendRule();

    private Phone loggedIn() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), USER);
        phone.menu("main_account");
        return phone;
    }

    /** Opens the drawer and taps its item, as slowly as the drawer lets a user tap. */
    private void drawer(Phone phone, String item) throws Exception {
        phone.click("getData");
        phone.waitFor(1100);
        // Item ids are passed as their resource names, "18" included.
        phone.menu(item);
    }

    @Test
    public void theAccountTabShowsTheProfile() throws Exception {
        Phone phone = loggedIn();
        // The nickname defaults to the last four digits of USER.
        assertEquals("昵称：用户0000", phone.text("tv_account_username"));
        assertEquals("用户：普通用户", phone.text("tv_account_note"));
    }

    @Test
    public void theNicknameAndSignatureAreEdited() throws Exception {
        Phone phone = loggedIn();
        phone.click("im_account_pic");
        // The same button switches the form into editing and then saves it.
        phone.click("account_info_edit");
        phone.type("account_info_name", "老王");
        phone.type("account_info_note", "开车小心");
        phone.click("account_info_edit");

        assertEquals("修改成功", phone.toast());
        phone.click("account_info_back");
        assertEquals("昵称：老王", phone.text("tv_account_username"));
    }

    @Test
    public void theAvatarIsPickedCompressedAndUploaded() throws Exception {
        Phone phone = loggedIn();
        File picture = phone.picture("me.jpg", 1600);
        phone.click("im_account_pic");
        phone.click("account_info_portrait");
        phone.pick(picture);

        String url = null;
        // Polls for up to ten seconds, settling each time and opening a fresh Realm instance so
        // the newest stored portrait is read; each instance is closed before the next pass.
        for (long end = System.currentTimeMillis() + 10000; url == null && System.currentTimeMillis() < end; ) {
            phone.settle();
            Realm realm = Realm.getDefaultInstance();
            CurrentUserPortrait portrait = realm.where(CurrentUserPortrait.class).findFirst();
            url = portrait == null ? null : portrait.getPortraitUrl();
            realm.close();
        }
        // The URL serves as the failure message, so a wrong address shows what was actually
        // stored.
        assertTrue(url, url != null && url.startsWith(RxService.BASE_HHD_URL + "files/"));
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheLoginScreen() throws Exception {
        Phone phone = loggedIn();
        drawer(phone, "18");

        assertTrue(phone.waitForScreen(LoginActivity.class));
        assertEquals(0, GetAppInfo.getCurrentUserId());
        assertEquals("", PreferenceUtil.getString("token", "", phone.app));
        // The login screen can show before the server records the sign-out, so the test waits for
        // user 2 to be signed out.
        for (long end = System.currentTimeMillis() + 10000;
             server.backend().users().signedIn(2) && System.currentTimeMillis() < end; ) {
            phone.settle();
        }
        assertFalse(server.backend().users().signedIn(2));
    }

    @Test
    public void theAccountIsDeletedAfterConfirming() throws Exception {
        Phone phone = loggedIn();
        drawer(phone, "nav_menu_zhuxiao");
        // button1 is the positive button of the confirmation dialog.
        phone.click("button1");

        assertTrue(phone.waitForScreen(LoginActivity.class));
        assertEquals(0, GetAppInfo.getCurrentUserId());
        assertNull(server.backend().users().byPhone(USER));
    }

    @Test
    public void aGuestCannotDeleteAnAccount() throws Exception {
        // A guest accepts the agreement and opens the drawer by hand, with the same wait before
        // the tap.
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        phone.menu("main_account");
        phone.click("getData");
        phone.waitFor(1100);
        phone.menu("nav_menu_zhuxiao");
        assertEquals("用户未登录，请先登录！", phone.toast());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionOnly() throws Exception {
        Phone phone = loggedIn();
        drawer(phone, "nav_menu_upgrade");
        // The server's version at the start is not newer, so no update is offered.
        assertEquals("当前已是最新版本", phone.toast());

        // Raising the server's version makes the next check offer the update screen.
        server.backend().users().version = "2";
        // The wait gives the drawer time before it takes the next tap.
        phone.waitFor(1100);
        phone.menu("nav_menu_upgrade");
        assertTrue(phone.waitForScreen(UpdateAppActivity.class));
        phone.back();
        // Back does not leave the update screen; it stays on top.
        assertTrue(phone.top() instanceof UpdateAppActivity);
    }

    @Test
    public void theFeedbackPageOpens() throws Exception {
        Phone phone = loggedIn();
        drawer(phone, "nav_menu_feedback");
        assertTrue(phone.waitForScreen(WebActivity.class));
        assertEquals("https://support.qq.com/products/55160", phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theProductionServerSwitchOnlySetsTheAddress() throws Exception {
        Phone phone = loggedIn();
        phone.click("getData");
        phone.waitFor(1100);
        // Tapped without waiting on, so that nothing is sent to the production address.
        ((NavigationView) phone.find("main_nav")).getMenu().performIdentifierAction(phone.id("zhengshi"), 0);
        // Only the static base address changes; no request has gone to it.
        assertEquals("http://203.0.113.10/HHD/", RxService.BASE_HHD_URL);
    }

    @Test
    public void customerServiceIsDialled() throws Exception {
        Phone phone = loggedIn();
        phone.click("im_account_erp");
        // Confirming the dialog sends a dial intent out of the app, which becomes the last entry
        // of phone.outside.
        phone.click("common_dialog_confirm_tv");

        Intent dial = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-0000000", dial.getDataString());
    }

    @Test
    public void theInviteCodeIsShownAndCopied() throws Exception {
        Phone phone = loggedIn();
        phone.click("yaoqing");
        String code = phone.text("order_num");
        // The code on screen is the one held in the yaoqingma preference.
        assertEquals(PreferenceUtil.getString("yaoqingma", "", phone.app), code);

        phone.click("fuzhi");
        ClipboardManager clipboard = (ClipboardManager) phone.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        // The copy succeeds, and the share step that follows shows this toast.
        assertEquals("您需要安装微信客户端", phone.toast());
    }
}
