package com.common.module.utils;

import com.blankj.utilcode.util.EncodeUtils;

import java.nio.charset.Charset;

/**
 * 编码
 */
public class DigestUtils {

    private DigestUtils() {
        throw new AssertionError();
    }

    /**
     * UTF-8 bytes of text in Base64, without line breaks.
     */
    public static String encodeBase64(String text) {
        return EncodeUtils.base64Encode2String(text.getBytes(Charset.forName("UTF-8")));
    }
}
