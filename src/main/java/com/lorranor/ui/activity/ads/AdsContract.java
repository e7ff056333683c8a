package com.lorranor.ui.activity.ads;

import com.lorranor.baselibs.bean.AllActivityBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

/**
 * MVP contract. The presenter requests one page of activities, and the view receives the parsed
 * page through setAds.
 */
public interface AdsContract {
    interface Presenter extends IPresenter<View> {

        void getAdsDetail(int pageNo);
    }

    interface View extends IView {

        void setAds(AllActivityBean bean);

        /** A page failed to load; it is asked for again on the next load-more. */
        void loadAdsFailed();
    }
}
