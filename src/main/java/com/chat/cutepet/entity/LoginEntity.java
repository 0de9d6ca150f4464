/*
 * Bundles a login result: the user, the app config and a list of group ids as strings.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class LoginEntity {
    public UserEntity user;

    public AppConfig appConfig;
 
    public List<String> groupIdList;

}
