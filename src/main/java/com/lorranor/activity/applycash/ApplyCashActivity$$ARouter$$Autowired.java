/*
 * Injects the add_shop_userId int extra into ApplyCashActivity.userId when inject receives that
 * activity.
 */
package com.lorranor.activity.applycash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyCashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyCashActivity substitute = (ApplyCashActivity)target;
    // The field's current value is the fallback when the extra is absent.
    substitute.userId = substitute.getIntent().getIntExtra("add_shop_userId", substitute.userId);
  }
}
