/*
 * Nests goods categories through subList; isClick is a client-side flag, false until set.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class GoodsClassifyEntity {
 

    public String id;
    public String name;
    public String code;
    public String logo;
    public List<GoodsClassifyEntity> subList;
    //added attr
    public boolean isClick=false;

}
