/*
 * Forms a two-level tree of options: each node has id, key, name, parent id and value, and its
 * children are ChildrenBean leaves with the same fields but no children of their own.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class LogisticsEntity {


    public String id;
    public String key;
    public String name;
    public String parentId;
    public String value;
    public List<ChildrenBean> children;
 

    public static class ChildrenBean {

        public String id;
        public String key;
        public String name;
        public String parentId;
        public String value;

     
    }
}
