/*
 * Drives the launch activity under Robolectric from the app's own launcher intent and checks the
 * two ways on from it. Every test starts with launch(), which builds and sets up the activity and
 * then drains the main looper. agreement() then fetches the newest dialog and fails unless it is
 * showing, and startedClass() reads the next activity the launch screen started. The login-line
 * preference picks the path. Agreeing stores "1", and a start that finds "1" already stored skips
 * the dialog and moves on by itself after a delay.
 */
package com.lorranor.ui.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorranor.R;
import com.lorranor.activity.FuWuXieYiActivity;
import com.lorranor.activity.YinSiActivity;
import com.lorranor.ui.activity.main.MainActivity;
import com.lorranor.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launch screen as the app starts it: the agreement dialog on a first start (jobs A1, A2),
 * and the timed way on to the main screen later.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The activity and the assertions share this application, so a preference the activity writes
     * is the one the test reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        // The launcher intent gives the activity the same intent a home-screen start would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // idle() runs only the tasks already due on the main looper and does not wait for delayed
        // ones, which is why the later-start test has to poll.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Dialog agreement() {
        // getLatestDialog returns the most recently created dialog, or null when none was made.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no agreement dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String startedClass(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the
        // activity started after it, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreeingStoresTheChoiceAndOpensTheMainScreen() {
        Activity activity = launch();
        Dialog dialog = agreement();
        // The title identifies the agreement dialog before its buttons are tested.
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.common_dialog_confirm_tv).performClick();

        // "1" is the stored mark that a later launch checks; the last test presets it to take the
        // no-dialog path.
        assertEquals("1", MySharedPreferences.getInstance(app).getLoginLine());
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingClosesTheAppWithoutStoringAnything() {
        Activity activity = launch();
        Dialog dialog = agreement();
        // Back is ignored by this dialog: it stays up, so the cancel button is the only way out
        // without agreeing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.common_dialog_cancel_tv).performClick();

        assertTrue(activity.isFinishing());
        // Nothing is written on cancel, so the preference still reads the empty default.
        assertEquals("", MySharedPreferences.getInstance(app).getLoginLine());
        assertNull(startedClass(activity));
    }

    @Test
    public void theAgreementAndThePrivacyPolicyOpenTheirScreens() {
        Activity activity = launch();
        Dialog dialog = agreement();

        dialog.findViewById(R.id.fuwu).performClick();
        // Reading the intent here consumes it, so the read after the second click sees only the
        // privacy screen's intent.
        Intent fuwu = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuWuXieYiActivity.class.getName(), fuwu.getComponent().getClassName());
        // The started screen is built from the captured intent to prove it shows the agreement
        // string resource in xieyi_content.
        Activity agreementScreen = Robolectric.buildActivity(FuWuXieYiActivity.class, fuwu).setup().get();
        assertEquals(app.getString(R.string.fuwu_xieyi),
                ((TextView) agreementScreen.findViewById(R.id.xieyi_content)).getText().toString());

        dialog.findViewById(R.id.yinsi).performClick();
        Intent yinsi = shadowOf(activity).getNextStartedActivity();
        assertEquals(YinSiActivity.class.getName(), yinsi.getComponent().getClassName());
        Activity privacyScreen = Robolectric.buildActivity(YinSiActivity.class, yinsi).setup().get();
        assertEquals(app.getString(R.string.yinsi),
                ((TextView) privacyScreen.findViewById(R.id.xieyi_content)).getText().toString());
        // Opening both documents leaves the dialog up, so the user can still agree or cancel
        // afterwards.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aLaterStartShowsNoDialogAndOpensTheMainScreenAfterTwoSeconds() throws InterruptedException {
        // The mark must be stored before launch, because the activity reads it while starting.
        MySharedPreferences.getInstance(app).setLoginLine("1");
        Activity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Right after launch nothing has started yet; the move to the main screen is delayed.
        assertNull(startedClass(activity));

        String started = null;
        // Polls for up to six seconds of wall time, sleeping 50 ms and draining the looper on each
        // pass, and stops as soon as an activity has been started. This leaves margin over the
        // two-second delay the test name expects.
        for (long end = System.currentTimeMillis() + 6000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = startedClass(activity);
        }
        assertEquals(MainActivity.class.getName(), started);
        assertTrue(activity.isFinishing());
    }
}
