/*
 * Binds each PunchStageBean to a jieduan_item row: the remark as the title, the grant amount with
 * a 元 suffix, the HTML text with tappable links, and a status label whose text and color follow
 * checkStatus. Taps on the status label go to the listener set through setOnItemClickListener,
 * with the bean's card rule id and status.
 */
package com.lorranor.activity.carorder;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.QianDaoBean;

public class CarorderAdapter extends BaseQuickAdapter<QianDaoBean.PunchStageBean, BaseViewHolder> {
    /**
     * Stays null until it is set, and taps are ignored until then.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CarorderAdapter() {
        super(R.layout.jieduan_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, QianDaoBean.PunchStageBean item) {
        holder.setText(R.id.tv_title, item.getRemark())
                .setText(R.id.fx_price, item.getGrantMoney() + "元");
        // When the text is null the remark view is cleared, so a recycled row shows no old text.
        if (item.getText() != null)
        {
            TextView remark = holder.getView(R.id.remark);
            remark.setText(Html.fromHtml(item.getText()));
            // LinkMovementMethod makes links in the rendered HTML respond to taps; without it they
            // would show but do nothing.
            remark.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
            holder.setText(R.id.remark, "");
        }

        TextView apply = holder.getView(R.id.apply);
        // Each status from 0 to 5 sets its own text and color. Any other value matches no branch,
        // so the label keeps whatever text and color a recycled view showed last.
        if (item.getCheckStatus() == 0)
        {
            holder.setText(R.id.apply, "审核中");
            apply.setTextColor(Color.parseColor("#BE9F67"));
        }
        if (item.getCheckStatus() == 1)
        {
            holder.setText(R.id.apply, "已完成");
            apply.setTextColor(Color.parseColor("#999999"));

        }
        if (item.getCheckStatus() == 2)
        {
            holder.setText(R.id.apply, "未通过");
            apply.setTextColor(Color.RED);
        }
        if (item.getCheckStatus() == 3)
        {
            holder.setText(R.id.apply, "进行中");
            apply.setTextColor(Color.parseColor("#ff33b5e5"));
        }
        if (item.getCheckStatus() == 4)
        {
            holder.setText(R.id.apply, "待集赞");
            apply.setTextColor(Color.parseColor("#e54871"));
        }
        if (item.getCheckStatus() == 5)
        {
            holder.setText(R.id.apply, "待开始");
            apply.setTextColor(Color.parseColor("#ff33b5e5"));
        }

        // A new listener is attached on every bind and replaces the last one, so a tap reports the
        // item bound to this row at that moment.
        holder.getView(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item.getDbCardRuleId(), item.getCheckStatus());
            }
        });

    }
    public interface OnItemClickListener {
        void onItemClick(int id, int status);

    }

}
