/*
 * Holds one node of a nested area tree, each node with a code and a name, and supplies picker text
 * through IPickerViewData.
 */
package com.chat.cutepet.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class AreasEntity implements IPickerViewData {

    /**
     * code : 110000000000
     * name : 北京市
     * children : [{"code":"110100000000","name":"北京城区","children":[{"code":"110101000000","name":"东城区","children":null},{"code":"110102000000","name":"西城区","children":null},{"code":"110105000000","name":"朝阳区","children":null},{"code":"110106000000","name":"丰台区","children":null},{"code":"110107000000","name":"石景山区","children":null},{"code":"110108000000","name":"海淀区","children":null},{"code":"110109000000","name":"门头沟区","children":null},{"code":"110111000000","name":"房山区","children":null},{"code":"110112000000","name":"通州区","children":null},{"code":"110113000000","name":"顺义区","children":null},{"code":"110114000000","name":"昌平区","children":null},{"code":"110115000000","name":"大兴区","children":null},{"code":"110116000000","name":"怀柔区","children":null},{"code":"110117000000","name":"平谷区","children":null},{"code":"110118000000","name":"密云区","children":null},{"code":"110119000000","name":"延庆区","children":null}]}]
     */

    public String code;
    public String name;
    /**
     * children holds the next level down; leaves in the sample have children null, so a walk must
     * check for null before iterating.
     */
    public List<AreasEntity> children;

    /**
     * The picker shows name as each row's text; the code is not shown.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
