/*
 * Builds file paths under a base folder on external storage for data, images, video, cache and
 * downloads, and offers a reflective field-by-field comparison of two objects. The path helpers
 * only join strings and create no directories; the comparison walks matching field names and
 * delegates each pair to compareTwo.
 */
package com.common.module.utils;

import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;

public class ConstantUtils {
    /**
     * Folder name appended to the external storage root; every folder below hangs off it.
     */
    private static final String BASE = "zinvert";

    public static String getBaseFolder() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + BASE;
    }

    public static String getDataFolder() {
        return getBaseFolder() + "/data";
    }

    public static String getImageFolder() {
        return getBaseFolder() + "/image";
    }
    public static String getVideoFolder() {
        return getBaseFolder() + "/video";
    }
    public static String getCacheFolder() {
        return getBaseFolder() + "/cache";
    }
    public static String getfileFolder() {
        return getBaseFolder() + "/fileDownload";
    }
    public static String getImagePath(String name) {
        return getImageFolder() + "/" + name;
    }

    public static String getFeedBackImagePath() {
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // return the same path.
        return getImageFolder() + "/feedback/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * userId is joined straight after "user": for "42" the result is
     * <base>/cache/user42/identify.txt.
     */
    public static String getIndentifyCachePath(String userId) {
        return getCacheFolder() + "/user" + userId + "/identify.txt";
    }


    public static String getWorkImagePath() {
        return getImageFolder() + "/work/" + System.currentTimeMillis() + ".jpg";
    }


    /**
     * 比较两个类的是否具有相同成员变量的值
     * **/
    public static boolean compareTwoClass(Object value1,Object value2){
        // A null on either side counts as different, even when both are null.
        if(value1 == null || value2 == null) return false;
        try {
            Class<? extends Object> class1 = value1.getClass();
            Class<? extends Object> class2 = value2.getClass();
            // getDeclaredFields covers only fields declared on each runtime class, not inherited
            // ones; value1's fields drive the check, so fields that exist only on value2 are never
            // looked at.
            Field[] field1 = class1.getDeclaredFields();
            Field[] field2 = class2.getDeclaredFields();
            for(int i=0;i<field1.length;i++){
                String nameString = field1[i].getName() ;
                // These two field names are left out of the comparison entirely.
                if(nameString.equals("doctorJson")||nameString.equals("approvalOpinion")){
                    continue;
                }
                for(int j=0;j<field2.length;j++){
                    // A field on value1 with no same-named field on value2 is skipped rather than
                    // treated as a difference.
                    if(field1[i].getName().equals(field2[j].getName())){
                        field1[i].setAccessible(true);
                        field2[j].setAccessible(true);
                        if(!compareTwo(field1[i].get(value1), field2[j].get(value2))){
                            return false;
                        }else{
                            break;
                        }
                    }
                }
            }
        }catch (Exception e) {
            // Any reflection failure, such as an access error, makes the objects compare as
            // different.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean compareTwo(Object obj1, Object obj2){
        // null and the empty string count as equal to each other, so a null field matches a ""
        // field.
        if((obj1 == null || obj1.equals("")) && (obj2 == null || obj2.equals(""))) {
            return true;
        }else if(obj1 == null){
            return false;
        }else if(obj1.equals(obj2)){
            return true;
        }else{
            return false;
        }
    }

}
