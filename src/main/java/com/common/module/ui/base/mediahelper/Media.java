package com.common.module.ui.base.mediahelper;

/**
 * 一个媒体文件
 */
public class Media {
}
