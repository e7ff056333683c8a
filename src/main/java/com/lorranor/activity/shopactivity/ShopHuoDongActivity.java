/*
 * Lists a shop's promotions and lets the owner add or delete them. The shop id and type arrive as
 * string extras, and every load asks the presenter for page 1. The rows come back in setUserShops
 * and replace mData, which the list adapter shares. Adding opens AddShopHdActivity for a result
 * and reloads when it answers RESULT_OK. Tapping a row asks for confirmation before deleting it,
 * and setDeleActivity reloads whether or not the deletion succeeded.
 */
package com.lorranor.activity.shopactivity;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.activity.addshopactivity.AddShopHdActivity;
import com.lorranor.adapter.ShopHdListAdapter;
import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.ShopActivityModel;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's promotions (extras "shopid" and "shoptype") with their review state; adds one through
 * AddShopHdActivity, and deletes the one tapped.
 */
public class ShopHuoDongActivity extends BaseMvpActivity<ShopActivityPresenter> implements ShopActivityContract.View {
    /**
     * Request code that links the add screen's answer back to onActivityResult.
     */
    private static final int REQUEST_ADD = 1;

    private final List<ShopActivityModel.RowsBean> mData = new ArrayList<>();
    private ShopHdListAdapter mAdapter;
    private String shopId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_huodong;
    }

    @Override
    public int getToolbarId() {
        return R.id.huodong_toolbar;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ShopActivityPresenter(this, mRealm);
    }

    @Override
    public void initView() {
        shopId = getIntent().getStringExtra("shopid");
        RecyclerView list = findViewById(R.id.huodong_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopHdListAdapter(this, mData);
        list.setAdapter(mAdapter);
    }

    /**
     * Both extras must be decimal integer strings, because Integer.parseInt throws on null or
     * other text. The page is always 1.
     */
    @Override
    public void initData() {
        // The request takes the shop, its type and the page, and pages by 15.
        mPresenter.getShopActivity(Integer.parseInt(shopId), Integer.parseInt(getIntent().getStringExtra("shoptype")), 1);
    }

    @Override
    public void initListener() {
        // Forwards the shop id and type under the same extra keys.
        findViewById(R.id.huodong_add).setOnClickListener(v -> startActivityForResult(new Intent(this, AddShopHdActivity.class)
                .putExtra("shopid", shopId).putExtra("shoptype", getIntent().getStringExtra("shoptype")), REQUEST_ADD));
        // The dialog reads mData at the tapped position once to build its message and again when
        // delete is pressed, to take that row's event id.
        mAdapter.setOnItemClickListener((view, position) -> new AlertDialog.Builder(this)
                .setTitle("友情提醒")
                .setMessage("是否将:" + mData.get(position).getEventTitle() + " 删除")
                .setPositiveButton("删除", (dialog, which) -> mPresenter.getDeleActivity(mData.get(position).getEventId()))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void setUserShops(ShopActivityModel shops) {
        mData.clear();
        // A null answer or null rows leave the list empty, which brings up the no-promotions
        // toast.
        if (shops != null && shops.getRows() != null) {
            mData.addAll(shops.getRows());
        }
        if (mData.isEmpty()) {
            ToastUtils.showInfo("暂无店铺活动");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDeleActivity(boolean isdele) {
        ToastUtils.showInfo(isdele ? "删除成功" : "删除失败");
        // Reloads after either outcome.
        initData();
    }

    @Override
    public void getAllShops(List<ChargeBean> chargeBeans) {
    }

    @Override
    public void isSosCreated(boolean isCreated, String message) {
    }

    @Override
    public void showUserInfo(UserBean user) {
    }

    @Override
    public void setPayInfo(BaseBean alipayBean) {
    }
}
