/*
 * Binds one company in a customer search result list, copying its name, address, area, industry
 * description, and area manager name and phone into six text views.
 */
package com.common.module.ui.devices.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.company.Company;
import com.common.module.ui.base.BaseAdapter;

public class CustomerSearchResultListHolder extends BaseAdapter.WrapperHolder<Company> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TextView tv_customer_name;
    private TextView tv_customer_address;
    private TextView tv_customer_area;
    private TextView tv_customer_industry;
    private TextView tv_area_manager;
    private TextView tv_area_manager_phone;


    /**
     * Stores the context and inflater, then looks up the views in the inflated item layout.
     */
    public CustomerSearchResultListHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        initView(itemView);
    }

    /**
     * Finds all six text views once per holder, and bindData calls setText on each of them.
     */
    private void initView(View view) {
        tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
        tv_customer_address = (TextView) view.findViewById(R.id.tv_customer_address);
        tv_customer_area = (TextView) view.findViewById(R.id.tv_customer_area);
        tv_customer_industry = (TextView) view.findViewById(R.id.tv_customer_industry);
        tv_area_manager = (TextView) view.findViewById(R.id.tv_area_manager);
        tv_area_manager_phone = (TextView) view.findViewById(R.id.tv_area_manager_phone);
    }

    @Override
    public void bindData(Company company) {
        tv_customer_name.setText(company.getName());
        tv_customer_address.setText(company.getAddress());
        tv_customer_area.setText(company.getAreaName());
        tv_customer_industry.setText(company.getIndustryDesc());
        tv_area_manager.setText(company.getAreaManagerName());
        tv_area_manager_phone.setText(company.getAreaManagerPhone());
    }
}
