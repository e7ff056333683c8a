/*
 * Checks the wallet under Robolectric as the account 13900000000, starting each test from
 * MoneyBagActivity through wallet(). The tests change the backend's Wallet directly to play the
 * pay app's notice, by booking balance entries and marking top-ups paid, then read the balance
 * from the screen and from wallet.balance. Each form is first submitted incomplete to check its
 * toasts in order.
 */
package com.lorranor.activity.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.Phone;
import com.lorranor.activity.accountrecord.AccountRecActivity;
import com.lorranor.activity.cashout.CashOutActivity;
import com.lorranor.activity.setpassword.SetPasswordActivity;
import com.lorranor.server.BackendRule;
import com.lorranor.server.Wallet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's wallet from the account tab's 钱包 (jobs I1-I10): balance, a top-up that stays unpaid
 * until the pay app's notice and its records, the pay password set then changed, Alipay and a bank
 * card bound, a cash-out checked against the password and the balance, its records, the balance
 * history and the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final BackendRule server = new BackendRule();

    private Phone wallet() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13900000000");
        phone.menu("main_account");
        phone.click("moneybag");
        assertTrue(phone.waitForScreen(MoneyBagActivity.class));
        return phone;
    }

    @Test
    public void aBalancePageThatFailedIsAskedForAgain() throws Exception {
        Phone phone = wallet();
        for (int i = 1; i <= 16; i++) {  // a full page and one more
            server.backend().wallet().book(2, 1, "洗车返现");
        }
        // With 16 entries booked, the first page shows 15, so the count of 15 then 16 checks the
        // page size and the one entry on page 2.
        phone.click("yue");
        RecyclerView list = (RecyclerView) phone.find("relcview");
        assertTrue(phone.waitForText("title", "洗车返现"));
        assertEquals(15, list.getAdapter().getItemCount());
        phone.scrollToEndOnceUnanswered("relcview");  // page 2 fails, then is asked for again
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void aTopUpStaysUnpaidUntilPaidThenCountsInTheBalance() throws Exception {
        Phone phone = wallet();
        // A new account shows a zero balance before any top-up.
        assertEquals("0.0", phone.text("money"));
        phone.click("chongzhi");
        phone.click("pay_submit");
        assertEquals("请选择充值金额", phone.toast());
        phone.item("deposit_grid", 0, false);
        phone.click("pay_submit");
        Wallet wallet = server.backend().wallet();
        // Submitting a top-up leaves the backend balance at 0 until it is marked paid.
        assertEquals(0.0, wallet.balance(2), 0);

        phone.click("deposit_records");
        assertTrue(phone.waitForText("staus_type", "未支付"));
        assertEquals("100.00元", phone.text("price"));
        // Only after this is the record paid; the two backs return to the wallet page, which must
        // then show 105.0 for the 100.00元 top-up.
        wallet.markTopUpPaid(2, wallet.topUpNumbers(2).get(0));
        phone.back();
        phone.back();
        assertTrue(phone.waitForText("money", "105.0"));
        phone.click("yue");
        assertTrue(phone.waitForText("staus", "+105.00元"));
        assertEquals("钱包充值", phone.text("title"));
    }

    @Test
    public void thePayPasswordIsSetThenChanged() throws Exception {
        Phone phone = wallet();
        phone.click("password");
        phone.click("bind");
        assertEquals("请输入新交易密码", phone.toast());
        phone.type("paswrd1", "123456");
        phone.click("bind");
        assertEquals("请输入确认密码", phone.toast());
        phone.type("paswrd2", "654321");
        phone.click("bind");
        assertEquals("两次输入密码不一致", phone.toast());
        phone.type("paswrd2", "123456");
        phone.click("bind");
        assertTrue(phone.waitForScreen(MoneyBagActivity.class));

        phone.click("password");
        // Once a password exists, the first field asks for the old password, so paswrd1 holds the
        // old one and paswrd2 the new one.
        assertTrue(phone.waitForText("tvpsw1", "请输入旧交易密码"));
        phone.click("bind");
        assertEquals("请输入旧交易密码", phone.toast());
        phone.type("paswrd1", "000000");
        phone.type("paswrd2", "888888");
        phone.click("bind");
        assertEquals("旧交易密码错误", phone.toast());
        // Only paswrd1 is retyped; paswrd2 still holds 888888, which becomes the new password.
        phone.type("paswrd1", "123456");
        phone.click("bind");
        assertTrue(phone.waitForScreen(MoneyBagActivity.class));
    }

    @Test
    public void alipayAndABankCardAreBound() throws Exception {
        Phone phone = wallet();
        phone.click("zfb");
        phone.click("bind");
        assertEquals("支付宝账号不能为空", phone.toast());
        phone.type("number", "user@example.com");
        phone.click("bind");
        assertEquals("姓名不能为空", phone.toast());
        phone.type("name", "张三");
        phone.click("bind");
        assertEquals("绑定成功", phone.toast());

        // The bank form checks number, bank, branch and name in that order, one toast per empty
        // field.
        phone.click("addbank");
        phone.type("number", "6222020000000000");
        phone.click("bind");
        assertEquals("所属银行不能为空", phone.toast());
        phone.type("bank", "工商银行");
        phone.click("bind");
        assertEquals("开户行不能为空", phone.toast());
        phone.type("khh", "厦门分行");
        phone.click("bind");
        assertEquals("姓名不能为空", phone.toast());
        phone.type("name", "张三");
        phone.click("bind");
        assertEquals("绑定成功", phone.toast());

        // The cash-out screen shows both bound accounts, proving the two binds were stored.
        phone.click("tixian");
        assertTrue(phone.waitForText("alinumber", "user@example.com"));
        assertEquals("6222020000000000", phone.text("banknumber"));
    }

    @Test
    public void aCashOutChecksThePasswordAndTheBalanceAndIsListed() throws Exception {
        Phone phone = wallet();
        phone.click("tixian");
        phone.click("bind");
        assertEquals("请输入提现金额", phone.toast());
        phone.type("number", "30");
        phone.click("bind");
        // Without a pay password the dialog's message is read from its phone view, and confirming
        // it opens SetPasswordActivity.
        assertEquals("未设置支付密码,请先设置支付密码", phone.text("phone"));
        phone.click("common_dialog_confirm_tv");
        assertTrue(phone.waitForScreen(SetPasswordActivity.class));
        phone.type("paswrd1", "123456");
        phone.type("paswrd2", "123456");
        phone.click("bind");
        // After the password is set, the app returns to the cash-out screen it came from, not to
        // the wallet.
        assertTrue(phone.waitForScreen(CashOutActivity.class));

        phone.click("bind");
        phone.click("common_dialog_confirm_tv");
        assertEquals("请输入支付密码", phone.toast());
        // The dialog's password field has the id bank; the right password then meets a zero
        // balance, so the amount check fails.
        phone.type("bank", "123456");
        phone.click("common_dialog_confirm_tv");
        assertEquals("可提现金额不足", phone.toast());

        Wallet wallet = server.backend().wallet();
        phone.back();
        phone.click("chongzhi");
        phone.item("deposit_grid", 0, false);
        phone.click("pay_submit");
        wallet.markTopUpPaid(2, wallet.topUpNumbers(2).get(0));
        phone.back();
        phone.click("tixian");
        assertTrue(phone.waitForText("yumoney", "可提现金额105.00元"));
        phone.type("number", "30");
        phone.click("bind");
        phone.type("bank", "123456");
        phone.click("common_dialog_confirm_tv");
        assertEquals("提现已申请,请等待到账", phone.toast());
        // The cash-out is taken from the backend balance at once: 105 - 30 = 75.
        assertEquals(75.0, wallet.balance(2), 0);

        phone.click("tixian");
        phone.click("jilu");
        assertTrue(phone.waitForScreen(AccountRecActivity.class));
        assertTrue(phone.waitForText("staus", "审核状态:审核中"));
        assertEquals("提现方式:支付宝", phone.text("fangshi"));
        phone.back();
        phone.click("guize");
        assertTrue(phone.text("detail").contains("提现申请1-3个工作日内到账"));

        phone.back();
        phone.click("yinlian");
        phone.type("number", "10");
        phone.click("bind");
        phone.type("bank", "123456");
        phone.click("common_dialog_confirm_tv");
        assertEquals("提现已申请,请等待到账", phone.toast());
        // The second cash-out, through yinlian, takes 10 more: 75 - 10 = 65.
        assertEquals(65.0, wallet.balance(2), 0);
    }
}
