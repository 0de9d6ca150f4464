// Stand-in for Aliyun real-person verification RPResult: how a verification ended.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
