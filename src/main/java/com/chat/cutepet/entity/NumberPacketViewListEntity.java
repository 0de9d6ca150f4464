package com.chat.cutepet.entity;

import java.util.List;

/**
 * One page of the number packets the user may view.
 */
public class NumberPacketViewListEntity {
    public List<NumberPackageVo> records;

    public List<NumberPackageVo> getRecords() {
        return records;
    }

    public static class NumberPackageVo {
    }
}
