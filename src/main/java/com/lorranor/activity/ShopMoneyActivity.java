/*
 * Account screen built on BaseMapMvpActivity, with three tappable rows. The income row opens
 * ShopincomeActivity, the account row opens BindBankActivity, and the alisq row opens
 * BindZfbActivity. There is no presenter or data loading, so the init hooks the base class
 * requires are left empty. The layout and toolbar ids come from getLayoutId and getToolbarId.
 */
package com.lorranor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorranor.R;
import com.lorranor.activity.bindbank.BindBankActivity;
import com.lorranor.activity.bindzfb.BindZfbActivity;
import com.lorranor.activity.shopincome.ShopincomeActivity;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;

public class ShopMoneyActivity extends BaseMapMvpActivity{
    RelativeLayout mendian;
    RelativeLayout myacc;
    @Override
    public void initView() {
        mendian=findViewById(R.id.mdsr);
        myacc=findViewById(R.id.myacc);
        mendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopMoneyActivity.this, ShopincomeActivity.class);
                startActivity(intent);
            }
        });

        myacc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopMoneyActivity.this, BindBankActivity.class);
                startActivity(intent);
            }
        });

        // This row is looked up and wired directly, without being kept in a field.
        findViewById(R.id.alisq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopMoneyActivity.this, BindZfbActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // The base activity uses this id for the content layout.
        return R.layout.shopmoneyactivity;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }



}
