/*
 * Logs in through the UI and checks the login code flow against the backend held by the rule.
 * loginScreen() is the route shared by the tests: accept the agreement, open the account tab, then
 * tap login. The backend's sentCode() tells which number got a code, so tests can read the code
 * back or prove that none went out. The happy path uses Phone.loginAs, which performs the whole
 * login in one call.
 */
package com.lorranor.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.lorranor.Phone;
import com.lorranor.baselibs.utils.PreferenceUtil;
import com.lorranor.server.BackendRule;
import com.lorranor.ui.activity.main.MainActivity;
import com.lorranor.utils.GetAppInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Asking for a login code and logging in with it (jobs A3, A4), from the account tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Each test reaches the backend's state through this rule.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    private Phone loginScreen() throws Exception {
        Phone phone = new Phone().launch();
        // The agreement dialog has to be confirmed first, because agreeing is what opens the main
        // screen.
        phone.click("common_dialog_confirm_tv");
        phone.menu("main_account");
        phone.click("tv_account_login");
        assertTrue(phone.waitForScreen(LoginActivity.class));
        return phone;
    }

    @Test
    public void aCodeIsSentToTheNumber() throws Exception {
        Phone phone = loginScreen();
        phone.type("et_login_number", "13912345678");
        phone.click("getcode");

        assertEquals("验证码已发送", phone.toast());
        assertNotNull(server.backend().sentCode("13912345678"));
        // After a send, the button text turns into a countdown label.
        assertTrue(phone.text("getcode").startsWith("已发送("));
    }

    @Test
    public void aCodeNeedsANumberAndAWrongNumberIsMarked() throws Exception {
        Phone phone = loginScreen();
        phone.click("getcode");
        assertEquals("请输入手机号码", phone.toast());

        // An eleven-digit number such as the one above passes; "12345" is marked on the field as
        // soon as it is typed, before any tap.
        phone.type("et_login_number", "12345");
        assertEquals("请输入正确的手机号", ((TextInputLayout) phone.find("login_phone_til")).getError().toString());
        phone.click("getcode");
        assertEquals("手机号码格式不正确", phone.toast());
        // The format check stops the request before it reaches the backend.
        assertNull(server.backend().sentCode("12345"));
    }

    @Test
    public void theUserLogsInWithTheCodeSent() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13912345678");

        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("登录成功", phone.toast());
        assertTrue(GetAppInfo.getCurrentUserId() != 0);
        assertTrue(!PreferenceUtil.getString("token", "", phone.app).isEmpty());
        phone.menu("main_account");
        // The default nickname takes the number's last four digits: 13912345678 gives 5678.
        assertEquals("昵称：用户5678", phone.text("tv_account_username"));
    }

    @Test
    public void loginNeedsTheCodeTheTickAndTheRightCode() throws Exception {
        Phone phone = loginScreen();
        phone.type("et_login_number", "13912345678");
        phone.click("btn_login");
        // The checks run in a fixed order: an empty code is rejected first, then a missing
        // agreement tick, and only then is the code checked by the server.
        assertEquals("请输入验证码", phone.toast());

        phone.type("et_login_code", "123456");
        phone.click("btn_login");
        assertEquals("请勾选同意后再进行登录", phone.toast());

        phone.click("getcode");
        // Chooses a code that cannot match the one sent: if the sent code is 123456 it uses
        // 654321, and otherwise it uses 123456.
        String wrong = server.backend().sentCode("13912345678").equals("123456") ? "654321" : "123456";
        phone.type("et_login_code", wrong);
        phone.click("chk_box");
        phone.click("btn_login");
        assertEquals("验证码错误", phone.toast());
        // A failed login leaves no current user; the id stays 0.
        assertEquals(0, GetAppInfo.getCurrentUserId());
    }
}
