/*
 * Wraps a changed SessionInfo with an isDelete flag. The one-argument constructor fixes isDelete
 * to false. The two-argument one takes the flag explicitly, and the flag comes first.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.SessionInfo;

/**
 * 会话内容变更,更新置顶等等
 */
public class SessionInfoChangeEvent {

    public SessionInfo sessionInfo;
    public boolean isDelete;

    public SessionInfoChangeEvent(SessionInfo sessionInfo){
        this.sessionInfo = sessionInfo;
        this.isDelete = false;
    }

    public SessionInfoChangeEvent(boolean isDelete,SessionInfo sessionInfo){
        this.sessionInfo = sessionInfo;
        this.isDelete = isDelete;
    }
}
