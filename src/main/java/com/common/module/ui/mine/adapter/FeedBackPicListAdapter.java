/*
 * Shows the pictures picked for a feedback form in a RecyclerView, using its own list and click
 * interface rather than the shared base adapter. setDatas swaps in the caller's list and redraws
 * every row. Each row shows the file at its path, or an add-picture icon when the path is empty,
 * and a tap on the image hands the PicBean and its position to the listener.
 */
package com.common.module.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.PicBean;
import com.common.module.utils.GlideUtils;

import java.util.List;

public class FeedBackPicListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PicBean> picBeans;


    public FeedBackPicListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list; passing null leaves the adapter with zero rows.
     */
    public void setDatas(List<PicBean> dataList) {
        picBeans = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // TextUtils.isEmpty treats null and "" alike, so both fall through to the add icon branch.
        if (!TextUtils.isEmpty(picBeans.get(position).getFilePath())) {
            GlideUtils.loadWithNoCache(((PicViewHolder) holder).picIV, picBeans.get(position).getFilePath());
        } else {
            ((PicViewHolder) holder).picIV.setImageResource(R.mipmap.pic_add_icon);
        }

        ((PicViewHolder) holder).picIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PicBean is looked up in the current list at tap time, using the position
                // from bind time.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((PicViewHolder) holder).picIV, picBeans.get(position), position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setDatas call, counts as empty, so onBindViewHolder is
        // never reached without a list.
        if (picBeans != null) {
            return picBeans.size();
        }
        return 0;
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        private ImageView picIV;

        public PicViewHolder(View itemView) {
            super(itemView);
            picIV = (ImageView) itemView.findViewById(R.id.pic_iv);
        }

    }


    protected OnItemClickListener<PicBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<PicBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }


}
