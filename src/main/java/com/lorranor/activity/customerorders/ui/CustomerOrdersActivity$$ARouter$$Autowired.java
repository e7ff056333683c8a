/*
 * Fills the activity's userId from the intent extra "customer_orders_userId"; when the extra is
 * missing the field keeps its current value, which is 0 unless set before inject runs.
 */
package com.lorranor.activity.customerorders.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerOrdersActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CustomerOrdersActivity substitute = (CustomerOrdersActivity)target;
        substitute.userId = substitute.getIntent().getIntExtra("customer_orders_userId", substitute.userId);
    }
}
