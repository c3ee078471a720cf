/*
 * Starts the app's screens from one place: each public method picks a target activity and hands it
 * to one of two private openActivity helpers. Those helpers build an explicit Intent and call
 * startActivity on the caller's Context. A Bundle passed in is nested under the single extra key
 * "bundle", so screens opened this way must read that extra rather than top-level keys. Three
 * methods build their own Intent instead: the token-expiry login, the phone call and the photo
 * viewer. The class holds no state, so its methods can be called in any order.
 */
package com.common.module.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.module.App;
import com.common.module.db.UserStore;
import com.common.module.ui.account.BindPhoneActivity;
import com.common.module.ui.account.LoginActivity;
import com.common.module.ui.account.RegisterActivity;
import com.common.module.ui.base.activity.CommonWebActivity;
import com.common.module.ui.base.activity.PhotoViewActivity;
import com.common.module.ui.devices.activity.CompanyDetailContractActivity;
import com.common.module.ui.devices.activity.CompanyDevicesActivity;
import com.common.module.ui.devices.activity.CompanyZinvertListHomeActivity;
import com.common.module.ui.devices.activity.ContractDetailActivity;
import com.common.module.ui.devices.activity.DeviceBaseInfoActivity;
import com.common.module.ui.devices.activity.DeviceDetailOtherActivity;
import com.common.module.ui.devices.activity.DeviceDetailParamInfoActivity;
import com.common.module.ui.devices.activity.DeviceDetailUnitDataActivity;
import com.common.module.ui.devices.activity.DeviceEvaluationActivity;
import com.common.module.ui.devices.activity.DeviceFaultAlarmHistoryDataLandActivity;
import com.common.module.ui.devices.activity.DeviceFaultAlarmStatisticalActivity;
import com.common.module.ui.devices.activity.DeviceHistoryDataLandActivity;
import com.common.module.ui.devices.activity.DeviceHistoryDataPortActivity;
import com.common.module.ui.devices.activity.DeviceModifyLocationActivity;
import com.common.module.ui.devices.activity.DeviceRealTimeDataLandActivity;
import com.common.module.ui.devices.activity.DevicesDetailActivity;
import com.common.module.ui.devices.activity.DevicesLifeActivity;
import com.common.module.ui.devices.activity.DevicesLinkOrderActivity;
import com.common.module.ui.devices.activity.FaultAlarmDetailActivity;
import com.common.module.ui.devices.activity.SearchActivity;
import com.common.module.ui.devices.activity.SearchOrderActivity;
import com.common.module.ui.devices.activity.SearchResultActivity;
import com.common.module.ui.main.MainActivity;
import com.common.module.ui.mine.activity.BindNewPhoneActivity;
import com.common.module.ui.mine.activity.DeviceCollectionHomeActivity;
import com.common.module.ui.mine.activity.DevicesCollectionActivity;
import com.common.module.ui.mine.activity.DevicesWarningActivity;
import com.common.module.ui.mine.activity.DevicesWarningHomeActivity;
import com.common.module.ui.mine.activity.FaultAlarmCollectionActivity;
import com.common.module.ui.mine.activity.FeedbackActivity;
import com.common.module.ui.mine.activity.MessageDetailActivity;
import com.common.module.ui.mine.activity.MessageListActivity;
import com.common.module.ui.mine.activity.OrderPlanActivity;
import com.common.module.ui.mine.activity.OrderRemarkListActivity;
import com.common.module.ui.mine.activity.PasswordResetActivity;
import com.common.module.ui.mine.activity.PersonInfoActivity;
import com.common.module.ui.mine.activity.PersonInfoModifyActivity;
import com.common.module.ui.workbench.activity.AreaReportAddActivity;
import com.common.module.ui.workbench.activity.AreaReportDetailActivity;
import com.common.module.ui.workbench.activity.AreaReportListActivity;
import com.common.module.ui.workbench.activity.WorkCreateActivity;
import com.common.module.ui.workbench.activity.WorkDetailActivity;
import com.common.module.ui.workbench.activity.WorkListHomeActivity;
import com.common.module.ui.workbench.activity.WorkLogActivity;

import java.util.ArrayList;

public class UiSkipUtil {


    /**
     * The caller's extras become one nested Bundle under key "bundle", so a receiver reading
     * getIntent().getExtras() directly sees only that one entry. No launch flags are set, so the
     * Context should be an Activity; Android throws when an activity is started from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK.
     */
    private static void openActivity(Context context,Class clazz,Bundle bundle){
        Intent intent = new Intent(context, clazz);
        // A null bundle is allowed and leaves the Intent without the extra, so the receiver gets
        // null when it asks for "bundle".
        if(bundle!=null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }
    /**
     * Used by screens that take no input; it behaves like the three-argument form called with a
     * null bundle.
     */
    private static void openActivity(Context context, Class clazz){
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * 进入注册界面
     * @param context
     */
    public static void gotoRegister(Context context){
        openActivity(context, RegisterActivity.class);
    }

    /**
     * 进入登录界面
     * @param context
     */
    public static void gotoLogin(Context context){
        // This is a plain launch with no flags, so the calling screen stays on the back stack
        // unless the caller finishes it. Compare tokenOutGotoLogin, which also clears the stored
        // login state.
        openActivity(context, LoginActivity.class);
    }

    /**
     * token过期 进入登录界面
     */
    public static void tokenOutGotoLogin() {
        // The login flag is cleared before the screen starts, so code that checks it after this
        // call already sees the user as logged out.
        UserStore.getInstances().setLogin(false);
        Intent intent = new Intent();
        // The application object replaces a caller's Context, so this method can run where no
        // Activity is at hand.
        intent.setClass(App.getApp(), LoginActivity.class);
        // This flag is required because the start comes from the application context. setFlags
        // also replaces, rather than adds to, any flags already on this Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getApp().startActivity(intent);
    }

    /**
     * 拨打电话
     * @param context
     */
    public static void gotoCallPhone(Context context, final String phone){
        Intent intent = new Intent();
        // ACTION_CALL places the call without showing the dialer. Android allows this only when
        // the app holds the CALL_PHONE permission; without it startActivity throws a
        // SecurityException.
        intent.setAction(Intent.ACTION_CALL);
        // The number is concatenated as given: phone "12345" gives the URI tel:12345, and a null
        // phone becomes tel:null.
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 进入web页面
     * @param context
     * @param bundle
     */
    public static void gotoWeb(Context context, Bundle bundle){
        // The Bundle is passed through unchanged; gotoWeb(Context, String) builds it with the keys
        // DATA and data_title, plus DATA2 when needed.
        openActivity(context, CommonWebActivity.class,bundle);
    }

    /**
     * 进入web页面
     * @param context
     * @param urlStr
     */
    public static void gotoWeb(Context context, String urlStr){
        // Worked example: for urlStr "page?title=Help&isShowTopBar=1", title is "Help" and
        // isShowTopBar is "1". Either one is null when its key is absent or the URL has no query
        // part.
        String title = UrlParamsUtil.getUrlParamByKey(urlStr,"title");

        String isShowTopBar = UrlParamsUtil.getUrlParamByKey(urlStr,"isShowTopBar");
        Bundle bundle=new Bundle();
        // The full URL, query included, is stored, not just the part before the question mark.
        bundle.putString("DATA",urlStr);
        bundle.putString("data_title",title);
        // Only the exact string "1" sets DATA2; "0", "true" or a missing parameter leave DATA2 out
        // of the Bundle. The isEmpty check also keeps equals from being called on null.
        if(!TextUtils.isEmpty(isShowTopBar) && isShowTopBar.equals("1")){
            bundle.putString("DATA2","1");

        }
        // Going through the Bundle overload means the web screen receives the same nested "bundle"
        // extra as every other openActivity launch.
        gotoWeb(context,bundle);
    }

    /**
     * 进入首页
     * @param context
     */
    public static void gotoMain(Context context, Bundle bundle){
        // Extras are optional here; pass null for a plain start of the main screen.
        openActivity(context, MainActivity.class,bundle);
    }


    /**
     * 进入重置密码界面
     * @param context
     */
    public static void gotoResetPassword(Context context){
        openActivity(context, PasswordResetActivity.class);
    }

    /**
     * 进入绑定手机号界面
     * @param context
     */
    public static void gotoBindPhone(Context context){
        openActivity(context, BindPhoneActivity.class);
    }
    /**
     * 进入修改手机号码界面
     * @param context
     */
    public static void gotoBindNewPhone(Context context){
        openActivity(context, BindNewPhoneActivity.class);
    }

    /**
     * 进入维修单页面
     * @param context
     */
    public static void gotoOrderPage(Context context,Bundle bundle){
        // The method name speaks of orders, but the target is WorkListHomeActivity;
        // gotoOrderDetail and gotoOrderLogPage likewise open Work screens.
        openActivity(context, WorkListHomeActivity.class,bundle);
    }

    /**
     * 进入维修单详情
     * @param context
     */
    public static void gotoOrderDetail(Context context,Bundle bundle){
        openActivity(context, WorkDetailActivity.class,bundle);
    }

    /**
     * The search, search-result, company and order-search launchers below all take a Bundle built
     * by the caller, which openActivity nests under "bundle".
     */
    public static void gotoSearch(Context context,Bundle bundle){
        openActivity(context, SearchActivity.class,bundle);
    }

    public static void gotoSearchResult(Context context,Bundle bundle){
        openActivity(context, SearchResultActivity.class,bundle);
    }
    public static void gotoSearchCompanyZinvert(Context context, Bundle bundle){
        openActivity(context, CompanyZinvertListHomeActivity.class,bundle);
    }
    public static void gotoSearchOrderList(Context context, Bundle bundle){
        openActivity(context, SearchOrderActivity.class,bundle);
    }

    public static void gotoCollectionDevicesList(Context context, Bundle bundle){
        openActivity(context, DevicesCollectionActivity.class,bundle);
    }

    /**
     * This opens DeviceCollectionHomeActivity, which is not the DevicesCollectionActivity that
     * gotoCollectionDevicesList opens.
     */
    public static void gotoSearchCollectionDevicesList(Context context, Bundle bundle) {
        openActivity(context, DeviceCollectionHomeActivity.class,bundle);
    }

    public static void gotoCompanyDevices(Context context, Bundle bundle){
        openActivity(context, CompanyDevicesActivity.class,bundle);
    }
    public static void gotoCompanyDetail(Context context, Bundle bundle){
        openActivity(context, CompanyDetailContractActivity.class,bundle);
    }

    /**
     * 故障告警收藏
     * @param context
     */
    public static void gotoFaultAlarmCollection(Context context){
        // There is no Bundle parameter, so the collection screen starts with no extras at all.
        openActivity(context, FaultAlarmCollectionActivity.class);
    }

    /**
     * 故障告警详情
     * @param context
     */
    public static void gotoFaultAlarmDetail(Context context,Bundle bundle){
        openActivity(context, FaultAlarmDetailActivity.class,bundle);
    }

    /**
     * 设备详情
     * @param context
     */
    public static void gotoDevicesDetail(Context context, Bundle bundle){
        openActivity(context, DevicesDetailActivity.class,bundle);
    }


    /**
     * 意见反馈
     * @param context
     */
    public static void gotoFeedback(Context context){
        openActivity(context, FeedbackActivity.class);

    }
    /**
     * 消息列表
     * @param context
     */
    public static void gotoMessageList(Context context){
        openActivity(context, MessageListActivity.class);

    }

    /**
     * 消息详情
     * @param context
     */
    public static void gotoMessageDetail(Context context,Bundle bundle){
        openActivity(context, MessageDetailActivity.class,bundle);

    }

    /**
     * 个人中心头像名称
     * @param context
     */
    public static void gotoPersonInfo(Context context){
        openActivity(context, PersonInfoActivity.class);

    }


    /**
     * 修改个人信息
     * @param context
     */
    public static void gotoPersonInfoModify(Context context){
        openActivity(context, PersonInfoModifyActivity.class);

    }


    /**
     * This warning screen starts without extras, while gotoDevicesWarningHomeActivity below opens
     * DevicesWarningHomeActivity and passes a Bundle.
     */
    public static void gotoDevicesWarningPage(Context context){
        openActivity(context, DevicesWarningActivity.class);

    }

    public static void gotoDevicesWarningHomeActivity(Context context, Bundle bundle){
        openActivity(context, DevicesWarningHomeActivity.class,bundle);

    }

    /**
     * 合同详情
     * @param context
     * @param bundle
     */
    public static void gotoContractDetailPage(Context context, Bundle bundle){
        openActivity(context, ContractDetailActivity.class,bundle);

    }

    /**
     * 维修单日志
     * @param context
     */
    public static void gotoOrderLogPage(Context context, Bundle bundle){
        openActivity(context, WorkLogActivity.class,bundle);

    }


    /**
     * 设备龄
     * @param context
     */
    public static void gotoDevicesLifeActivity(Context context, Bundle bundle){
        openActivity(context, DevicesLifeActivity.class,bundle);

    }

    /**
     * 设备基本信息
     * @param context
     */
    public static void gotoDevicesBaseInfoActivity(Context context, Bundle bundle){
        openActivity(context, DeviceBaseInfoActivity.class,bundle);

    }


    /**
     * 设备专家评估
     * @param context
     */
    public static void gotoDevicesEvalutionActivity(Context context, Bundle bundle){
        openActivity(context, DeviceEvaluationActivity.class,bundle);

    }

    /**
     * 设备关联维修单
     * @param context
     */
    public static void gotoDevicesLinkOrderActivity(Context context, Bundle bundle){
        openActivity(context, DevicesLinkOrderActivity.class,bundle);

    }

    /**
     * 设备历史数据
     * @param context
     */
    public static void gotoDeviceHistoryDataActivity(Context context, Bundle bundle){
        // This opens the portrait history screen; gotoDeviceHistoryDataLandActivity below opens
        // the landscape one, and each needs its own Bundle from the caller.
        openActivity(context, DeviceHistoryDataPortActivity.class,bundle);

    }

    /**
     * 设备历史数据（横屏）
     * @param context
     */
    public static void gotoDeviceHistoryDataLandActivity(Context context, Bundle bundle){
        openActivity(context, DeviceHistoryDataLandActivity.class,bundle);

    }
    /**
     * 设备实时数据（横屏）
     * @param context
     */
    public static void gotoDeviceRealTimeDataLandActivity(Context context, Bundle bundle){
        openActivity(context, DeviceRealTimeDataLandActivity.class,bundle);

    }

    /**
     * 设备故障告警历史数据（横屏）
     * @param context
     */
    public static void gotoDeviceFaultAlarmHistoryDataLandActivity(Context context, Bundle bundle){
        openActivity(context, DeviceFaultAlarmHistoryDataLandActivity.class,bundle);

    }

    /**
     * 设备故障告警统计
     * @param context
     */
    public static void gotoDeviceFaultAlarmStatisticalActivity(Context context, Bundle bundle){
        openActivity(context, DeviceFaultAlarmStatisticalActivity.class,bundle);

    }

    /**
     * 设备单元管理
     * @param context
     */
    public static void gotoDeviceDetailUnitDataActivity(Context context, Bundle bundle){
        openActivity(context, DeviceDetailUnitDataActivity.class,bundle);

    }
    /**
     * 设备参数面板
     * @param context
     */
    public static void gotoDeviceDetailParamInfoActivity(Context context, Bundle bundle){
        openActivity(context, DeviceDetailParamInfoActivity.class,bundle);

    }
    /**
     * 维修单留言
     * @param context
     */
    public static void gotoOrderRemarkListActivity(Context context){
        // No Bundle is taken, so the remark list gets no extras from this call.
        openActivity(context, OrderRemarkListActivity.class);

    }

    /**
     * 设备其他信息
     * @param context
     */
    public static void gotoDeviceDetailOtherActivity(Context context, Bundle bundle){
        openActivity(context, DeviceDetailOtherActivity.class,bundle);

    }

    public static void gotoPhotoViewActivity(Context context, ArrayList<String> list_img, String img_url) {
        // Unlike openActivity, the values go directly on the Intent as the top-level extras
        // "list_img" and "img_url", so the viewer reads them without the nested "bundle" step.
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // ArrayList is Serializable, so this call resolves to the Serializable overload of
        // putExtra. A null list or URL is stored as a null extra.
        intent.putExtra("list_img", list_img);
        intent.putExtra("img_url", img_url);
        context.startActivity(intent);
    }

    /**
     * 定保计划单列表
     * @param context
     */
    public static void gotoOrderPlanActivity(Context context){
        openActivity(context, OrderPlanActivity.class);

    }

    /**
     * 重置位置
     * @param context
     */
    public static void gotoDeviceResetLocationActivity(Context context,Bundle bundle){
        // The method name says reset, but the target is DeviceModifyLocationActivity.
        openActivity(context, DeviceModifyLocationActivity.class,bundle);

    }


    /**
     * 区域上报
     * @param context
     */
    public static void gotoAreaReportActivity(Context context,Bundle bundle){
        // This opens the screen for adding a report; the list and detail screens have their own
        // launchers below.
        openActivity(context, AreaReportAddActivity.class,bundle);

    }

    /**
     * 区域上报列表
     * @param context
     */
    public static void gotoAreaReportListActivity(Context context){
        openActivity(context, AreaReportListActivity.class);

    }

    /**
     * 区域上报详情
     * @param context
     */
    public static void gotoAreaReportDetailActivity(Context context,Bundle bundle){
        openActivity(context, AreaReportDetailActivity.class,bundle);

    }




    /**
     * 创建维修单
     * @param context
     */
    public static void gotoWorkCreateActivity(Context context, Bundle bundle){
        // A null Bundle starts the creation screen with no extras.
        openActivity(context, WorkCreateActivity.class,bundle);

    }

}
