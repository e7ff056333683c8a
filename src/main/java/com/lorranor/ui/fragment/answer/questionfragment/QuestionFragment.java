/*
 * Shows one of two question-and-answer views, chosen by the type string passed to newInstance and
 * kept in the arguments bundle. onCreate reads that type, getLayoutId picks the layout from it,
 * and initView and initData branch on the same value. For "精选", a vertical list is filled with ten
 * fixed question entries, each holding one answer as a sub-item. For "问题", two tabbed
 * IssueListFragment pages are built. The type field is the state all these methods share, so it
 * must be set in onCreate before the layout is chosen or any views are bound.
 */
package com.lorranor.ui.fragment.answer.questionfragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.baselibs.mvp.BaseLazyMvpFragment;
import com.lorranor.baselibs.type.IssueType;
import com.lorranor.ui.fragment.answer.adapter.ChoicenessAdapater;
import com.lorranor.ui.fragment.answer.adapter.entity.AnswerEntity;
import com.lorranor.ui.fragment.answer.adapter.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 问答中的问题
 */
public class QuestionFragment extends BaseLazyMvpFragment {

    /**
     * 输入要显示的类型 @IssueType
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    /**
     * Holds this default only until onCreate replaces it with the argument value; any value other
     * than "精选" selects the question layout.
     */
    private String type = "精选";

    /**
     * 精选。
     */
    private RecyclerView mRecyclerView;

    /**
     * Created in initData from the fixed question list, and only for the "精选" type.
     */
    private ChoicenessAdapater mChoicenessAdapater;

    /**
     * 问题。
     */
    private TabLayout mTabLayout;
    /**
     * The tab strip and pager are only looked up for the "问题" type, and the recycler only for
     * "精选", so the fields of the other branch stay null.
     */
    private ViewPager mViewPager;
    public QuestionFragment() {
        // Required empty public constructor
    }

    /**
     * @param type 问答中的类型
     * @return A new instance of fragment QuestionFragment.
     */
    public static QuestionFragment newInstance(@IssueType String type) {
        // Passing the type through the arguments bundle lets the fragment manager recreate the
        // fragment with the same type, since recreation goes through the empty constructor.
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, type);
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.setArguments(bundle);
        return questionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requireNonNull throws if the fragment was built without arguments, so instances must
        // come from newInstance; reading the type before super.onCreate means the field is already
        // set when the superclass's creation logic runs.
        type = Objects.requireNonNull(getArguments()).getString(FRAGMENT_TYPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyLoad() { }

    @Override
    public int getLayoutId() {
        // Only the exact string "精选" gets the choiceness layout; every other type, including "问题",
        // gets the question layout.
        return type.equals("精选") ? R.layout.fragment_choiceness_layout : R.layout.fragment_question_layout;
    }

    @Override
    public void initView(View inflate) {
        // Each branch looks up only the views that exist in the layout chosen by getLayoutId; for
        // a type matching neither case, no view is looked up.
        switch (type){
            case "精选":
                mRecyclerView = inflate.findViewById(R.id.choiceness_recycler);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                break;
            case "问题":
                mTabLayout = inflate.findViewById(R.id.question_tl);
                mViewPager = inflate.findViewById(R.id.question_vp);
                break;
        }
    }

    @Override
    public void initListener() {
        switch (type){
            case "精选":

                break;
            case "问题":

                break;
        }
    }

    @Override
    public void initData() {
        // Uses the views bound in initView, so it has to run after it.
        switch (type){
            case "精选":
                List<MultiItemEntity> data = new ArrayList<>();

                // The loop index 0..9 picks which fixed question and answer pair each entity gets,
                // so the list always has ten entries in this order, each with its answer as a
                // single sub-item.
                for (int i = 0; i < 10; i++) {
                    QuestionEntity entity = new QuestionEntity();
                    switch (i){
                        case 0:
                            entity.setQuestion("轮胎最好检查一次为佳？");
                            entity.addSubItem(new AnswerEntity("一个月"));
                            break;
                        case 1:
                            entity.setQuestion("轮胎有分内外侧吗？");
                            entity.addSubItem(new AnswerEntity("有，外侧有注明OUTSIDE"));
                            break;
                        case 2:
                            entity.setQuestion("轮胎的保质期为多久？");
                            entity.addSubItem(new AnswerEntity("一般为4-5年，如0810，为10年8月生产"));
                            break;
                        case 3:
                            entity.setQuestion("能否更换高规格的轮胎？");
                            entity.addSubItem(new AnswerEntity("如需要更改轮胎规格，必须去专业的改装店进行轮胎升级或咨询车辆制造商"));
                            break;
                        case 4:
                            entity.setQuestion("轮胎为什么会出现裂纹？");
                            entity.addSubItem(new AnswerEntity("一方面的原因是保养不善，车辆经常行驶于多石子的路面及建筑工地上，以致坚硬物体接触到轮胎、在重压下造成了轮胎内层的破损，另一方面是轮胎老化"));
                            break;
                        case 5:
                            entity.setQuestion("轮胎出现鼓包和裂纹会有什么危害？");
                            entity.addSubItem(new AnswerEntity("爆胎"));
                            break;
                        case 6:
                            entity.setQuestion("备胎应该多久检查一次？");
                            entity.addSubItem(new AnswerEntity("1个月1次以上为佳"));
                            break;
                        case 7:
                            entity.setQuestion("四个轮胎的受力均等吗？");
                            entity.addSubItem(new AnswerEntity("不均等"));
                            break;
                        case 8:
                            entity.setQuestion("轮胎在什么环境为佳？");
                            entity.addSubItem(new AnswerEntity("轮胎是橡胶制品，因此在行驶、停车和储存轮胎的时候要注意和油性、酸性、碳氢化合物等化学物质接触，并建议将车辆停在阴凉处避免轮胎过早老化"));
                            break;
                        case 9:
                            entity.setQuestion("如何分辨新旧轮胎？");
                            entity.addSubItem(new AnswerEntity("新轮胎和旧轮胎放在一起，差异尽显眼底了，花纹的深度和橡胶的颜色都很明显的区别，新轮胎上的小颗粒和侧壁上的胎毛表明此轮胎没有经过行驶，是全新的轮胎的标志"));
                            break;
                    }
                    data.add(entity);
                }
                // The adapter receives the whole list at once and is attached to the recycler
                // found in initView.
                mChoicenessAdapater = new ChoicenessAdapater(data);
                mRecyclerView.setAdapter(mChoicenessAdapater);
                break;
            case "问题":
                // Titles and fragments are matched by index: page 0 is "已解决" with the "resolved"
                // list, and page 1 is "未解决" with "notSolved".
                final List<String> titles = new ArrayList<>();
                titles.add("已解决");
                titles.add("未解决");
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(IssueListFragment.newInstance("resolved"));
                fragments.add(IssueListFragment.newInstance("notSolved"));
                // Using the child fragment manager makes the pages nested fragments of this one
                // rather than of the host activity.
                mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @NonNull
                    @Override
                    public Fragment getItem(int i) {
                        return fragments.get(i);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Nullable
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
                // Builds the tabs from the adapter's page titles, so it must come after
                // setAdapter.
                mTabLayout.setupWithViewPager(mViewPager);
                break;
        }
    }

    @Override
    public void initPresenter() { }
}
