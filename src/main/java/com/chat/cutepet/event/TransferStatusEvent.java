/*
 * Pairs a long transfer id with an int status. The only constructor requires both and stores them
 * unchanged.
 */
package com.chat.cutepet.event;

/**
 * 转账状态变更
 */
public class TransferStatusEvent {

    /**
     * 转账id
     */
    public long transferId;

    /**
     * 状态
     */
    public int status;

    /*
    转账事件
     */
    public TransferStatusEvent(long transferId ,int status){
        this.transferId = transferId;
        this.status = status;
    }
}
