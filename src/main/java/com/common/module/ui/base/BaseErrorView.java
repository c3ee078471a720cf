/*
 * Screen contract that adds loading, no-network and empty-content states to BaseView.
 */
package com.common.module.ui.base;

public interface BaseErrorView extends BaseView {
  /**
   * 加载中界面
   */
  void onLoadingView();

  /**
   * 无网络
   */
  void noNetErrorView(String msg);

  /**
   * 无数据的提示
   *
   * @param msg
   */
  void noContentView(String msg, int imgView, String Tips);
}
