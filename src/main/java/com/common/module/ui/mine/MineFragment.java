/*
 * Shows the signed-in user, an unread-message badge and a four-column grid of work-order status
 * buttons, and opens the user's own pages from the rows below. initView binds the views, creates
 * both presenters and fills the header once from UserStore. Each onResume asks both presenters
 * again, and their replies land in unReadNumView and queryWorkStatusDistributedView. The status
 * list from the last non-empty reply is shared by the grid adapter and the item click, which
 * passes it on to the order page. Bus events update single header fields in place, and a
 * successful login refills the whole header.
 */
package com.common.module.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.account.User;
import com.common.module.bean.order.OrderStatus;
import com.common.module.constants.EventCode;
import com.common.module.constants.KeyConstants;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.mine.adapter.MineMyOrderBtnAdapter;
import com.common.module.ui.mine.contact.MessageNoReadContact;
import com.common.module.ui.mine.presenter.MessageNoReadPresenter;
import com.common.module.ui.workbench.contact.WorkStatusDistributedContact;
import com.common.module.ui.workbench.presenter.WorkStatusDistributedPresenter;
import com.common.module.utils.GlideUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 * <p>
 * The signed-in user, the unread message count, the work orders by status and the entries to the
 * user's own pages. Profile changes made in PersonInfoActivity arrive as events 17 to 19.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,
        MessageNoReadContact.View, WorkStatusDistributedContact.View {

    private RoundImageView iv_head_image;
    private TextView tv_name;
    private TextView tv_role_name;
    private TextView tv_phone;
    private TextView tv_message_num;
    private RecyclerView recyclerViewOrder;
    private MineMyOrderBtnAdapter mineMyOrderBtnAdapter;
    /**
     * Null until the first non-empty status reply; after that each later non-empty reply replaces
     * it, and nothing clears it.
     */
    private ArrayList<OrderStatus> orderStatusList;

    /**
     * Created in initView, then called from onResume and, for the counts, again on a role change.
     */
    private MessageNoReadPresenter messageNoReadPresenter;
    private WorkStatusDistributedPresenter workStatusDistributedPresenter;

    /**
     * The title is stored under "DATA"; this class does not read it back.
     */
    public static MineFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.DATA, title);
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    protected boolean isBindEventBus() {
        // Opts this fragment into the event bus, which is how the profile and login events handled
        // in onMessageEvent reach it.
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Each presenter reports back to this fragment through the contact View methods further
        // down.
        messageNoReadPresenter = new MessageNoReadPresenter(this);
        workStatusDistributedPresenter = new WorkStatusDistributedPresenter(this);

        iv_head_image = getView(R.id.iv_head_image);
        tv_name = getView(R.id.tv_name);
        tv_role_name = getView(R.id.tv_role_name);
        tv_phone = getView(R.id.tv_phone);
        tv_message_num = getView(R.id.tv_message_num);
        getView(R.id.rl_person_info).setOnClickListener(this);
        getView(R.id.rl_message).setOnClickListener(this);
        getView(R.id.tv_order_plan).setOnClickListener(this);
        getView(R.id.tv_order_remark).setOnClickListener(this);
        getView(R.id.tv_fault_alarm_collection).setOnClickListener(this);
        getView(R.id.tv_devices_collection).setOnClickListener(this);
        getView(R.id.tv_devices_warning).setOnClickListener(this);
        getView(R.id.tv_area_report_list).setOnClickListener(this);
        getView(R.id.tv_feedback).setOnClickListener(this);
        getView(R.id.tv_bind_new_phone).setOnClickListener(this);

        //我的工单
        recyclerViewOrder = getView(R.id.recyclerView_order);
        // Four buttons per row; turning off nested scrolling keeps the grid from scrolling on its
        // own inside the page.
        recyclerViewOrder.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerViewOrder.setNestedScrollingEnabled(false);
        mineMyOrderBtnAdapter = new MineMyOrderBtnAdapter(mContext);
        recyclerViewOrder.setAdapter(mineMyOrderBtnAdapter);
        mineMyOrderBtnAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<OrderStatus>() {
            @Override
            public void onItemClick(View view, OrderStatus data, int position) {
                // Same bundle as the workbench header: the tab after "全部" that matches this
                // status, and the status list itself.
                Bundle bundle = new Bundle();
                // Example: tapping the third button (position 2) sends 3, the third tab after 全部.
                bundle.putInt(KeyConstants.DATA, position + 1);
                bundle.putParcelableArrayList(KeyConstants.DATA_2, orderStatusList);
                UiSkipUtil.gotoOrderPage(mContext, bundle);
            }
        });

        // Fills the header now from stored data; the login event calls the same method later.
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts and unread messages are reloaded each time the tab comes back.
        messageNoReadPresenter.unReadNum();
        workStatusDistributedPresenter.queryWorkStatusDistributed();
    }

    /**
     * Fills the header from the stored user; the role is the one chosen at login or in the
     * profile.
     */
    private void showUser() {
        // Read again on each call, so a user stored at login shows once LOGIN_SUCCESS arrives.
        User user = UserStore.getInstances().getUserValue();
        // With no stored user the header keeps whatever the layout shows.
        if (user == null) {
            return;
        }
        GlideUtils.load(iv_head_image, user.getPhoto(), R.mipmap.ic_default_head);
        tv_name.setText(user.getName());
        tv_phone.setText(user.getPhone());
        tv_role_name.setText(UserStore.getInstances().getUserRoleName());
    }

    @Override
    public void onClick(View v) {
        // Each row opens one page through UiSkipUtil; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.rl_person_info:
                UiSkipUtil.gotoPersonInfo(mContext);
                break;
            case R.id.rl_message:
                UiSkipUtil.gotoMessageList(mContext);
                break;
            case R.id.tv_order_plan:
                UiSkipUtil.gotoOrderPlanActivity(mContext);
                break;
            case R.id.tv_order_remark:
                UiSkipUtil.gotoOrderRemarkListActivity(mContext);
                break;
            case R.id.tv_fault_alarm_collection:
                UiSkipUtil.gotoFaultAlarmCollection(mContext);
                break;
            case R.id.tv_devices_collection:
                // The device collection list is opened with an empty bundle, so it gets no
                // arguments from here.
                UiSkipUtil.gotoCollectionDevicesList(mContext, new Bundle());
                break;
            case R.id.tv_devices_warning:
                UiSkipUtil.gotoDevicesWarningPage(mContext);
                break;
            case R.id.tv_area_report_list:
                UiSkipUtil.gotoAreaReportListActivity(mContext);
                break;
            case R.id.tv_feedback:
                UiSkipUtil.gotoFeedback(mContext);
                break;
            case R.id.tv_bind_new_phone:
                UiSkipUtil.gotoBindNewPhone(mContext);
                break;
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base handling runs first for every event, then the codes below.
        super.onMessageEvent(event);
        // Each profile event carries its new value as a String in event.data; any other type there
        // fails the cast.
        if (EventCode.MINE_PERSONER_ROLE_CHANAGE == event.eventCode) {
            // The role goes out as a request header, so the counts are reloaded for it.
            tv_role_name.setText((String) event.data);
            workStatusDistributedPresenter.queryWorkStatusDistributed();
        } else if (EventCode.MINE_PERSONER_HEAD_PHOTO == event.eventCode) {
            // A new photo goes through the same loader and placeholder as showUser.
            GlideUtils.load(iv_head_image, (String) event.data, R.mipmap.ic_default_head);
        } else if (EventCode.MINE_PERSONER_INFO_UPDATE == event.eventCode) {
            tv_name.setText((String) event.data);
        } else if (EventCode.LOGIN_SUCCESS == event.eventCode) {
            // A login replaces the stored user, so every header field is refilled rather than one.
            showUser();
        }
    }

    @Override
    public void unReadNumView(String result) {
        // "0", or no data at all, hides the badge.
        if (TextUtils.isEmpty(result) || "0".equals(result)) {
            tv_message_num.setVisibility(View.GONE);
        } else {
            tv_message_num.setVisibility(View.VISIBLE);
            // The count is shown as received, e.g. "12".
            tv_message_num.setText(result);
        }
    }

    @Override
    public void queryWorkStatusDistributedView(List<OrderStatus> dataList) {
        // An empty reply keeps the buttons already shown.
        if (!ListUtils.isEmpty(dataList)) {
            // A new list per reply; the adapter shows it and the item click passes this same list
            // to the order page.
            orderStatusList = new ArrayList<>();
            orderStatusList.addAll(dataList);
            mineMyOrderBtnAdapter.setDataList(orderStatusList);
        }
    }

    @Override
    public void errorView(String msg, int code, String api) {
        // Both queries run again on the next resume; the values shown stay as they are.
    }
}
