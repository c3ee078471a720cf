/*
 * Binds one work-order log entry to a list row. The operation, operator, remark and time are shown
 * with fixed prefixes, and an empty operator or remark is replaced by a placeholder. The image
 * strip is rebuilt on every bind from the comma-separated image string in the log's attributes
 * map. Each entry inflates one image item loaded through GlideUtils.
 */
package com.common.module.ui.workbench.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.GlideUtils;

/**
 * 日志列表holder
 */
public class WorkLogListHolder extends BaseAdapter.WrapperHolder<OrderLog> {

    private TextView tv_operate;
    private TextView tv_time;
    private TextView tv_operatorName;
    private TextView tv_remark;
    /**
     * Public, unlike the other views, so it can be reached from outside the holder. Its children
     * are replaced on every bind.
     */
    public LinearLayout ll_images;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public WorkLogListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        initView(itemView);
    }

    private void initView(View itemView) {
        tv_operate = (TextView) itemView.findViewById(R.id.tv_operate);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_operatorName = (TextView) itemView.findViewById(R.id.tv_operatorName);
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        ll_images = (LinearLayout) itemView.findViewById(R.id.ll_images);
    }

    /**
     * An extra overload beside the inherited single-argument bind. It still calls super.bindData
     * first with the log entry.
     */
    public void bindData(OrderLog orderLog, int position) {
        super.bindData(orderLog);

        tv_operate.setText(orderLog.getOperate());
        tv_operatorName.setText("操作人：" + (!TextUtils.isEmpty(orderLog.getOperatorName()) ? orderLog.getOperatorName() : "无"));
        tv_remark.setText("备注内容：" + (!TextUtils.isEmpty(orderLog.getRemark()) ? orderLog.getRemark() : "无"));
        tv_time.setText("操作时间：" + DateUtils.formatDateByYYMMDDHHmmss(orderLog.getTime()));

        // Clears the images from a previous bind. Without it, each rebind would append more
        // thumbnails to the strip.
        ll_images.removeAllViews();
        // The strip stays empty when the attributes map is null or its image string is empty.
        if (orderLog.getAttrsMap() != null && !TextUtils.isEmpty(orderLog.getAttrsMap().getImgs())) {
            // "a.jpg,b.jpg" yields two items. An entry such as "a.jpg,,b.jpg" yields an empty
            // middle string, which is still passed to GlideUtils.
            String[] images = orderLog.getAttrsMap().getImgs().split(",");
            if (images != null) {
                for (int i = 0; i < images.length; i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.order_log_image_item, null);
                    ImageView ivImage1 = (ImageView) view.findViewById(R.id.iv_image);
                    GlideUtils.load(ivImage1, images[i]);
                    ll_images.addView(view);
                }
            }
        }
    }
}
