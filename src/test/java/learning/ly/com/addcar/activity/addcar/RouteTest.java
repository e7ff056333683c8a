package learning.ly.com.addcar.activity.addcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Navigation by path goes through the first commit's route tables, and the routed screen gets its
 * extra through the generated injector.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void theAddCarPathStartsTheAddCarScreenWithTheUserInjected() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/addcar/add_car_activity").withInt("add_car_userid", 7).navigation();

        // The interceptors run on ARouter's own threads before the start is posted to the main thread.
        Intent started = null;
        for (long end = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AddCarActivity.class.getName(), started.getComponent().getClassName());
        AddCarActivity activity = Robolectric.buildActivity(AddCarActivity.class, started).setup().get();
        assertEquals(7, activity.userId);
    }
}
