/*
 * Copies the "add_shop_userId" Intent extra into EditChargeShopActivity.userId when ARouter
 * injects the activity.
 */
package com.lorranor.activity.editchargeshop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditChargeShopActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditChargeShopActivity substitute = (EditChargeShopActivity)target;
        // The field's current value is the default, so a missing extra leaves userId unchanged.
        substitute.userId = substitute.getIntent().getIntExtra("add_shop_userId", substitute.userId);
    }
}
