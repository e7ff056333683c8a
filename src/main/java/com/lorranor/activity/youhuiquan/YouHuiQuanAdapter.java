/*
 * Binds each punch stage of a QianDaoBean to a jieduan_item row. The row shows the remark as its
 * title, the grant amount with a yuan suffix and optional HTML text with tappable links. A status
 * label's text and colour follow checkStatus. Taps on that label go to a listener set from
 * outside, which receives the stage's card rule id and status.
 */
package com.lorranor.activity.youhuiquan;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.QianDaoBean;

public class YouHuiQuanAdapter extends BaseQuickAdapter<QianDaoBean.PunchStageBean, BaseViewHolder> {

    /**
     * Callback for taps on a row's status label; it receives the card rule id and the check status
     * of that row's item.
     */
    public interface OnItemClickListener {
        void onItemClick(int id, int type);
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public YouHuiQuanAdapter() {
        super(R.layout.jieduan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QianDaoBean.PunchStageBean item) {
        helper.setText(R.id.tv_title, item.getRemark())
                .setText(R.id.fx_price, item.getGrantMoney() + "元");
        // A null text still clears the remark, because rows are recycled and would otherwise keep
        // the previous item's text.
        if (item.getText() != null) {
            TextView tv = helper.getView(R.id.remark);
            tv.setText(Html.fromHtml(item.getText()));
            // Links inside the HTML only react to taps when LinkMovementMethod is set on the
            // TextView.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            helper.setText(R.id.remark, "");
        }
        TextView apply = helper.getView(R.id.apply);
        // Statuses 0 to 5 each set a label and colour; for any other value, neither is set, so a
        // recycled row keeps the old label.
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
            apply.setTextColor(Color.RED);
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
        // The click handler is replaced on every bind, so a tap always reports the item currently
        // shown in that row.
        helper.getView(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item.getDbCardRuleId(),item.getCheckStatus());
            }
        });
    }
}
