/*
 * Part of the UpdateAppUtils stand-in: the update screen. 立即更新 downloads the package into the
 * app's cache folder and hands it to the system installer; a failed download says 下载失败.
 */
package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers no button to dismiss an optional update and shows no download progress, both of which
 * UpdateAppUtils' screen has.
 */
public class UpdateAppActivity extends Activity {
    static final String URL = "url";
    static final String TITLE = "title";
    static final String CONTENT = "content";
    static final String FORCE = "force";

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(TITLE));
        status = new TextView(this);
        status.setText(getIntent().getStringExtra(CONTENT));
        Button update = new Button(this);
        update.setText("立即更新");
        update.setId(android.R.id.button1);
        update.setOnClickListener(v -> {
            v.setEnabled(false);
            status.setText("正在下载");
            new Thread(this::download).start();
        });
        layout.addView(title);
        layout.addView(status);
        layout.addView(update);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        if (!getIntent().getBooleanExtra(FORCE, false)) {
            super.onBackPressed();
        }
    }

    private void download() {
        File apk = new File(getCacheDir(), "update.apk");
        Request request = new Request.Builder().url(getIntent().getStringExtra(URL)).build();
        try (Response response = new OkHttpClient().newCall(request).execute();
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            if (!response.isSuccessful()) {
                throw new IOException(response.message());
            }
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")));
        } catch (Exception e) {
            runOnUiThread(() -> status.setText("下载失败"));
        }
    }
}
