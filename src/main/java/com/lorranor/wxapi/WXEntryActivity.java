/*
 * Receives WeChat callbacks for the login flow: the activity builds an IWXAPI, hands it the
 * launching or new intent, and the SDK calls back onResp on this same object. A successful reply's
 * authorization code is saved in preferences under "login_code" and announced with an "authlogin"
 * broadcast. Cancel and denial show a toast, and every outcome closes the activity.
 */
package com.lorranor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorranor.baselibs.utils.PreferenceUtil;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // handleIntent parses the intent WeChat started the activity with and dispatches to onReq
        // or onResp below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        // Closing right after dispatch means a reused instance handles one new intent and then
        // goes away.
        finish();
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 发起登录时,监听登录后获取到的code
    @Override
    public void onResp(BaseResp resp) {
        Log.e("获取登录的code==", "12121212" );
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意  在这里拿到微信的code
                String code = ((SendAuth.Resp) resp).code;
                Log.e("获取到的code==", TextUtils.isEmpty(code) ? "empty" : "***" );
                // The code is written before the broadcast so a receiver of "authlogin" can
                // already read it back from preferences.
                PreferenceUtil.putString("login_code", code, this);
                Intent intent=new Intent();
                intent.setAction("authlogin");
                sendBroadcast(intent);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "授权取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "授权被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                // 其他异常，直接finish当前页面
                finish();
                break;
        }
    }
}
