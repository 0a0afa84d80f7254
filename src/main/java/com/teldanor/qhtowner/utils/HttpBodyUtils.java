/*
 * Builds and verifies MD5 request signatures over a string map. genSignData joins the non-empty
 * entries, sorted by key, as key=value pairs, leaving out sign and class. The secret is then
 * appended as "&key=" and the whole string is hashed with Md5Algorithm. addSign and checkSign
 * dispatch on the map's sign_type. Only the MD5 code is handled; any other or missing type yields
 * "" or false.
 */
package com.teldanor.qhtowner.utils;

import com.teldanor.applibs.utils.Sysout;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * @Title: HttpBodyUtils
 * @Description: http body处理类
 */
public class HttpBodyUtils {

	// 生成签名数据
	public static String genSignData(Map<String, String> reqMap) {
		StringBuffer content = new StringBuffer();

		// 按照key做首字母升序排列
		List<String> keys = new ArrayList<String>(reqMap.keySet());
		// Case-insensitive order, e.g. keys {"b", "A", "sign"} sort to A, b, sign.
		Collections.sort(keys, String.CASE_INSENSITIVE_ORDER);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if ("sign".equals(key) || "class".equals(key)) // sign ,class 不参与签名
			{
				continue;
			}
			String value = reqMap.get(key);
			// Values that are null, empty or the text "null" in any case are left out of the
			// signed string.
			if (isnull(value)) {
				continue;
			}
			// The separator depends on the sorted index i, not on whether anything was appended
			// yet. With keys class, id=7, the skipped class at i=0 leaves "&id=7", which the check
			// below strips to "id=7".
			content.append((i == 0 ? "" : "&") + key + "=" + value);

		}
		String signSrc = content.toString();
		if (signSrc.startsWith("&")) {
			signSrc = signSrc.replaceFirst("&", "");
		}
		return signSrc;
	}

	/*****************************************************************
	 * fun: 添加签名. in: map数据,签名密钥 out: 加签结果
	 ****************************************************************/
	public static String addSign(Map<String, String> reqMap, String md5_key) {
		if (reqMap == null) {
			return "";
		}
		String sign_type = reqMap.get("sign_type");// 签名算法类型
		String sign = "";
		// A missing sign_type makes equals(null) false, so the result is "".
		if (SignTypeEnum.MD5.getCode().equals(sign_type)) {
			sign = addSignMD5(reqMap, md5_key);
		} else {
			sign = ""; // 目前只支持MD5
		}
		return sign;
	}

	/*****************************************************************
	 * fun: 验签. in: map数据,签名密钥 out: true,false
	 ****************************************************************/
	public static boolean checkSign(Map<String, String> reqMap, String md5_key) {
		if (reqMap == null) {
			return false;
		}
		String sign_type = reqMap.get("sign_type");
		boolean blag = false;
		if (SignTypeEnum.MD5.getCode().equals(sign_type)) {
			blag = checkSignMD5(reqMap, md5_key);
		}
		return blag;
	}

	/******************************************************************
	 * fun: 验签. in: map数据,签名密钥 out: true,false
	 *****************************************************************/
	private static boolean checkSignMD5(Map<String, String> reqMap, String md5_key) {
		if (reqMap == null) {
			return false;
		}
		String sign = reqMap.get("sign");
		String sign_src = "";
		boolean blag = false;
		sign_src = genSignData(reqMap);// 生成待签名原串

		Sysout.out("用户[" + reqMap.get("username") + "]待签名原串" + sign_src);
		Sysout.println("用户[" + reqMap.get("username") + "]签名串" + sign);

		// The secret goes after all pairs, e.g. "a=1&b=2&key=K", and must match what addSignMD5
		// builds.
		sign_src += "&key=" + md5_key;
		try {
			String expected = Md5Algorithm.getInstance().md5Digest(sign_src.getBytes("utf-8"));
			// isEqual compares the raw bytes exactly, so a sign that differs from the digest only
			// in letter case fails. A null sign or a null digest also fails.
			if (expected != null && sign != null && MessageDigest.isEqual(sign.getBytes("utf-8"), expected.getBytes("utf-8"))) {
				System.out.println("用户[" + reqMap.get("username") + "]MD5签名验证通过");
				blag = true;
			} else {
				System.out.println("用户[" + reqMap.get("username") + "]MD5签名验证未通过");
				blag = false;

			}
		} catch (UnsupportedEncodingException e) {
			System.out.println("用户[" + reqMap.get("username") + "]MD5签名验证异常" + e.getMessage());
			blag = false;
		}
		return blag;
	}

	/******************************************************************
	 * fun: MD5加签. in: map数据,签名密钥 out: 加签结果
	 *****************************************************************/
	private static String addSignMD5(Map<String, String> reqMap, String md5_key) {
		if (reqMap == null)
			return "";
		String sign = "";
		String sign_src = "";
		sign_src = genSignData(reqMap);
		System.out.println("用户[" + reqMap.get("username") + "]加签原串" + sign_src);
		sign_src += "&key=" + md5_key;
		try {
			// Any exception, including one thrown by the digest, leaves the signature as "".
			sign = Md5Algorithm.getInstance().md5Digest(sign_src.getBytes("utf-8"));
		} catch (Exception e) {
			System.out.println("用户[" + reqMap.get("username") + "]MD5加签名异常" + e.getMessage());
			sign = "";
		}

		return sign;
	}

	/******************************************************************
	 * fun: 判断是否为空 in: String 待检测数据 out: true,false
	 *****************************************************************/
	public static boolean isnull(String value) {
		// "NULL" or "Null" count as empty too, because the comparison ignores case.
		if (value == null || value.equalsIgnoreCase("null") || value.equals("")) {
			return true;
		}
		return false;
	}
}
