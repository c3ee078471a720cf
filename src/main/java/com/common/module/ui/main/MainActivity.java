/*
 * Hosts the app's four-tab main screen and routes push-notification targets to detail screens.
 * Bottom tab clicks drive a view pager whose pages come from MainAdapter, and the tab index is
 * kept for back-key handling. A pending target (type and id) can arrive from the launch bundle,
 * from a new intent or from event code 33, and gotoNoticationPage consumes it. On each resume the
 * device tab is shown or hidden, and then either the runtime-permission flow starts or an update
 * check runs. Permission checks and requests are made through reflection.
 */
package com.common.module.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.module.App;
import com.common.module.R;
import com.common.module.bean.account.User;
import com.common.module.db.ConfigStore;
import com.common.module.db.UserStore;
import com.common.module.ui.base.BaseActivity;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.main.adapter.MainAdapter;
import com.common.module.utils.UiSkipUtil;
import com.common.module.utils.UpdateHelper;
import com.common.module.widget.BottomTabLayout;
import com.common.module.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页，处理消息推送
 */
public class MainActivity extends BaseActivity implements BottomTabLayout.OnTabClickListener {
    /** 后台定位权限 */
    private static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Request code sent with the reflective requestPermissions call and matched in
     * onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    private BottomTabLayout mBottomTabLayout;
    private NoScrollViewPager mMainViewPager;
    /**
     * Pending notification target; gotoNoticationPage resets both to null after navigating, so the
     * same target is not opened twice.
     */
    private String type, id;
    //0 工作台，1 设备，2 发现，3 我的
    private int index = 0;

    /** 是否同时申请后台定位权限 */
    private boolean needCheckBackLocation = false;
    /**
     * Created in initView and used by onResume, checkPermissions and onRequestPermissionsResult,
     * so all three rely on initView having run first.
     */
    private UpdateHelper updateHelper;

    /**
     * Permissions checked when the flow starts; permissonRequest can replace this array with a
     * shorter one. findDeniedPermissions drops the background-location entry unless
     * needCheckBackLocation is true.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //往sdcard中写入数据
            Manifest.permission.READ_EXTERNAL_STORAGE,  //在sd卡中读取
            Manifest.permission.READ_PHONE_STATE        //读取手机信息
            ,BACK_LOCATION_PERMISSION
    };
    /**
     * Set to false once a request result fails verifyPermissions, which stops
     * appFirstTimeForPermission from asking again on later resumes of this instance; the value is
     * not stored anywhere.
     */
    private boolean isNeedCheck = true;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null){
            // The notification type is read from "DATA" and the target id from "DATA2";
            // onNewIntent reads the same keys.
            type = bundle.getString("DATA");
            id = bundle.getString("DATA2");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mMainViewPager = (NoScrollViewPager)getView(R.id.main_view_pager);
        mBottomTabLayout = (BottomTabLayout) getView(R.id.bottom_tab_layout);

        // The array length sets the adapter's page count, and the same labels go to the tab
        // layout, so tab positions match pager positions.
        mMainTabArray = getResources().getStringArray(R.array.main_tab_array);
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), mMainTabArray);
        mMainViewPager.setAdapter(mainAdapter);

        mBottomTabLayout.initText(mMainTabArray);
        mBottomTabLayout.setOnTabClickListener(this);
        //检查更新
        updateHelper = new UpdateHelper(this);

        //初始化友盟信息
        umengProfileSignIn();
        //判断是否绑定手机号
        initIsBindPhone();
        //检测通知设置
        checkNotifySetting();
        //消息推送跳转
        gotoNoticationPage();
    }

    private void gotoNoticationPage() {
        // A null or empty type does nothing. Both "alarm" and "fault" open the fault/alarm detail
        // and differ only in the int under "DATA2". Both "worklist" and "optlogs" open order
        // detail, and any other type opens the message list. Example: type "fault" with id "7"
        // opens fault/alarm detail with DATA "7" and DATA2 101.
        if (!TextUtils.isEmpty(type)){
            Bundle bundle = new Bundle();
            if (type.equals("alarm")){
                //报警
                bundle.putString("DATA", id);
                bundle.putInt("DATA2", 102);
                UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle);
            } else if (type.equals("fault")){
                //故障
                bundle.putString("DATA", id);
                bundle.putInt("DATA2", 101);
                UiSkipUtil.gotoFaultAlarmDetail(mContext, bundle);
            } else if (type.equals("device-warning")){//设备提醒
                bundle.putString("DATA", id);
                UiSkipUtil.gotoDevicesDetail(mContext, bundle);
            } else if (type.equals("worklist")){//工单
                bundle.putString("DATA", id);
                UiSkipUtil.gotoOrderDetail(mContext, bundle);
            } else if (type.equals("optlogs")) {//工单操作日志
                bundle.putString("DATA", id);
                UiSkipUtil.gotoOrderDetail(mContext, bundle);
                //web
            }else if (type.equals("web")){
                bundle.putString("DATA", id);
                UiSkipUtil.gotoWeb(mContext,bundle);
            } else {
                //默认跳转消息中心
                UiSkipUtil.gotoMessageList(mContext);
            }
            type = null;
            id = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The payload is read from a nested bundle extra named "bundle". If that extra is missing,
        // type and id keep their current values, which are null after a completed navigation, so
        // nothing opens.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null){
            type = bundle.getString("DATA");
            id = bundle.getString("DATA2");
        }
        gotoNoticationPage();
    }

    /**
     * 根据是否绑定手机号进行跳转
     */
    private void initIsBindPhone(){
        String phone = UserStore.getInstances().getUserPhone();
        // A missing or empty stored phone sends the user to the bind-phone screen each time this
        // activity's view is set up.
        if (TextUtils.isEmpty(phone)){
            UiSkipUtil.gotoBindPhone(this);
        }
    }

    /**
     * 友盟登录
     */
    private void umengProfileSignIn() {
        User user = UserStore.getInstances().getUserValue();
        // The analytics profile is signed in only when a stored user with a non-empty id exists.
        if (user != null && !TextUtils.isEmpty(user.getId()))
            MobclickAgent.onProfileSignIn(user.getId());
    }

    /**
     * set current tab page
     *
     * @param pos
     */
    public void setCurrentPage(int pos) {

        // Only the tab layout is told here; the pager page and the stored index change in
        // onTabClick.
        mBottomTabLayout.setSelect(pos);

    }
    @Override
    public void onTabClick(int index) {

        // Passing false switches pages without a scroll animation; index is kept so the back
        // handlers know whether tab 2 is showing.
        mMainViewPager.setCurrentItem(index, false);
        this.index = index;
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent){
        super.onMessageEvent(baseEvent);

        int eventCode = baseEvent.eventCode;
        // Event 33 carries the type in data and the id in data1, both cast to String; other codes
        // are left to the superclass only.
        if (33 == eventCode){
            type = (String) baseEvent.data;
            id = (String) baseEvent.data1;

            gotoNoticationPage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //发现界面返回时发送事件，其余界面退出应用
        if (index == 2){
            postEvent(1);
        } else{
            App.getApp().removeAll();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, so super.onKeyDown is skipped for it.
        // Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            //发现界面返回时发送事件，其余界面退出应用
            if (index == 2){
                postEvent(1);
            } else{
                App.getApp().removeAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设备是否显示
        if (isMaintenance()){
            // Checked on every resume, so a change to isMaintenance while this screen was hidden
            // takes effect when it returns.
            mBottomTabLayout.setDeviceTabVisibility(View.GONE);
        } else {
            mBottomTabLayout.setDeviceTabVisibility(View.VISIBLE);
        }
        //版本更新
        if (!appFirstTimeForPermission()){
            // The update check runs here only when the permission flow is not started; otherwise
            // checkPermissions or onRequestPermissionsResult runs it.
            updateHelper.checkUpdate();
        }
    }

    /**
     * Tab labels loaded in initView and shared by the adapter and the tab layout.
     */
    private String[] mMainTabArray;

    /** Android 10 及以上使用的权限列表，并检查后台定位权限 */
    private void permissonRequest(){
        // Both the device API level and the app's target must be above 28. Then the list is
        // replaced and background location stays in the denial check.
        if (android.os.Build.VERSION.SDK_INT > 28 && getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
            needPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_SETTINGS,
                    BACK_LOCATION_PERMISSION
            };
            needCheckBackLocation = true;
        }
    }
    /** 判断 系统版本 在 6.0或以上 但权限未打开 并且 不是第一次打开 弹出权限弹窗 */
    private boolean appFirstTimeForPermission() {
        // When this stored flag is true the permission flow is skipped and onResume goes straight
        // to the update check.
        boolean isFirstTimePermissionCancel = ConfigStore.getInstances().isFirstTimePermissionCancel();
        // Example: on API 23 or higher, with isNeedCheck true and the stored flag false, every
        // resume calls checkPermissions and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isNeedCheck && !isFirstTimePermissionCancel) {
            checkPermissions(needPermissions);
            return true;
        }
        return false;
    }

    /**
     * @param needPermissions 判断权限集合
     * patch the lack permission
     */
    private void checkPermissions(String... needPermissions) {
        try {
            // Below API 23, or with a target below 23, this returns without requesting anything
            // and without an update check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                return;
            }
            //获取权限列表
            List<String> needRequestPermissionList = findDeniedPermissions(needPermissions);
            if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
                String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                // requestPermissions is looked up as a public method on the runtime class. Any
                // exception is caught and printed, and in that case no update check runs.
                Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                method.invoke(this, array, PERMISSON_REQUESTCODE);
            } else {
                // Nothing is left to request, so the update check runs at once.
                updateHelper.checkUpdate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Get permission not authorized
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        try {
            // Capacity equals the input length, the most entries that can be added.
            List<String> needRequestPermissionList = new ArrayList<>(permissions.length);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                for (String perm : permissions) {
                    //判断是否有权限或者弹窗选择不在提醒
                    if (checkMySelfPermission(perm) != PackageManager.PERMISSION_GRANTED
                            || shouldShowMyRequestPermissionRationale(perm)) {
                        // A permission is collected when it is not granted or when the rationale
                        // check returns true. Background location is then skipped unless
                        // needCheckBackLocation is set. Example: with the default list and the
                        // flag false, a denied background-location entry is dropped while a denied
                        // ACCESS_FINE_LOCATION is kept.
                        if( needCheckBackLocation
                                || !BACK_LOCATION_PERMISSION.equals(perm) ) {
                            // 需要检查后台定位，或不是后台定位权限时
                            needRequestPermissionList.add(perm);
                        }
                    }
                }
            }
            return needRequestPermissionList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Null is returned only after an exception; checkPermissions handles null like an empty
        // list and goes to the update check.
        return null;
    }

    /**
     * Check permission
     *
     * @param permission 权限字符串
     * @return
     */
    private int checkMySelfPermission(String permission) {
        try {
            // If the reflective call fails, -1 is returned, which equals
            // PackageManager.PERMISSION_DENIED, so the permission counts as not granted.
            Method method = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
            Integer invoke = (Integer) method.invoke(this, permission);
            return invoke;
        } catch (Throwable e) {
        }
        return -1;
    }

    /**
     * Check that the permission process
     *
     * @param permission 权限字符串
     * @return
     */
    private boolean shouldShowMyRequestPermissionRationale(String permission) {
        try {
            Method method = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
            // On failure this returns false, so the grant check alone decides.
            boolean invoke = (Boolean) method.invoke(this, permission);
            return invoke;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requestCode == PERMISSON_REQUESTCODE) {
                    // Only a false result from verifyPermissions turns off further checks and runs
                    // the update check; a true result does neither here.
                    if (!verifyPermissions(grantResults)) { //权限不成功
                        isNeedCheck = false;
                        updateHelper.checkUpdate();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
