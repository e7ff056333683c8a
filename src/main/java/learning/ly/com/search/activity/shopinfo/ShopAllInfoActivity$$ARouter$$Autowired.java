/*
 * Copies the "to_shop_info" int extra from the launching Intent into ShopAllInfoActivity.shopid
 * when inject is called with that activity.
 */
package learning.ly.com.search.activity.shopinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopAllInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShopAllInfoActivity substitute = (ShopAllInfoActivity)target;
        // getIntExtra falls back to the field's current value, 0 by default, so a missing extra
        // leaves shopid at 0 and the activity then never requests a shop.
        substitute.shopid = substitute.getIntent().getIntExtra("to_shop_info", substitute.shopid);
    }
}
