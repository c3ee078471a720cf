/*
 * Builds the popup shown above AMap markers. getInfoWindow reads the marker's title and its
 * MakerItem object. It then inflates a my-location layout for type 1 or a device-location layout
 * for type 2 and writes the title into it. The last inflated view and the title labels stay in
 * fields, so setInfoTitle can later relabel the popup that was built most recently.
 */
package com.common.module.ui.devices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.common.module.R;
import com.common.module.bean.MakerItem;

public class DeviceMakerInfoWindow implements AMap.InfoWindowAdapter {
    private View view;
    private String title;
    private Context context;
    public TextView tv_title_device;
    public TextView tv_title_my;
    public DeviceMakerInfoWindow(Context context) {
        this.context = context;
    }

    public void setInfoTitle(String title, int type) {
        if(type == 1) {
            if(tv_title_my != null) {
                tv_title_my.setText(title);
            }
        }else {
            if(tv_title_device != null) {
                tv_title_device.setText(title);
            }
        }
    }

    private View initView(int type) {
        // Any type other than 1 or 2 inflates nothing and returns whatever view the previous call
        // left, or null on the first call.
        if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_info_windows_my_location, null);
            tv_title_my = view.findViewById(R.id.tv_name);
        } else if(type == 2){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_info_windows_device_location, null);
            tv_title_device = view.findViewById(R.id.tv_name);
        }
        // 赋值
        setInfoTitle(title, type);
        return view;
    }

    // 自定义整个信息窗口的内容
    @Override
    public View getInfoWindow(Marker marker) {
        title = marker.getTitle();
        MakerItem makerItem = (MakerItem) marker.getObject();
        if (makerItem == null) {
            // A marker without a MakerItem gets an empty View.
            return new View(context);
        }
        // 初始化View
        return initView(makerItem.getType());
    }

    // 自定义 InfoWindow 的某个特定的部分
    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves all custom drawing to getInfoWindow.
        return null;
    }
}
