/*
 * Names the signing algorithms by the code string each carries; MD5 is the only one.
 */
package com.teldanor.qhtowner.utils;

/**
 * 签名算法类型
 */
public enum SignTypeEnum {
    MD5("MD5");

    private String code;

    SignTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
