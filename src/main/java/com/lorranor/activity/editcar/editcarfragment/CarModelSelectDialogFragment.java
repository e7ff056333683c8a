/*
 * Drives a full-height bottom sheet that picks a car through up to five drill-down levels, one tab
 * per level. Selecting a tab shows that level's cached list and scrolls to its remembered pick; if
 * nothing is cached, it asks the TabSelectChangeListener to load the level, which is expected to
 * answer through setCurrentDataList. Tapping an item runs changeSelect, which reports the pick,
 * drops every later tab and its cache, and moves the check mark; a tap on the last tab then
 * appends and selects a fresh tab, triggering the next load. The listener and title must be set
 * before the views are set up, since initView reads the title and the first tab requests data as
 * soon as initListener adds it.
 */
package com.lorranor.activity.editcar.editcarfragment;

import android.app.Dialog;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarModelSelectDialogFragment extends BaseBottomSheetDialogFragment {
    private CarSelectAdapter mCarSelectAdapter;
    private RecyclerView mRecyclerView;
    private TabLayout mTabLayout;
    private AppCompatButton mAppCompatButton;
    private TabSelectChangeListener mChangeListener;
    private String title;
    /**
     * Cache of item lists keyed by tab position; an entry exists only after setCurrentDataList
     * stores it.
     */
    private SparseArray<List<ItemEntity>> levelList;
    /**
     * Last tapped row per tab position; -1, or a missing key read with default -1, means nothing
     * is picked at that level.
     */
    private SparseIntArray levelPosition;
    /**
     * Caps the tab count: a new tab is added only while the tapped tab is below maxLevel - 1, so
     * positions run 0 to 4.
     */
    private int maxLevel = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_model_select_layout;
    }

    @Override
    protected void initView(View view) {
        TextView title = view.findViewById(R.id.model_select_title);
        mTabLayout = view.findViewById(R.id.model_select_tab);
        mRecyclerView = view.findViewById(R.id.model_select_recycler);
        mAppCompatButton = view.findViewById(R.id.model_select_complete);
        FrameLayout frameLayout = view.findViewById(R.id.model_select_fl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mCarSelectAdapter = new CarSelectAdapter(R.layout.item_model);
        //设置空视图
        mCarSelectAdapter.setEmptyView(R.layout.baselibs_empty_layout, frameLayout);
        mRecyclerView.setAdapter(mCarSelectAdapter);
        title.setText(this.title);
    }

    @Override
    protected void initData() {
        levelList = new SparseArray<>();
        levelPosition = new SparseIntArray();
    }

    @Override
    protected void initListener() {
        mAppCompatButton.setOnClickListener(v -> dismiss());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //tab选中回调
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int pos = tab.getPosition();
                // Replaces the placeholder text of the newly selected tab with its fixed level
                // label; positions outside 0 to 4 keep their text.
                switch (pos) {
                    case 0:
                        tab.setText("首字母");
                        break;
                    case 1:
                        tab.setText("品牌");
                        break;
                    case 2:
                        tab.setText("车系");
                        break;
                    case 3:
                        tab.setText("车型");
                        break;
                    case 4:
                        tab.setText("年份");
                        break;
                }
                //从缓存空间去取这个位置的数据
                List<ItemEntity> itemEntities = levelList.get(pos);
                // An empty cached list is treated like a missing one and triggers a load; without
                // a listener the adapter keeps showing the previous rows.
                if (itemEntities == null || itemEntities.isEmpty()) {
                    if (mChangeListener != null) {
                        //没有数据，需要这个TAB去请求新数据
                        mChangeListener.onSelectChange(pos);
                    }
                } else {
                    //刷新和滚动
                    mCarSelectAdapter.replaceData(itemEntities);
                    int cursor = levelPosition.get(pos, -1);
                    if (cursor >= 0) {
                        mRecyclerView.smoothScrollToPosition(cursor);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mCarSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            //当前在哪个Tab下面点击
            int pos = mTabLayout.getSelectedTabPosition();
            //改变原来选择和当前选择
            changeSelect(pos, position);
            //记录在最后一级的位置，主要是为了重新进入Tab的时候，去滚动position位置
            levelPosition.put(pos, position);
            // changeSelect ran before levelPosition.put so it could still read the old pick as
            // origin. Example: with tabs 0 to 3 open, a new pick on tab 1 trims tabs 2 and 3; tab
            // 1 is now last (1 == count - 1) and below 4, so a new tab is added and selected.
            int size = maxLevel - 1;
            if (pos < size) {
                if (pos == mTabLayout.getTabCount() - 1) {
                    // Adding with select set to true fires onTabSelected for the new position,
                    // which finds no cache there and requests that level's data.
                    mTabLayout.addTab(createTab(), true);
                    //新Tab滚动到顶部
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
        //在第一级的地方，添加第一个Tab
        mTabLayout.addTab(createTab(), true);
    }

    private TabLayout.Tab createTab() {
        return mTabLayout.newTab().setText("请选择");
    }

    /**
     * 改变选择
     */
    private void changeSelect(int pos, int target) {
        //原来
        int origin = levelPosition.get(pos, -1);
        // Re-tapping the row that is already checked does nothing, so later tabs and their caches
        // survive.
        if (target == origin) {
            return;
        }
        //从缓存中取出选择的数据
        ItemEntity itemEntity = levelList.get(pos).get(target);
        //注册的监听方法
        mChangeListener.onSelectData(itemEntity, pos);
        //去除后续所有的TAB
        int size = mTabLayout.getTabCount() - 1;
        // size is the last tab index; the loop walks down from it to pos + 1, clearing each later
        // level's cache and remembered row before removing its tab, and going from the end keeps
        // lower tab indices stable while removing.
        if (pos < size) {
            //选择更改后，获得点击位置的TAB，然后修改Tab中的东西(不需要去删除tab，直接修改值)
            TabLayout.Tab tab = mTabLayout.getTabAt(pos);
            if (tab != null) {
                switch (pos) {
                    case 0:
                        tab.setText("首字母");
                        break;
                    case 1:
                        tab.setText("品牌");
                        break;
                    case 2:
                        tab.setText("车系");
                        break;
                    case 3:
                        tab.setText("车型");
                        break;
                    case 4:
                        tab.setText("年份");
                        break;
                }
            }
            //当前Tab编号大于目前点击编号,清除掉后面的TAB
            for (int i = size; i > pos; i--) {
                //去掉缓存
                levelList.remove(i);
                levelPosition.put(i, -1);
                mTabLayout.removeTabAt(i);
            }
        }
        //选中当前的，去除原来选中的
        levelList.get(pos).get(target).setChecked(true);
        // Only the two affected rows are redrawn; origin is skipped when it is -1 because no
        // earlier pick existed at this level.
        mCarSelectAdapter.notifyItemChanged(target);
        if (origin >= 0) {
            levelList.get(pos).get(origin).setChecked(false);
            mCarSelectAdapter.notifyItemChanged(origin);
        }
        mAppCompatButton.setVisibility(View.GONE);
        // The complete button is hidden after every pick and shown only after a pick at the fifth
        // level, where the chosen ItemEntity is also posted as a sticky EventBus event so
        // subscribers that register later still receive it.
        if (pos == 4) {
            mAppCompatButton.setVisibility(View.VISIBLE);
            EventBus.getDefault().postSticky(itemEntity);
        }
    }

    //外部设定
    public void setDialogTitle(String title) {
        this.title = title;
    }

    /**
     * 设置某一级的选择数据
     */
    public void setCurrentDataList(@NonNull List<ItemEntity> list, int pos) {
        //保存到缓存空间
        levelList.put(pos, list);
        // Stores the list as this level's cache and shows it at once, whatever tab is selected;
        // levelList must already exist from initData.
        mCarSelectAdapter.replaceData(list);
    }

    /**
     * 添加TAB选择监听
     */
    public void setTabSelectChangeListener(@NonNull TabSelectChangeListener listener) {
        mChangeListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Stretches the sheet's container to the full dialog height each time the dialog
            // starts.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    //标签选中回调
    public interface TabSelectChangeListener {
        //选择状态改变
        void onSelectChange(int pos);

        //当前数据
        void onSelectData(ItemEntity itemEntity, int pos);
    }
}
