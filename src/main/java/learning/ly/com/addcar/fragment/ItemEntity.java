package learning.ly.com.addcar.fragment;

import com.lorranor.baselibs.bean.CarModel;

/**
 * One entry of the car pickers (a letter, a brand, a series or a model with its catalogue record).
 */
public class ItemEntity {
    private int id;
    private String name;
    private boolean checked;
    private CarModel additional;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public CarModel getAdditional() {
        return additional;
    }

    public void setAdditional(CarModel additional) {
        this.additional = additional;
    }

}
