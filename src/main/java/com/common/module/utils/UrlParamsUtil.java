/*
 * Extracts one query-string value from a URL, returning null when the URL, query, key or value is
 * missing or parsing fails.
 */
package com.common.module.utils;

import java.util.HashMap;

public class UrlParamsUtil {
    public static String getUrlParamByKey(String url, String name)  {
        String result = null;
        try {
            // A question mark at index 0 is not counted, and only the text between the first and
            // second question marks is parsed.
            if (url.indexOf("?") > 0) {
                String[] strArr = url.split("\\?");
                if (strArr != null && strArr.length > 0) {
                    String str = strArr[1];
                    String[] tmps = str.split("&");
                    HashMap<String, String> hashMap = new HashMap<>();
                    for (int i = 0; i < tmps.length; i++) {
                        // A value containing '=' keeps only its first piece, so "k=a=b" stores
                        // "a".
                        String[] s = tmps[i].split("=");
                        // A pair without a value is stored as null, so only that key returns
                        // null.
                        hashMap.put(s[0], s.length > 1 ? s[1] : null);
                    }

                    // A missing key makes toString throw, and the empty catch turns that into
                    // null. Example: "p?a=1&b=2" with name "b" gives "2".
                    result= hashMap.get(name).toString();
                }
            }
        }catch (Exception e){
        }
        return result;
    }
}
