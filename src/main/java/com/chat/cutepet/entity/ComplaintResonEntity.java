package com.chat.cutepet.entity;

import java.util.List;

public class ComplaintResonEntity {

    /**
     * children : []
     * parentId : 0
     * name : 诈骗
     * key : FRAUD
     * value : FRAUD
     * id : 3
     */

    public String name;
    public String key;
    public String value;
    public String id;
    /**
     * parentId 0 marks a top-level reason in the sample; id itself is text.
     */
    public int parentId;
    public List<?> children;
}
