/*
 * Fills an EditCarActivity's userId from the int extra "add_car_userid", and keeps the field's
 * current value when the intent lacks that extra.
 */
package com.lorranor.activity.editcar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditCarActivity substitute = (EditCarActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("add_car_userid", substitute.userId);
  }
}
