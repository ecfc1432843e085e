/*
 * Verifies Alipay's SHA1withRSA signature over the signed part of a pay result, using the base64
 * X.509 key in Constant.RSA_ALIPAY_PUBLIC. It returns 0 when the signature verifies and 1
 * otherwise.
 */
package com.sg.melvono.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the RSA signature of Alipay's pay result against Alipay's public key.
 */
public class ResultChecker {

	public static final int RESULT_CHECK_SIGN_SUCCEED = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;

	private String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	public int checkSign() {
		try {
			// The payload sits between "result={" (8 characters) and the last "}". The signed text
			// is everything before "&sign_type=", and the signature is the quoted value after
			// &sign=" (7 characters).
			String result = mContent.substring(mContent.indexOf("result={") + 8, mContent.lastIndexOf("}"));
			String signContent = result.substring(0, result.indexOf("&sign_type="));
			int start = result.indexOf("&sign=\"") + 7;
			String sign = result.substring(start, result.indexOf("\"", start));

			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(Constant.RSA_ALIPAY_PUBLIC, Base64.DEFAULT))));
			signature.update(signContent.getBytes("UTF-8"));
			if (signature.verify(Base64.decode(sign, Base64.DEFAULT))) {
				return RESULT_CHECK_SIGN_SUCCEED;
			}
		} catch (Exception e) {
			// A missing marker, a null content, bad base64 or a bad key all throw and land here,
			// so malformed input counts as a failed check rather than an error.
			e.printStackTrace();
		}
		return RESULT_CHECK_SIGN_FAILED;
	}
}
