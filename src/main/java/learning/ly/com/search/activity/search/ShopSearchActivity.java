/*
 * Searches for shops near a location. The user types a query or taps a stored keyword, the
 * presenter fetches matching shops, and the results come back through setFirstPage or setNextPage.
 * Past queries are kept in Realm and shown as a four-column keyword grid, and the clear button
 * wipes them from both the adapter and the database. mToShopInfo must be injected before initData
 * runs, or no location is set and no stored keywords are loaded. A cleaning launch hides the
 * keyword panel and searches with an empty note straight away.
 */
package learning.ly.com.search.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.bean.realmdb.Keyword;
import com.lorranor.baselibs.bean.router.ToShopInfo;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.ImportFlag;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import learning.ly.com.search.R;
import learning.ly.com.search.adapter.KeyWordAdapter;
import learning.ly.com.search.adapter.SearchResultAdapter;

public class ShopSearchActivity extends BaseMvpActivity<ShopSearchPresenter> implements ShopSearchContract.View {
    @Autowired(name = "to_shop_info")
    ToShopInfo mToShopInfo;
    @Autowired(name = "search_for_cleaning")
    public boolean isHomeClearningClick;
    /**
     * Search submits reset this to 1, and the presenter treats page 1 as a fresh result list
     * rather than an append.
     */
    private int page = 1;
    /**
     * Sent unchanged as the distance argument of every shop query.
     */
    private long distanceRange = 10000L;
    private SearchView mSearchView;
    private SearchResultAdapter mResultAdapter;
    private KeyWordAdapter mKeyWordAdapter;
    private RecyclerView mKeywordRecyclerView, mResultRecyclerView;
    private FrameLayout mViewGroup;
    private List<Keyword> mKeywordList;
    private Button clearKeyword;
    private LatLng mLatLng;
    private LinearLayout searchFocus, keywordContent;
    /**
     * Each query asks for four shops per page.
     */
    private int pageSize = 4;
    private RefreshLayout mRefreshLayout;
    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void initView() {
        keywordContent = (LinearLayout) findViewById(R.id.search_keyword_content);
        mSearchView = (SearchView) findViewById(R.id.search_view);
        clearKeyword = (Button) findViewById(R.id.search_clear_keyword);
        mKeywordRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_keyword);
        mResultRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_result);
        searchFocus = (LinearLayout) findViewById(R.id.search_focus);
        // Clearing the backgrounds of the SearchView's own query plate and submit area leaves only
        // the surrounding layout's styling visible.
        mSearchView.findViewById(R.id.search_plate).setBackground(null);
        mSearchView.findViewById(R.id.submit_area).setBackground(null);
        mViewGroup = (FrameLayout) findViewById(R.id.search_recycler_fl);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.search_refresh_srl);

        mKeywordRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Opens the SearchView in its expanded state, so the text field shows without a tap on the
        // icon.
        mSearchView.onActionViewExpanded();
        mSearchView.setSubmitButtonEnabled(true);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(500);
        defaultItemAnimator.setRemoveDuration(500);
        mKeywordRecyclerView.setItemAnimator(defaultItemAnimator);
    }

    @Override
    public void initData() {
        mResultAdapter = new SearchResultAdapter(R.layout.item_store);
        mResultRecyclerView.setAdapter(mResultAdapter);
        // The empty layout is placed inside mViewGroup and shown whenever the result adapter holds
        // no items.
        mResultAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
        mResultAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mKeyWordAdapter = new KeyWordAdapter(R.layout.item_keyword);
        mKeywordRecyclerView.setAdapter(mKeyWordAdapter);
        if (mToShopInfo != null) {
            // This is the only place mLatLng is assigned, so searches depend on mToShopInfo having
            // been injected.
            mLatLng = new LatLng(mToShopInfo.getBDLocation().getLatitude(), mToShopInfo.getBDLocation().getLongitude());
            // The cleaning launch hides keyword history, blocks focus on the field and queries
            // with an empty note for page 1.
            if (isHomeClearningClick) {
                keywordContent.setVisibility(View.GONE);
                mSearchView.setFocusable(false);
                mSearchView.setQueryHint("");
                mPresenter.getShopByShopNote("", mLatLng, page, pageSize, distanceRange);
            }
            // Loads every stored Keyword. The panel is made visible only when at least one exists.
            RealmResults<Keyword> results = mRealm.where(Keyword.class).findAll();
            if (results != null && results.size() != 0) {
                keywordContent.setVisibility(View.VISIBLE);
                // Only initData assigns mKeywordList; onQueryTextChange checks the adapter's data
                // to decide whether the clear button shows.
                mKeywordList = new ArrayList<>(results);
                mKeyWordAdapter.setNewData(mKeywordList);
            }
        }
    }

    @Override
    public void initListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {
                // Resetting to 1 makes the presenter call setFirstPage, so the new results replace
                // the old ones.
                page = 1;
                mPresenter.getShopByShopNote(query, mLatLng, page, pageSize, distanceRange);
                keywordContent.setVisibility(View.GONE);
                mSearchView.setQueryHint(query);
                //数据库
                final Keyword keyword = new Keyword();
                keyword.setKeyword(query);
                // The adapter check stops a repeated query from adding a second chip.
                if (!mKeyWordAdapter.isExist(query)) {
                    mKeyWordAdapter.addData(keyword);
                }
                // copyToRealmOrUpdate upserts by the model's primary key, and
                // CHECK_SAME_VALUES_BEFORE_SET skips writing fields whose values have not changed.
                mRealm.executeTransaction(realm ->
                        realm.copyToRealmOrUpdate(keyword, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET));
                // Returning false lets SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any edit to the text shows the history panel again. The clear button appears
                // only when the adapter currently holds at least one keyword.
                keywordContent.setVisibility(View.VISIBLE);
                if (mKeyWordAdapter.getData().size() == 0) {
                    clearKeyword.setVisibility(View.GONE);
                } else {
                    clearKeyword.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        clearKeyword.setOnClickListener(view -> {
            // Empties the grid in memory. The transaction below then removes every stored Keyword
            // row, so the history does not come back on the next launch.
            mKeyWordAdapter.setNewData(null);
            keywordContent.setVisibility(View.GONE);
            mRealm.executeTransaction(realm -> {
                realm.delete(Keyword.class);
            });
        });
        mResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            Shop shop = mResultAdapter.getShopData(position);
            if (shop != null) {
                // Passes the shop's id as an int under "to_shop_info", the same key this screen
                // reads as a Parcelable.
                ARouter.getInstance().build("/shopsearch/shop_info_activity")
                        .withInt("to_shop_info", shop.getShopid())
                        .navigation();
            }
        });
        mKeyWordAdapter.setOnItemClickListener((adapter, view, position) -> {
            Keyword keyWord = mKeyWordAdapter.getKeyWord(position);
            if (keyWord != null) {
                // Passing true submits the query, which runs onQueryTextSubmit: a page-1 search
                // plus a Realm upsert of the tapped keyword.
                mSearchView.setQuery(keyWord.getKeyword(), true);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new ShopSearchPresenter(this);
    }

    @Override
    public void setFirstPage(List<Shop> shops) {
        keywordContent.setVisibility(View.GONE);
        mResultRecyclerView.setVisibility(View.VISIBLE);
        // Sorts in ascending order of distance before display. For example, shops at 300 and 120
        // end up as 120 first, because 120 - 300 is negative.
        Collections.sort(shops, (shop, t1) -> shop.getDistance() - t1.getDistance());
        mResultAdapter.replaceData(shops);
    }

    @Override
    public void showMsg(String message) {
        ToastUtils.showInfo(message);
    }

    @Override
    public void setNextPage(List<Shop> shops) {
        keywordContent.setVisibility(View.GONE);
        mResultRecyclerView.setVisibility(View.VISIBLE);
        Collections.sort(shops, (shop, t1) -> shop.getDistance() - t1.getDistance());
        // Only the incoming page is sorted, so the combined list is ordered within each page but
        // not across pages.
        mResultAdapter.addData(shops);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moving focus onto this layout on every resume takes it away from the SearchView's field.
        searchFocus.setFocusable(true);
        searchFocus.setFocusableInTouchMode(true);
        searchFocus.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        page = 1;
    }
}
