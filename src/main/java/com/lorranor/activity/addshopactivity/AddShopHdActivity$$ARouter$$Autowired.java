/*
 * Fetches a SerializationService through ARouter, then copies the int extra add_shop_userId from
 * the launching Intent into AddShopHdActivity.userId.
 */
package com.lorranor.activity.addshopactivity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddShopHdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddShopHdActivity substitute = (AddShopHdActivity)target;
    // When the extra is absent, getIntExtra returns the field's current value, so userId keeps
    // whatever it already held.
    substitute.userId = substitute.getIntent().getIntExtra("add_shop_userId", substitute.userId);

  }
}
