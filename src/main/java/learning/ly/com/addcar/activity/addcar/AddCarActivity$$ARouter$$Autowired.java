/*
 * ARouter injector for AddCarActivity: inject copies the "add_car_userid" int extra into the
 * activity's userId field.
 */
package learning.ly.com.addcar.activity.addcar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCarActivity substitute = (AddCarActivity)target;
    // The field's current value is the default, so userId stays 0 when the extra is absent.
    substitute.userId = substitute.getIntent().getIntExtra("add_car_userid", substitute.userId);
  }
}
