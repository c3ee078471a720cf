/*
 * Pages through a list of images in a view pager, one zoomable PhotoView per page. The page count
 * comes from the first list, while the image address for each page is read from the second list at
 * the same position, so the second list needs at least as many entries. Each page shows a circular
 * progress bar and an overlay until Glide reports success or failure, then hides both. A long
 * press on an image is passed to the listener set through setOnLongItemClickListener, if one is
 * set, along with the image address and position.
 */
package com.common.module.ui.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.module.R;
import com.common.module.utils.GlideUtils;
import com.common.module.widget.CircleProgressBar;
import com.common.module.widget.HackyViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private List<String> styleList;
    private LayoutInflater inflater;
    int width;
    Context mContext;
    private List<String> lish;
    private boolean loadWithToken = false;


    /**
     * The context is cast to Activity to read the display metrics, so any other Context type
     * throws ClassCastException; width holds the screen width in pixels.
     */
    public PhotoViewPagerAdapter(Context ctx, List<String> list, List<String> lish) {
        this.styleList = list;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        this.mContext = ctx;
        this.lish = lish;

    }

    /**
     * Same setup as the three-argument constructor, plus the loadWithToken flag, which otherwise
     * stays false.
     */
    public PhotoViewPagerAdapter(Context ctx, List<String> list, List<String> lish, boolean loadWithToken) {
        this.styleList = list;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        this.mContext = ctx;
        this.lish = lish;
        this.loadWithToken = loadWithToken;

    }

    public int getCount() {//获取资源数量
        return styleList.size();
    }

    /**
     * Pages are keyed by their own root view, because instantiateItem returns the inflated view as
     * the key.
     */
    public boolean isViewFromObject(View view, Object obj) {//判断是否由对象生成界面
        return view.equals(obj);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.image_view_item, container,
                false);

        // The address is read from the second list, not styleList; a position past its end throws
        // IndexOutOfBoundsException.
        final String imageUrl = lish.get(position);
        final View dialogbody = view.findViewById(R.id.dialogbody);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.iv_photo);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnLongItemClickListener != null) {
                    mOnLongItemClickListener.onLongItemClick(v, imageUrl, position);
                }
                // Returning false leaves the long press unconsumed, so other handling of the event
                // still runs.
                return false;
            }
        });
        final CircleProgressBar cBar = view.findViewById(R.id.circleProgressbar);
        cBar.setProgressStrokeWidth(6);
        GlideUtils.load(imageView, imageUrl, true, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                cBar.setVisibility(View.GONE);
                dialogbody.setVisibility(View.GONE);
                // Returning false from either callback lets Glide go on with its normal target
                // handling, so on success the drawable is still set on the PhotoView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                cBar.setProgress(100);
                cBar.setVisibility(View.GONE);
                dialogbody.setVisibility(View.GONE);
                return false;
            }
        });

        container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }

    /**
     * The container is cast to HackyViewPager, so this adapter works only when attached to that
     * pager type.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((HackyViewPager) container).removeView((View) object);
    }


    private OnLongItemClickListener mOnLongItemClickListener;

    public void setOnLongItemClickListener(OnLongItemClickListener<String> onLongItemClickListener) {
        mOnLongItemClickListener = onLongItemClickListener;
    }

    public interface OnLongItemClickListener<T> {
        /**
         * 长按了
         *
         * @param v
         * @param t        长按的对象
         * @param position 位置
         */
        void onLongItemClick(View v, T t, int position);
    }


}
