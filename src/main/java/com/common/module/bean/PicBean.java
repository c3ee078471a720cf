/*
 * Holds the file path of one chosen picture, which can be read and written.
 */
package com.common.module.bean;

/**
 * 选中的图片
 */
public class PicBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
