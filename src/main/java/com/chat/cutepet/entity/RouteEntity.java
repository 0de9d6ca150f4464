/*
 * Route jump target ids kept as strings, so 19-digit ids like those in the sample are held digit
 * for digit.
 */
package com.chat.cutepet.entity;

/**
 * @function 路由跳转
 */
public class RouteEntity {

    /**
     * firstCategoryId : 1395193204796375040
     * id : 8
     * secondCategoryId : 1385416378517721088
     * userId : 1395193204796375040
     */

    public String firstCategoryId;
    public String id;
    public String secondCategoryId;
    public String userId;
}
