/*
 * Fills one operation log row with the action, the time formatted with seconds, and the operator
 * name and remark behind fixed prefixes. It then rebuilds a strip of thumbnails from the
 * comma-separated image URLs in the entry's attrs map. The strip is public so OrderLogListAdapter
 * can attach the tap that opens the photo viewer.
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

public class OrderLogListHolder extends BaseAdapter.WrapperHolder<OrderLog> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private TextView tv_operate;
    private TextView tv_time;
    private TextView tv_operatorName;
    private TextView tv_remark;
    /**
     * Public container of thumbnails; its children are replaced on every bind.
     */
    public LinearLayout ll_images;

    public OrderLogListHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        initView(itemView);
    }

    private void initView(View view) {
        tv_operate = (TextView) view.findViewById(R.id.tv_operate);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_operatorName = (TextView) view.findViewById(R.id.tv_operatorName);
        tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        ll_images = (LinearLayout) view.findViewById(R.id.ll_images);
    }

    /**
     * Takes the position along with the item; OrderLogListAdapter calls this overload rather than
     * the one-argument bindData.
     */
    public void bindData(OrderLog itemData, int pos) {
        super.bindData(itemData);
        tv_operate.setText(itemData.getOperate());
        tv_time.setText(DateUtils.formatDateByYYMMDDHHmmss(itemData.getTime()));
        tv_operatorName.setText("操作人："+itemData.getOperatorName());
        tv_remark.setText("备注内容："+itemData.getRemark());
        // Clearing first matters because the row is recycled: otherwise thumbnails from an earlier
        // entry would stay, and the new ones would be added after them.
        ll_images.removeAllViews();
        if (itemData.getAttrsMap() != null && !TextUtils.isEmpty(itemData.getAttrsMap().getImgs())) {
            // An input like "a.jpg,b.jpg" gives two thumbnails in that order. String.split drops
            // trailing empty segments, but an empty segment in the middle still produces a
            // thumbnail view.
            String[] orders = itemData.getAttrsMap().getImgs().split(",");
            if (orders != null) {
                for (int i = 0; i < orders.length; i++) {
                    // Each thumbnail is inflated without a parent and then added, so the container
                    // supplies its layout params.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.order_log_image_item, null);
                    ImageView imag = (ImageView) view.findViewById(R.id.iv_image);
                    GlideUtils.load(imag,orders[i]);
                    ll_images.addView(view);
                }
            }
        }
    }
}
