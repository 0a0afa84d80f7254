/*
 * Common envelope of a server response: result code, message, business data as JSON text and a
 * signing flag.
 */
package com.teldanor.qhtowner;

/**
 * 服务端返回的公共结构
 */
public class BaseRet {
    /**
     * 成功的返回码
     */
    public static final String CodeOk = "0000";

    public String ret_code;
    public String ret_msg;
    /**
     * 业务数据(JSON字符串)
     */
    public String bizRes;
    /**
     * 返回数据是否加签,"false"时不验签
     */
    public String addSign;

    public boolean isOk() {
        // Compared from the constant's side, so a null code simply means not OK.
        return CodeOk.equals(ret_code);
    }

    public boolean isSkipSign() {
        // Only the exact lowercase "false" skips checking; null or anything else does not.
        return "false".equals(addSign);
    }
}
