/* Stand-in for the portal SDK's container of card configuration components. */
package com.solrifen.minos.casp.portal.model.configcomponent;

import com.solrifen.minos.casp.portal.common.constant.Global;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class ComponentContainer implements Serializable {

    private List<AbstractComponent> components = new ArrayList<>();

    public void setData(String key, String param, Object data) {
        for (AbstractComponent component : components) {
            if (key.equals(component.getKey())) {
                if (Global.ComponentParam.VALUE.equals(param)) {
                    component.setValue(data);
                } else if (Global.ComponentParam.DATAS.equals(param)) {
                    component.setDatas(data);
                }
            }
        }
    }
}
