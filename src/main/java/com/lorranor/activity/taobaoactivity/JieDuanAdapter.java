/*
 * Lists the stages of a sign-in activity in a RecyclerView, one jieduan_item row per
 * PunchStageBean, showing its remark, grant amount, optional HTML text and a status label. The
 * apply label's text and colour come from checkStatus, and clicks on it go to the listener set by
 * the hosting screen.
 */
package com.lorranor.activity.taobaoactivity;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.QianDaoBean;

/**
 * 阶段申领适配器。
 */
public class JieDuanAdapter extends BaseQuickAdapter<QianDaoBean.PunchStageBean, BaseViewHolder> {


    /**
     * Stays null until setOnItemClickListener is called, and until then taps on the apply label do
     * nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public JieDuanAdapter() {
        super(R.layout.jieduan_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QianDaoBean.PunchStageBean item) {
        // The grant amount is joined to the 元 suffix, so a value of 50 shows as "50元".
        helper.setText(R.id.tv_title, item.getRemark()).setText(R.id.fx_price, item.getGrantMoney() + "元");
        // When the text is null, the remark view is cleared, so a recycled row does not keep what
        // it last showed.
        if(item.getText()!=null){
            TextView remark = helper.getView(R.id.remark);
            remark.setText(Html.fromHtml(item.getText()));
            // LinkMovementMethod is needed for links inside the HTML text to respond to taps.
            remark.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            helper.setText(R.id.remark, "");
        }
        TextView apply = helper.getView(R.id.apply);
        // Each checkStatus from 0 to 5 sets its own label and colour. Any other value sets
        // neither, so the view keeps what it already held.
        if (item.getCheckStatus() == 0) {
            helper.setText(R.id.apply, "审核中");
            apply.setTextColor(Color.parseColor("#BE9F67"));
        }
        if (item.getCheckStatus() == 1) {
            helper.setText(R.id.apply, "已完成");
            apply.setTextColor(Color.parseColor("#999999"));
        }
        if (item.getCheckStatus() == 2) {
            helper.setText(R.id.apply, "未通过");
            apply.setTextColor(Color.parseColor("#ffff0000"));
        }
        if (item.getCheckStatus() == 3) {
            helper.setText(R.id.apply, "进行中");
            apply.setTextColor(Color.parseColor("#ff33b5e5"));
        }
        if (item.getCheckStatus() == 4) {
            helper.setText(R.id.apply, "待集赞");
            apply.setTextColor(Color.parseColor("#e54871"));
        }
        if (item.getCheckStatus() == 5) {
            helper.setText(R.id.apply, "待开始");
            apply.setTextColor(Color.parseColor("#ff33b5e5"));
        }
        // The listener is set again on every bind so that it captures this row's item. A recycled
        // view then reports the stage it now shows, not the one it showed before.
        helper.getView(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.getDbCardRuleId(), item.getCheckStatus());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int dbCardRuleId, int checkStatus);
    }
}
