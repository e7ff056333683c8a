/*
 * Copies routed intent extras into a ShopSearchActivity: the parcelable under "to_shop_info" and
 * the boolean under "search_for_cleaning". It casts the target directly, so it is meant only for
 * that activity.
 */
package com.lorranor.activity.search.activity.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorranor.baselibs.bean.router.ToShopInfo;

public class ShopSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSearchActivity substitute = (ShopSearchActivity)target;
    // When the extra is missing, getParcelableExtra returns null and mToShopInfo stays null, which
    // initData checks before reading the location.
    substitute.mToShopInfo = (ToShopInfo) substitute.getIntent().getParcelableExtra("to_shop_info");
    // The field's current value is the default, so a missing extra leaves isHomeClearningClick
    // unchanged.
    substitute.isHomeClearningClick = substitute.getIntent().getBooleanExtra("search_for_cleaning", substitute.isHomeClearningClick);
  }
}
