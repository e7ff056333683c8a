/*
 * Stand-in for UpdateAppUtils 2.x (not served): set up with the application's context, it opens
 * its update screen for the given package link; a forced update's screen is not left with back.
 */
package update;

import android.content.Context;
import android.content.Intent;

import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context context;
    private String apkUrl;
    private String title = "版本更新";
    private String content = "";
    private UpdateConfig config = new UpdateConfig();

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        UpdateAppUtils.context = context.getApplicationContext();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public void update() {
        context.startActivity(new Intent(context, UpdateAppActivity.class)
                .putExtra(UpdateAppActivity.URL, apkUrl)
                .putExtra(UpdateAppActivity.TITLE, title)
                .putExtra(UpdateAppActivity.CONTENT, content)
                .putExtra(UpdateAppActivity.FORCE, config.isForce())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
