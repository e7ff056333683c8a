/*
 * Renders each string of a TagFlowLayout as a TextView inflated from item_label.
 */
package learning.ly.com.addshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LabFlowAdapter extends TagAdapter<String> {

    private TagFlowLayout mFlowLayout;
    private Context mContext;
    public LabFlowAdapter(List<String> datas, TagFlowLayout mFlowLayout, Context mContext) {
        super(datas);
        this.mFlowLayout = mFlowLayout;
        this.mContext = mContext;


    }



    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The view is inflated against the stored mFlowLayout rather than the parent argument, and
        // is not attached. The cast requires item_label's root to be a TextView.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_label, mFlowLayout, false);
        tv.setText(s);
        return tv;
    }

}
