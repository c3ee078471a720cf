/*
 * Serves one page per layout resource id in the list, inflating that layout when the pager asks
 * for the page and removing it when the page is destroyed; a null list yields zero pages.
 */
package com.common.module.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class WelcomeAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private List<Integer> mLayoutView;

    public WelcomeAdapter(Context context, List<Integer> layout) {
        mInflater = LayoutInflater.from(context);
        mLayoutView = layout;
    }

    //定义适配器的显示数量
    @Override
    public int getCount() {
        //防止出现空指针异常
        return mLayoutView == null ? 0 : mLayoutView.size();
    }

    //view是否来自于object
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Inflating with a null root leaves the XML root's layout_ attributes without a parent to
     * apply to, so the view is added with the container's default layout params.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //通过LayoutInflater的inflate()方法，将某一布局文件或某一控件转换成View对象。
        View inflate = mInflater.inflate(
                mLayoutView.get(position), null, false);
        container.addView(inflate);
        return inflate;
    }

    //设置View的销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
