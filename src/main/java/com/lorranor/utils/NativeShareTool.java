/*
 * Sends a file into WeChat by starting its share-image screen directly with an ACTION_SEND intent,
 * after checking through PlatformUtils that the WeChat package is installed. Each getInstance call
 * builds a new tool bound to the given activity, which starts the intent; the context argument is
 * used only for the install check and the toast.
 */
package com.lorranor.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Shares a picture to a WeChat friend through WeChat's own share screen.
 */
public class NativeShareTool {
    private final Activity activity;

    private NativeShareTool(Activity activity) {
        this.activity = activity;
    }

    public static NativeShareTool getInstance(Activity activity) {
        return new NativeShareTool(activity);
    }

    /** isImage: send the file as a picture; otherwise as a file. */
    public void shareWechatFriend(File picFile, boolean isImage, Context context) {
        // A null file shows the same install hint as a missing app.
        if (picFile == null || !PlatformUtils.isInstallApp(context, "com.tencent.mm")) {
            Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"))
                .setType(isImage ? "image/*" : "*/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picFile));
        activity.startActivity(intent);
    }
}
