/*
 * Copies two extras from the launching Intent into ShopSearchActivity: mToShopInfo as a Parcelable
 * under "to_shop_info" and isHomeClearningClick as a boolean under "search_for_cleaning", the keys
 * named in its @Autowired annotations.
 */
package learning.ly.com.search.activity.search;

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
    substitute.mToShopInfo = (ToShopInfo) substitute.getIntent().getParcelableExtra("to_shop_info");
    // The field's current value is the default, so a missing extra leaves it unchanged.
    substitute.isHomeClearningClick = substitute.getIntent().getBooleanExtra("search_for_cleaning", substitute.isHomeClearningClick);
  }
}
