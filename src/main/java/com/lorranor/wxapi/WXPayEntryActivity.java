/*
 * Receives WeChat payment results: onCreate shows the pay_result layout, builds an IWXAPI and lets
 * it parse the launching intent, which calls back onResp on this object. onResp acts only on
 * pay-type responses, closing the screen with a toast for cancel (-2), success (0) or failure
 * (-1). Other codes leave the result layout open until the keppshop button or Back closes it. One
 * helper builds an order JSON body, and another exchanges an auth code for an openid over HTTP.
 */
package com.lorranor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorranor.R;
import com.lorranor.baselibs.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    TextView payresult;
    TextView keepshop;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        init();
    }
public void init(){
	findViewById(R.id.keppshop).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	});
}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("12389", "onPayFinish, errCode = " + resp.errCode);
		System.out.println("是否有回调");
		payresult=findViewById(R.id.payresult);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// -2, 0 and -1 are the SDK's ErrCode values for user cancel, success and common error;
			// finish() only schedules closing, so the toast after it still shows.
			if (resp.errCode == -2) {
				finish();
				ToastUtils.showInfo("取消支付");
			} else if (resp.errCode == 0) {
				finish();
				ToastUtils.showInfo("支付成功！");
			} else if (resp.errCode == -1) {
				finish();
				ToastUtils.showInfo("支付失败！");
			}
		}
	}
	/**
	 * Builds {uid, id: "", no_pay_code}; if a put fails, the exception is printed and the partly
	 * filled object is still returned.
	 */
	private JSONObject getSuccesOrderBody(String uid, String noPayCode) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("uid", uid);
			jsonObject.put("id", "");
			jsonObject.put("no_pay_code", noPayCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press event closes the screen; auto-repeat events for a held key go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 根据code获取openID
	 */
	private void getOpenID(String code) {
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID" +
				"&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
				.readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
				.build();
		Request request = new Request.Builder()
				.url(url)
				.build();
		try {
			// execute() blocks the calling thread for up to the 5 s connect plus 5 s read
			// timeouts, so this runs off the main thread; network failures land in the IOException
			// branch.
			Response response = okHttpClient.newCall(request).execute();
			String jsonData = response.body().string();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonData);
                // getString throws JSONException when the reply has no "openid" field, as in an
                // error reply, and that exception is only printed.
                Toast.makeText(getApplicationContext(),jsonObject.getString("openid"),Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	
}
