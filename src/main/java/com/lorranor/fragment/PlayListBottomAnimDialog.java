/*
 * Shows a list of charge time-price entries in a full-width dialog aligned to the bottom of the
 * screen. The constructor inflates the layout, finds the views and wires the close button, so the
 * views exist before any other method is called. set_Title sets the header and setData fills the
 * list. show re-applies the window size after super.show.
 */
package com.lorranor.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorranor.R;
import com.lorranor.adapter.ChargeDetailAdapter;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.utils.DensityUtil;
import com.lorranor.utils.SizeUtils;
import com.lorranor.utils.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PlayListBottomAnimDialog extends Dialog {

    private final Context mContext;
    public ChargeDetailAdapter musicAdapter;
    /**
     * Backing list handed to every adapter that setData creates; it accumulates entries across
     * calls.
     */
    private List<ChargeBean.TimePriceListBean> musicList = new ArrayList<>();
    LinearLayout llBottom;
    TextView tvClose;
    TextView tvTitle;
    public SwipeMenuRecyclerView recyclerView;

    public PlayListBottomAnimDialog(Context context) {
        super(context, R.style.buttomdialog);
        mContext = context;
        this.initView();
    }


    private void initView() {
        // Inflated without a parent, so the window attributes below decide its size rather than
        // the root's layout params.
        @SuppressLint("InflateParams") View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_play_list_bottom, null);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);                         //底部对齐
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Zero offset keeps the dialog flush with the bottom edge.
            lp.y = DensityUtil.dp2px(mContext, 0);
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        this.setContentView(view);


        // These lookups work only because setContentView has already run; before it they return
        // null.
        recyclerView = findViewById(R.id.rlv_startRecrod_view);
        tvClose = findViewById(R.id.tvClose);
        tvTitle = findViewById(R.id.tvTitle);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void set_Title(String Title) {
        tvTitle.setText(Title);


    }

    /**
     * The window is resized after super.show and the decor padding is cleared, so the dialog spans
     * the full width once it is visible.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }


    public void setData(List<ChargeBean.TimePriceListBean> list) {
        // Appends rather than replaces; each call also creates a new adapter. The item decoration
        // is added only once.
        musicList.addAll(list);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();

        // More than six entries caps the list at 259dp, so seven rows scroll inside 259dp. Six or
        // fewer keep the layout's height, unless an earlier call already set the cap.
        if (musicList.size()>6){
            param.height = SizeUtils.dp2px(259);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new ChargeDetailAdapter(getContext(), musicList);
        recyclerView.setAdapter(musicAdapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        }
    }

}
