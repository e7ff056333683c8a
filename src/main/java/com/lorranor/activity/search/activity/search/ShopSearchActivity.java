/*
 * Lets the user search for shops by keyword around a location passed in through routing, keeps
 * past keywords in Realm and lists the results nearest first. initData reads the injected
 * ToShopInfo location, may start a nearby search at once, and loads the stored keywords.
 * initListener wires the search box, the keyword chips, the clear button and result taps. Searches
 * go through ShopSearchPresenter, which calls setFirstPage for page 1 and setNextPage for any
 * other page.
 */
package com.lorranor.activity.search.activity.search;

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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorranor.R;
import com.lorranor.activity.search.adapter.KeyWordAdapter;
import com.lorranor.activity.search.adapter.SearchResultAdapter;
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

@Route(path = "/shopsearch/shop_search_activity")
public class ShopSearchActivity extends BaseMvpActivity<ShopSearchPresenter> implements
    ShopSearchContract.View {

  private LinearLayout keywordContent;
  private Button clearKeyword;
  private SearchView mSearchView;
  private LinearLayout searchFocus;
  private RecyclerView mKeywordRecyclerView;
  private RecyclerView mResultRecyclerView;
  private FrameLayout mViewGroup;
  private RefreshLayout mRefreshLayout;
  private String key;
  // 关键字适配器
  private KeyWordAdapter mKeyWordAdapter;
  // 店铺搜索适配器
  private SearchResultAdapter mResultAdapter;
  // 关键字实例
  private List<Keyword> mKeywordList;
  // 初始化页面
  private int page = 1;
  // 搜索范围
  private long distanceRange = 10000;
  // 每页条数
  private int pageSize = 4;
  // 当前地理位置
  private LatLng mLatLng;

  @Override
  public int getLayoutId() {
    return R.layout.activity_search;
  }

  /**
   * Set from the "search_for_cleaning" extra; when true, initData hides the keyword area and
   * searches at once with an empty query.
   */
  @Autowired(name = "search_for_cleaning")
  public boolean isHomeClearningClick;

  /**
   * Null when the extra is absent; initData then skips all location setup and keyword loading, and
   * mLatLng stays null.
   */
  @Autowired(name = "to_shop_info")
  ToShopInfo mToShopInfo;

  @Override
  public void initView() {
    keywordContent = (LinearLayout) findViewById(R.id.search_keyword_content);
    mSearchView = (SearchView) findViewById(R.id.search_view);
    clearKeyword = (Button) findViewById(R.id.search_clear_keyword);
    mKeywordRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_keyword);
    mResultRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_result);
    searchFocus = (LinearLayout) findViewById(R.id.search_focus);
    // Clears the backgrounds of SearchView's inner query plate and submit area, which are found by
    // their framework ids.
    mSearchView.findViewById(R.id.search_plate).setBackground(null);
    mSearchView.findViewById(R.id.submit_area).setBackground(null);
    // 空布局
    mViewGroup = (FrameLayout) findViewById(R.id.search_recycler_fl);
    mRefreshLayout = (RefreshLayout) findViewById(R.id.search_refresh_srl);
    // Keywords appear in a four-column grid and results in a vertical list.
    mKeywordRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Expands the search view at once, so the query field shows without tapping the icon.
    mSearchView.onActionViewExpanded();
    mSearchView.setSubmitButtonEnabled(true);

    DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
    // The 500 ms add and remove animations apply only to the keyword list, where addData inserts
    // new keywords.
    defaultItemAnimator.setAddDuration(500);
    defaultItemAnimator.setRemoveDuration(500);
    mKeywordRecyclerView.setItemAnimator(defaultItemAnimator);
  }

  @Override
  public void initData() {
    mResultAdapter = new SearchResultAdapter(R.layout.item_store);
    mResultRecyclerView.setAdapter(mResultAdapter);
    // The empty layout is placed inside search_recycler_fl and shows while the result adapter has
    // no items.
    mResultAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
    //添加加载动画
    mResultAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);

    mKeyWordAdapter = new KeyWordAdapter(R.layout.item_keyword);
    mKeywordRecyclerView.setAdapter(mKeyWordAdapter);

    if (mToShopInfo != null) {
      // getBDLocation must not be null here; its latitude and longitude become the center of every
      // search sent from this screen.
      mLatLng = new LatLng(mToShopInfo.getBDLocation().getLatitude(),
          mToShopInfo.getBDLocation().getLongitude());

      if (isHomeClearningClick) {
        // 直接搜索附近店铺
        keywordContent.setVisibility(View.GONE);
        // With focus off and no hint, the search box does not prompt for typing while the nearby
        // results load.
        mSearchView.setFocusable(false);
        mSearchView.setQueryHint("");
        // An empty shop note with page 1 asks for nearby shops within distanceRange, pageSize (4)
        // at a time, and the reply goes to setFirstPage.
        mPresenter.getShopByShopNote("", mLatLng, page, pageSize, distanceRange);
      }

      // 初次进入页面时, 判断是否有缓存数据
      RealmResults<Keyword> keywords = mRealm.where(Keyword.class).findAll();
      if (keywords != null && keywords.size() != 0) {
        keywordContent.setVisibility(View.VISIBLE);
        // Copies the live RealmResults into a plain list, so the adapter can add and clear items
        // without changing Realm.
        mKeywordList = new ArrayList<>(keywords);
        mKeyWordAdapter.setNewData(mKeywordList);
      }
    }
  }

  @Override
  public void initListener() {
    //设置搜索监听
    mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // 搜索店铺按钮响应事件
        page = 1;
        // Needs mLatLng from initData, because the presenter reads its longitude and latitude
        // directly.
        mPresenter.getShopByShopNote(query, mLatLng, page, pageSize, distanceRange);
        keywordContent.setVisibility(View.GONE);
        // 将搜索框中的文字设置成提示文字
        mSearchView.setQueryHint(query);
        // 获取当前输入框的关键字, 保存到realm数据库
        Keyword keyword = new Keyword();
        keyword.setKeyword(query);
        // isExist keeps a keyword from appearing twice in the list; the Realm write below runs
        // either way.
        if (!mKeyWordAdapter.isExist(query)) {
          mKeyWordAdapter.addData(keyword);
        }
        // 获取realm事务件,将搜索记录保存到realm数据
        mRealm.executeTransaction(realm -> {
          // copyToRealmOrUpdate inserts or replaces by primary key, so Keyword must declare one;
          // CHECK_SAME_VALUES_BEFORE_SET skips writing fields whose values have not changed.
          Keyword key = realm.copyToRealmOrUpdate(keyword,
              ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
        });
        // Returning false lets SearchView also run its default submit action after this listener.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // 显示历史关键字的LinearLayout
        keywordContent.setVisibility(View.VISIBLE);
        // 历史关键字列表的数量不为空时显示全部清空的Button
        if (mKeyWordAdapter.getData().size() != 0) {
          clearKeyword.setVisibility(View.VISIBLE);
        } else {
          clearKeyword.setVisibility(View.GONE);
        }
        // Returning false leaves the default text-change handling in place.
        return false;
      }
    });

    //清空历史关键字按钮响应事件
    clearKeyword.setOnClickListener((view) -> {
      // Clears the shown keywords first, then deletes every stored Keyword in one transaction, so
      // the history also stays empty on the next visit.
      mKeyWordAdapter.setNewData(null);
      keywordContent.setVisibility(View.GONE);
      mRealm.executeTransaction(realm -> {
        realm.delete(Keyword.class);
      });
    });

    //设置Item点击事件
    mResultAdapter.setOnItemClickListener(
        (BaseQuickAdapter adapter, View view, int position) -> {
          // 跳转至店铺详情
          Shop shop = mResultAdapter.getShopData(position);
          if (shop != null) {
            ARouter.getInstance()
                .build("/shopsearch/shop_info_activity")
                .withInt("to_shop_info", shop.getShopid())
                .navigation();
          }
        }
    );

    //设置Item点击事件,从关键字查询店铺的按钮
    mKeyWordAdapter.setOnItemClickListener(
        (BaseQuickAdapter adapter, View view, int position) -> {
          Keyword keyword = mKeyWordAdapter.getKeyWord(position);
          if (keyword != null) {
            // Passing true also submits the query, so onQueryTextSubmit runs the search again with
            // this keyword and saves it.
            mSearchView.setQuery(keyword.getKeyword(), true);
          }
        }
    );

    // 上拉加载下拉刷新
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // 上拉
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // 结束加载更多
        mRefreshLayout.finishLoadMore(1000);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // 结束刷新
        mRefreshLayout.finishRefresh(1000);
      }
    });

  }

  @Override
  public void initPresenter() {
    mPresenter = new ShopSearchPresenter(this);
  }

  // 查询成功的返回
  @Override
  public void setFirstPage(List<Shop> shopList) {
    // 隐藏关键字，显示响应的店铺列表
    keywordContent.setVisibility(View.GONE);
    mResultRecyclerView.setVisibility(View.VISIBLE);
    // 根据距离优先进行排序
    Collections.sort(shopList,
        (Shop s1, Shop s2) -> s1.getDistance() - s2.getDistance());
    // replaceData makes this page the whole list and drops earlier results.
    mResultAdapter.replaceData(shopList);
  }

  @Override
  public void showMsg(String msg) {
    ToastUtils.showInfo(msg);
  }

  @Override
  public void setNextPage(List<Shop> shopList) {
    // 隐藏关键字，显示响应的店铺列表
    keywordContent.setVisibility(View.GONE);
    mResultRecyclerView.setVisibility(View.VISIBLE);
    // 根据距离优先进行排序
    Collections.sort(shopList,
        (Shop s1, Shop s2) -> s1.getDistance() - s2.getDistance());
    // Each page is sorted on its own, so appended shops are ordered among themselves but not
    // merged with earlier pages.
    mResultAdapter.addData(shopList);
  }

  // 点击返回键响应事件
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  // 将焦点移到searchFocus上
  @Override
  protected void onResume() {
    super.onResume();
    // Moving focus to searchFocus on every resume keeps the SearchView from holding focus when the
    // screen returns.
    searchFocus.setFocusable(true);
    searchFocus.setFocusableInTouchMode(true);
    searchFocus.requestFocus();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    page = 1;
  }

  @Override
  public int getToolbarId() {
    return 0;
  }
}
