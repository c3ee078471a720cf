/*
 * Shows one numbered unit row with three values, A, B and C, read from the first three entries of
 * a list. Its bindData is an extra overload that also takes the unit number. It clears every value
 * cell before filling them, so a reused row never keeps the previous item's values.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.devices.DeviceUnitItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.utils.ListUtils;

import java.util.List;

public class DeviceUnitDataHolder extends BaseAdapter.WrapperHolder<List<DeviceUnitItem>> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private TextView tv_unit_no,tv_a_value,tv_b_value,tv_c_value;

    public DeviceUnitDataHolder(View itemView, Context cxt) {
        super(itemView);
        this.mContext = cxt;
        this.mLayoutInflater = LayoutInflater.from(cxt);
        initView(itemView);
    }

    private void initView(View itemView) {
        tv_unit_no = itemView.findViewById(R.id.tv_unit_no);
        tv_a_value = itemView.findViewById(R.id.tv_a_value);
        tv_b_value = itemView.findViewById(R.id.tv_b_value);
        tv_c_value = itemView.findViewById(R.id.tv_c_value);
    }


    public void bindData(List<DeviceUnitItem> deviceUnitItem, int unitNo) {
        // The unit number is shown exactly as passed in; the empty-string prefix makes it text
        // rather than a resource id.
        tv_unit_no.setText(""+unitNo);
        tv_a_value.setText("");
        tv_b_value.setText("");
        tv_c_value.setText("");

        if (!ListUtils.isEmpty(deviceUnitItem)){
            // At least three entries are required. With fewer, or a null or empty list, the three
            // value cells are left blank.
            if (deviceUnitItem.size()>2){
                // Entries map by index, 0 to A, 1 to B and 2 to C; any entries past the third are
                // ignored.
                tv_a_value.setText(""+deviceUnitItem.get(0).getVal());
                tv_b_value.setText(""+deviceUnitItem.get(1).getVal());
                tv_c_value.setText(""+deviceUnitItem.get(2).getVal());
            }
        }

    }
}
