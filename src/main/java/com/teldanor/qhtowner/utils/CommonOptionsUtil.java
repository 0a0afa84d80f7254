/*
 * Keeps one static string map shared by all callers; getCommonOptionsUtil puts one entry into it.
 */
package com.teldanor.qhtowner.utils;

import java.util.HashMap;
import java.util.Map;

public class CommonOptionsUtil {
    private static Map<String, String> commonMap = new HashMap<>();
    public static void getCommonOptionsUtil(){
        commonMap.put("","");
    }
}
