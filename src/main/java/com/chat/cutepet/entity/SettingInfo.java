/*
 * Per-user local settings stored in setting_table through the litesuits ORM.
 */
package com.chat.cutepet.entity;

import com.chat.cutepet.utils.config.LocalConfig;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * @function 设置实体类
 */
@Table("setting_table")
public class SettingInfo {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    /**
     * Filled from LocalConfig when the object is built, so a null user info there throws
     * NullPointerException.
     */
    public String userId = LocalConfig.getInstance().getUserInfo().id;
    public boolean fingerprint = false;
    public boolean gesture = false;
    public String gesturePwd = "";
    public boolean openVoice = true;
    public boolean openShock = true;
}
