package com.common.module.bean;

/**
 * 意见反馈
 */
public class FeedbackVo {
}
