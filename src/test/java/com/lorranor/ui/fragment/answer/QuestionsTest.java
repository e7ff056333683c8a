/*
 * Checks the Q&A tab and the entry to ask a question, with content the app keeps itself rather
 * than fetching from the server. The first test needs only the agreement to be confirmed; the
 * second logs in as the admin number and reaches the questions screen through the account tab.
 */
package com.lorranor.ui.fragment.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.lorranor.Phone;
import com.lorranor.server.BackendRule;
import com.lorranor.ui.activity.question.UserQuestionsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Q&A tab (job L1) and the ask-a-question entry (L2), as the code has them: no server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void theFaqExpandsItsAnswersAndListsQuestions() throws Exception {
        Phone phone = new Phone().launch();
        phone.click("common_dialog_confirm_tv");
        phone.menu("main_anwer");
        phone.click("item_choiceness_question");
        // Tapping a question opens its answer, which has text.
        assertTrue(phone.text("item_choiceness_answer").length() > 0);
        // The second tab of issue_tl lists the question checked here.
        phone.child("issue_tl", 1);
        assertEquals("如何申请拥有商户权限", phone.text("item_question_question"));
        phone.child("question_tl", 1);
        phone.click("item_question_reply");
        // Replying is not available yet and only shows a toast.
        assertEquals("功能正在筹备中...", phone.toast());
    }

    @Test
    public void askingAQuestionIsNotOpenYet() throws Exception {
        Phone phone = new Phone().loginAs(server.backend(), "13700000000");
        phone.menu("main_account");
        phone.click("im_account_question");
        assertTrue(phone.waitForScreen(UserQuestionsActivity.class));
        // The list's only row is a placeholder.
        assertEquals("暂无数据", ((TextView) phone.row("activity_question_recycler", 0)).getText().toString());
        phone.click("activity_question_asking");
        assertEquals("功能筹备中...", phone.toast());
    }
}
