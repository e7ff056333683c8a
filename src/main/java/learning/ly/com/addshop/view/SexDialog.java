/*
 * Shows a bottom-anchored dialog with three type choices and a cancel button; a choice dismisses
 * the dialog, then reports its index to the DataInterface set through setDataInterface. The index
 * is the position in the ids array: repair 0, gas 1, charge 2.
 */
package learning.ly.com.addshop.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import learning.ly.com.addshop.R;

/**
 * Bottom picker of the shop type: 0 养护店, 1 加油站, 2 充电站.
 */
public class SexDialog extends Dialog {
    private DataInterface dataInterface;

    public interface DataInterface {
        void getData(int pos);
    }

    public SexDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_shop_type);
        getWindow().setGravity(Gravity.BOTTOM);
        int[] ids = {R.id.shop_type_repair, R.id.shop_type_gas, R.id.shop_type_charge};
        for (int i = 0; i < ids.length; i++) {
            // A new copy per iteration gives each lambda its own index, since the loop variable
            // itself can't be captured.
            int pos = i;
            TextView type = findViewById(ids[i]);
            type.setOnClickListener(v -> {
                dismiss();
                // Without a listener, a choice only closes the dialog.
                if (dataInterface != null) {
                    dataInterface.getData(pos);
                }
            });
        }
        findViewById(R.id.shop_type_cancel).setOnClickListener(v -> dismiss());
    }

    public void setDataInterface(DataInterface dataInterface) {
        this.dataInterface = dataInterface;
    }
}
