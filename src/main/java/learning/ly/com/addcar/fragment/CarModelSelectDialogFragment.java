/*
 * 车型选择 as a bottom sheet: each tab is one level, up to five, and the single list shows the items
 * of the selected tab. Data comes from outside. Selecting a tab with no cached list calls
 * onSelectChange, and setCurrentDataList caches and shows a level's list. Tapping an item records
 * it per level, drops deeper levels when the choice changes, and appends a new tab until the fifth
 * level. A choice on the last level shows the completion button and posts the item as a sticky
 * EventBus event. levelList is created in initData, so setCurrentDataList needs that to have run.
 */
package learning.ly.com.addcar.fragment;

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
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;

import java.util.List;

import learning.ly.com.addcar.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 车型选择弹窗
 */
public class CarModelSelectDialogFragment extends BaseBottomSheetDialogFragment {

/**
 * Cached item list for each level, keyed by tab index. Deeper entries are removed when a shallower
 * choice changes.
 */
private SparseArray<List<ItemEntity>> levelList;
/**
 * Index of the checked item per level. A value of -1, or no entry, means nothing is chosen yet.
 */
private SparseIntArray levelPosition;
/**
 * Number of levels, so the last level is index 4 (maxLevel - 1).
 */
private int maxLevel = 5;
private TabSelectChangeListener mChangeListener;
private AppCompatButton mAppCompatButton;
private CarSelectAdapter mCarSelectAdapter;
private TabLayout mTabLayout;
private RecyclerView mRecyclerView;
/**
 * Read only once, in initView, so a title set after the view is built does not appear.
 */
private String title;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_model_select_layout;
    }

    @Override
    protected void initView(View view) {
        final TextView titleTv = view.findViewById(R.id.model_select_title);
        mTabLayout = view.findViewById(R.id.model_select_tab);
        mRecyclerView = view.findViewById(R.id.model_select_recycler);
        mAppCompatButton = view.findViewById(R.id.model_select_complete);
        final FrameLayout emptyFl = view.findViewById(R.id.model_select_fl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mCarSelectAdapter = new CarSelectAdapter(R.layout.item_model);
        // The empty layout is inflated against emptyFl and shown by the adapter while it holds no
        // items.
        mCarSelectAdapter.setEmptyView(R.layout.baselibs_empty_layout,emptyFl);
        mRecyclerView.setAdapter(mCarSelectAdapter);
        titleTv.setText(title);
    }

    @Override
    protected void initData() {
        levelList = new SparseArray<>();
        levelPosition = new SparseIntArray();
    }

    @Override
    protected void initListener() {
        mAppCompatButton.setOnClickListener(view -> dismiss());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index doubles as the level index for levelList and levelPosition.
                final int position = tab.getPosition();
                // New tabs are added already selected, so this runs as each tab is created and
                // replaces its placeholder text with the level name.
                switch (position){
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
                        default:
                            break;
                }
                // A cached level is reused and scrolled back to its earlier choice. An uncached
                // level instead asks the listener for data, which setCurrentDataList then caches
                // and displays.
                final List<ItemEntity> itemEntityList = levelList.get(position);
                    if (itemEntityList != null && !itemEntityList.isEmpty()) {
                        mCarSelectAdapter.replaceData(itemEntityList);
                        // The default of -1 covers levels where nothing has been picked.
                        final int itemIndex = levelPosition.get(position, -1);
                        if (itemIndex >= 0) {
                            mRecyclerView.smoothScrollToPosition(itemIndex);
                        }
                    } else if (mChangeListener != null) {
                        mChangeListener.onSelectChange(position);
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
            int currentLevel = mTabLayout.getSelectedTabPosition();
            // changeSelect runs before the new position is stored, because it compares against the
            // previous choice still held in levelPosition.
            changeSelect(currentLevel, position);
            levelPosition.put(currentLevel, position);
            // A tab is added only below the last level and only when the current tab is the
            // rightmost. With 4 tabs, a pick on level 3 adds tab 4. A pick on level 4 adds
            // nothing.
            if (currentLevel < maxLevel -1){
                if (currentLevel == mTabLayout.getTabCount() - 1){
                    // Adding the tab selected fires onTabSelected, which requests the next level's
                    // data.
                    mTabLayout.addTab(createTab(),true);
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        });

        // This first tab is selected on creation, so level 0 data is requested at once if a
        // listener is already set.
        mTabLayout.addTab(createTab(),true);

    }

    private TabLayout.Tab createTab() {
        return mTabLayout.newTab().setText("请选择");
    }

    private void changeSelect(int currentLevel, int currentPosition) {

        int lastPosition = levelPosition.get(currentLevel, -1);
        // Re-tapping the checked item returns early: no callback, no truncation, no redraw.
        if (currentPosition == lastPosition) {
            return;
        }

        // The current level's list must be cached, since it is the list on screen.
        final ItemEntity itemEntity = levelList.get(currentLevel).get(currentPosition);
        // No null check here, so a listener must be set before items are tapped.
        mChangeListener.onSelectData(itemEntity,currentLevel);

        int currentTabCount = mTabLayout.getTabCount() - 1;
        // Deeper tabs exist only when the current level is not the last tab.
        if (currentLevel < currentTabCount){
            final TabLayout.Tab currentTab = mTabLayout.getTabAt(currentLevel);
            if (currentTab != null) {
                switch (currentLevel) {
                    case 0:
                        currentTab.setText("首字母");
                        break;
                    case 1:
                        currentTab.setText("品牌");
                        break;
                    case 2:
                        currentTab.setText("车系");
                        break;
                    case 3:
                        currentTab.setText("车型");
                        break;
                    case 4:
                        currentTab.setText("年份");
                        break;
                    default:
                        break;
                }
            }
            // drop every deeper level after the selection changed
            while (currentLevel < currentTabCount) {
                // Example: with tabs 0 to 3, changing the choice on level 1 removes 3, then 2,
                // leaving tabs 0 and 1. The click handler then appends a fresh tab.
                levelList.remove(currentTabCount);
                // Storing -1 instead of deleting gives the same "nothing chosen" reading as a
                // missing key.
                levelPosition.put(currentTabCount, -1);
                mTabLayout.removeTabAt(currentTabCount);
                --currentTabCount;
            }
        }
        // The new row is checked and the previous row unchecked, and only those two rows are
        // rebound. When lastPosition is -1 only the new row changes.
        levelList.get(currentLevel).get(currentPosition).setChecked(true);
        mCarSelectAdapter.notifyItemChanged(currentPosition);
        if (lastPosition >= 0) {
            levelList.get(currentLevel).get(lastPosition).setChecked(false);
            mCarSelectAdapter.notifyItemChanged(lastPosition);
        }
        // The button stays hidden until a choice exists on the final level, currentLevel 4.
        mAppCompatButton.setVisibility(View.GONE);

        if (currentLevel == maxLevel - 1){
            mAppCompatButton.setVisibility(View.VISIBLE);
            // A sticky post keeps the event so subscribers that register later still receive this
            // item.
            EventBus.getDefault().postSticky(itemEntity);

        }
    }

    /**
     * 设置弹窗标题
     * @param title 标题
     */
    public void setDialogTitle(String title){
       this.title = title;
    }

    /**
     * 设置当前显示数据列表
     * @param itemEntityList 当前数据
     * @param level 当前层级
     */
    public void setCurrentDataList(@NonNull List<ItemEntity> itemEntityList,int level){
        // This replaces any earlier list for the level and shows it immediately, whichever tab is
        // selected.
        levelList.put(level,itemEntityList);
        mCarSelectAdapter.replaceData(itemEntityList);
    }

    /**
     * tab切换变更监听
     * @param changeListener changeListener
     */
    public void setTabSelectChangeListener(@NonNull TabSelectChangeListener changeListener){
       this.mChangeListener = changeListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        if (dialog != null){
            // design_bottom_sheet is the Material bottom-sheet container, and its height is set to
            // MATCH_PARENT on each start.
            final View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public interface TabSelectChangeListener{
        void onSelectChange(int currentLevel);
        void onSelectData(ItemEntity item,int currentLevel);
    }

}
