/*
 * Supplies the home grid's eight fixed service cells, pairing each image in resIds with the label
 * at the same index of the home_tvItem string array. A tapped cell is dispatched by its image id.
 * Four cells open local activities directly and one opens the ads screen. Two cells pass a web
 * address to the listener, and car cleaning is handed to the listener's onHomeItemClick. The
 * listener must be set through setListener before those three cells are tapped.
 */
package com.lorranor.ui.fragment.home.homefragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.activity.RoadSOSRescueActivity.Road_Sos_Rescue_Activity;
import com.lorranor.activity.charge.ChargeActivity;
import com.lorranor.activity.limouse.LiMouseineActivity;
import com.lorranor.activity.oilpriceactivity.OilPriceActivity;
import com.lorranor.baselibs.base.BaseItemAdapter;
import com.lorranor.baselibs.bean.Home;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.ui.activity.ads.AdsActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends BaseItemAdapter {

    /**
     * Filled once in the constructor, and its size is the item count.
     */
    private List<Home> mList=new ArrayList<>();
    private int[] resIds;
    private String[] tvItems;
    Context mContext;

    /**
     * This and the other address constants below are passed to WebActivity through
     * listener.onToWebView.
     */
    public static final String CAR_SHOP = "https://tireshop.example/";
    private static final String CAR_NEWS = "https://3g.163.com/touch/auto/?ver=c&clickfrom=index2018_header";
    private static final String TRAFFIC_QUERY = "https://www.369.me/xm/";
    private static final String OIL_PRICE = "https://mys4s.cn/h5/oil/index.html";
    private static final String CAR_VIOLATION = "http://m.weizhang8.cn/";
    Intent mIntent;

    private static final String TESTURL = "http://soft.imtt.qq.com/browser/tes/feedback.html";

    public HomeFragmentAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        this.mContext = context;
        tvItems=mContext.getResources().getStringArray(R.array.home_tvItem);

        resIds=new int[]{R.mipmap.ltai, R.mipmap.jiayou,
                R.mipmap.cdian, R.mipmap.fangche,
                R.mipmap.ic_car_activity,
                R.mipmap.ic_car_violation,
                R.mipmap.ic_car_cleaning,
                R.mipmap.ic_shop};
        
        // The label array needs at least as many entries as resIds (eight); otherwise the loop
        // throws ArrayIndexOutOfBoundsException. Extra labels are ignored.
        for (int i = 0; i < resIds.length; i++) {
            mList.add(new Home(resIds[i], tvItems[i]));
        }

    }

    @NonNull
    @Override
    public ClickableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binds the parent's context so getContext() works for inflating here and for the ads
        // click below.
        bindContext(parent.getContext());
        return new HomeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_homefragment_reclerview,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClickableViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof HomeViewHolder) {
            HomeViewHolder viewHolder= (HomeViewHolder) holder;
            // Entries are read by adapter position, so cell order follows resIds.
            final Home mHome= mList.get(position);
            viewHolder.imItem.setImageResource(mHome.getResId());
            viewHolder.tvItem.setText(mHome.getTvMs());
            // A new OnLimitClickHelper is set on every bind and replaces the one on a recycled
            // view, so a click always acts on the Home now bound at that position.
            holder.itemView.setOnClickListener(new OnLimitClickHelper(view -> {
                // The switch keys on the drawable id, so adding a cell needs both a new resIds
                // entry and a matching case here; otherwise it falls to default and does nothing.
                switch (mHome.getResId()){
                    case R.mipmap.ltai: {
                        Intent intent=new Intent(mContext,Road_Sos_Rescue_Activity.class);
                        mContext.startActivity(intent);
                        break;
                    }
                    case R.mipmap.jiayou: {
                        Intent intent=new Intent(mContext, OilPriceActivity.class);
                        mContext.startActivity(intent);
                        break;
                    }
                    case R.mipmap.cdian: {
                        Intent intent=new Intent(mContext, ChargeActivity.class);
                        mContext.startActivity(intent);
                        break;
                    }
                    case R.mipmap.fangche: {
                        Intent intent = new Intent(mContext,LiMouseineActivity.class);
                        mContext.startActivity(intent);
                        break;
                    }
                    case R.mipmap.ic_shop:
                        // The three listener cases fail with a NullPointerException if setListener
                        // was never called. HomeFragment sets the listener right after it builds
                        // the adapter.
                        listener.onToWebView(CAR_SHOP);
                        break;
                    case R.mipmap.ic_car_violation:
                        listener.onToWebView(CAR_VIOLATION);
                        break;
                    case R.mipmap.ic_car_activity:
                        getContext().startActivity(new Intent(getContext(),AdsActivity.class));
                        break;
                    case R.mipmap.ic_car_cleaning:
                        listener.onHomeItemClick(R.mipmap.ic_car_cleaning);
                        break;
                    default:
                        break;
                }
            }));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        // Holds a single listener; each call replaces the previous one.
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onHomeItemClick(int resId);
        void onToWebView(String url);
    }

    /**
     * Caches the icon and label views of one grid cell so binding does not look them up again.
     */
    public class HomeViewHolder extends ClickableViewHolder {

        ImageView imItem;
        TextView tvItem;

        HomeViewHolder(View view) {
            super(view);
            imItem=view.findViewById(R.id.im_home_item);
            tvItem=view.findViewById(R.id.tv_home_item);
        }
    }

}
