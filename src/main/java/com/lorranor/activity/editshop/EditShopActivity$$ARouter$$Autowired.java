/*
 * Injects the intent extra "add_shop_userId" into EditShopActivity.userId after looking up the
 * router's serialization service; getIntExtra falls back to the field's current value, so a
 * missing extra leaves userId unchanged.
 */
package com.lorranor.activity.editshop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

//这是给个类添加全自动依赖注入的类
public class EditShopActivity$$ARouter$$Autowired implements ISyringe {
        //需要实例化的服务
        private SerializationService serializationService;

        @Override

        public void inject(Object target) {
                serializationService = ARouter.getInstance().navigation(SerializationService.class);
                EditShopActivity substitute = (EditShopActivity)target;
                substitute.userId = substitute.getIntent().getIntExtra("add_shop_userId", substitute.userId);
        }
}
