/*
 * Injects the activity's userId from its launch intent.
 */
package learning.ly.com.customerorders.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerOrdersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerOrdersActivity substitute = (CustomerOrdersActivity)target;
    // The current field value is the fallback, so without the customer_orders_userId extra userId
    // keeps its initializer, which is 0 for an unset int.
    substitute.userId = substitute.getIntent().getIntExtra("customer_orders_userId", substitute.userId);
  }
}
