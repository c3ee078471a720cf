/*
 * Builds the common frame for each screen. onCreate sets a shared toolbar-and-frame layout,
 * inflates the subclass layout into the frame at index 0, and optionally adds an error view above
 * it. It then runs its hooks in a fixed order: initBundleData, toolbar setup, initView, then
 * EventBus registration. Subclasses opt into the toolbar, the error view and EventBus by
 * overriding boolean hooks. The show*View methods switch between mContentView and the error helper
 * that onCreate prepared. Other helpers open screens with extras under the key "bundle", post
 * BaseEvent messages, and show dialogs that send the user to settings for permissions and
 * notifications.
 */
package com.common.module.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jhworks.rxnet.utils.LogUtils;

import com.common.module.App;
import com.common.module.R;
import com.common.module.db.UserStore;
import com.common.module.ui.base.broadcast.NetChangeBroadcastReceiver;
import com.common.module.ui.base.manager.CommonErrorViewHelp;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.main.MainActivity;
import com.common.module.utils.AppUtils;
import com.common.module.widget.CommonErrorView;
import com.common.module.widget.CommonToolBar;
import com.common.module.widget.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity implements
  CommonToolBar.OnViewClickListener, CommonErrorView.OnReloadClickListener {

  /**
   * Static, so all subclasses share one value; each onCreate overwrites it with the simple name of
   * the activity being created.
   */
  protected static String LOG_TAG;
  protected Context mContext;
  /**
   * Non-null only when isShowCommonErrorView returned true during onCreate, and set back to null
   * in onDestroy.
   */
  private CommonErrorViewHelp mErrorViewHelp;
  private FrameLayout mRootView;
  /**
   * Stays null when getViewLayout returns 0; the show*View methods dereference it, so they need a
   * content layout.
   */
  private View mContentView;
  protected ImageView iv_back;
  protected RelativeLayout mCommonToolbar;
  protected TextView tv_title;
  private NetChangeBroadcastReceiver mNetChangeBroadcastReceiver;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with removeActivity in onDestroy, so App's list holds only activities that have not
    // been destroyed.
    App.getApp().addActivity(this);
    this.mContext = this;

    LOG_TAG = getClass().getSimpleName();

    //处理toolbar
    setContentView(R.layout.common_toolbar_head);
    mCommonToolbar = (RelativeLayout) findViewById(R.id.head_layout_base);
    mRootView = (FrameLayout) findViewById(R.id.framelayout);

    //处理content
    int layoutId = getViewLayout();
    if (layoutId != 0) {
      // Passing mRootView with attachToRoot false gives the view FrameLayout layout params. Index
      // 0 keeps it beneath any view added later.
      mContentView = LayoutInflater.from(this).inflate(getViewLayout(), mRootView, false);
      mRootView.addView(mContentView, 0);
    }

    // Reads the same "bundle" extra that openActivity and openActivityForResult write.
    Bundle bundle = getIntent().getBundleExtra("bundle");
    if (bundle != null) {
      // Runs before initView, so any fields it sets are ready when initView runs.
      initBundleData(bundle);
    }
    /**
     * 处理是否显示toolbar
     */
    if (isShowToolBar()) {
      mCommonToolbar.setVisibility(View.VISIBLE);
      // These views are looked up only when the toolbar is shown. Otherwise they stay null, and
      // setCenterTitle and setBackArrowVisable do nothing.
      iv_back = (ImageView) findViewById(R.id.iv_back);
      tv_title = (TextView) findViewById(R.id.tv_title);
      setListener();
    } else {
      mCommonToolbar.setVisibility(View.GONE);
    }

    //处理公共错误视图
    if (isShowCommonErrorView()) {
      mErrorViewHelp = new CommonErrorViewHelp(this);
      mErrorViewHelp.setVisible(false);

      CommonErrorView errorView = mErrorViewHelp.getCommonErrorView();
      errorView.setOnReloadClickListener(this);

      // With a content view at index 0, the error view goes to index 1 and is drawn above it.
      // Without content, it takes index 0.
      mRootView.addView(errorView, layoutId == 0 ? 0 : 1);
    }

    initView(savedInstanceState);

    if (isBindEventBus()) {
      // The isRegistered guard avoids registering the same subscriber twice. onMessageEvent gives
      // every subclass at least one @Subscribe method, which registration requires.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    }

  }

  /**
   * is use toolbar
   */
  protected boolean isShowToolBar() {
    return false;
  }

  /**
   * 设置监听事件
   */
  private void setListener() {
    // The default back action just finishes the screen.
    if (iv_back != null) {
      iv_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //处理返回事件，默认实现，如果需要特殊处理，复写
          finish();

        }
      });
    }

  }

  /**
   * 设置标题
   */
  protected void setCenterTitle(String stringTitle) {
    if (tv_title != null) {
      tv_title.setText(stringTitle);
    }
  }

  protected void setCenterTitle(int resId) {
    if (tv_title != null) {
      tv_title.setText(resId);
    }
  }

  /**
   * 控制返回按钮的显示和隐藏
   */
  protected void setBackArrowVisable(int visability) {
    if (iv_back != null) {
      iv_back.setVisibility(visability);
    }
  }

  /**
   * 此方法是专用于是否显示运维人员日常巡查二级权限
   *
   * @return true 显示运维人员巡查相关界面 false 不显示
   */
  protected boolean isMaintenance() {
    // Returns true only when a user is stored and the role name contains the fixed role substring.
    // A missing user or an empty role name gives false.
    if (UserStore.getInstances().getUserValue() != null) {
      String userRoleName = UserStore.getInstances().getUserRoleName();
      UserStore.getInstances().getUserRoleCode();
      if (!TextUtils.isEmpty(userRoleName) && userRoleName.contains("运维人员")) {
        return true;
      }
    }
    return false;
  }

  protected void setStatusBarColor(@ColorInt int color) {
    // Below Lollipop the method does nothing, because these window status-bar calls need API 21.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
      Window window = this.getWindow();

      /**
       * 取消透明状态栏
       */
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      /**
       * 设置状态栏颜色
       */
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(color);
      // Passing 0 clears all system UI visibility flags, such as fullscreen or a light status bar.
      window.getDecorView().setSystemUiVisibility(0);

      // This local shadows the field of the same name. It is the window's content frame, and its
      // first child is the layout that setContentView set.
      ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
      /** 使 ContentView 内容不再覆盖状态栏 */
      View childView = mContentView.getChildAt(0);
      if (childView != null) {
        ViewCompat.setFitsSystemWindows(childView, false);
        // After fitsSystemWindows is turned off, insets are re-dispatched so the change takes
        // effect without waiting for the next layout.
        ViewCompat.requestApplyInsets(childView);
      }
    }
  }

  /**
   * 初始化页面布局
   *
   * @return 布局 Activity 布局文件的 id
   */
  protected abstract int getViewLayout();

  /**
   * 初始化数据
   */
  protected void initBundleData(Bundle bundle) {

  }

  /**
   * 初始化ViewHelper
   */
  protected abstract void initView(Bundle savedInstanceState);

  /**
   * 是否注册 EventBus，默认不注册，需要时复写并返回 true
   */
  protected boolean isBindEventBus() {
    return false;
  }

  /**
   * 易用性辅助类
   *
   * @param id
   * @param <T>
   * @return 返回目标View控件
   */
  @SuppressWarnings("unchecked")
  protected <T extends View> T getView(@IdRes int id) {
    try {
      // Returns null when no view has this id.
      return (T) findViewById(id);
    } catch (ClassCastException ex) {
      Log.e("debug", "Could not cast View to concrete class.", ex);
      throw ex;
    }
  }

  /**
   * A transaction that first removes the fragments restored into the container, so a recreated
   * screen adds its own new ones without stacking them over the old.
   */
  protected FragmentTransaction beginTransactionWithoutRestored(@IdRes int containerId) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    for (Fragment restored : getSupportFragmentManager().getFragments()) {
      // getId of a fragment added to a container equals the container id. The caller adds its new
      // fragments to this same transaction and commits it, so removal and replacement happen
      // together.
      if (restored != null && restored.getId() == containerId) {
        ft.remove(restored);
      }
    }
    return ft;
  }

  /**
   * 接收eventbus 发送消息
   *
   * @param event 事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(BaseEvent event) {

  }

  /**
   * 发送事件
   *
   * @param event 事件 objects 传递值
   */
  protected void postEvent(int event) {
    // Each of the postEvent overloads posts to the default bus. Registered activities receive it
    // through onMessageEvent on the main thread.
    EventBus.getDefault().post(new BaseEvent(event));
  }

  protected void postEvent(Object object, int event) {
    EventBus.getDefault().post(new BaseEvent(object, event));
  }

  protected void postEvent(int event, Object... object) {
    EventBus.getDefault().post(new BaseEvent(event, object));
  }

  protected void postEvent(Object object, Object object1, int event) {
    EventBus.getDefault().post(new BaseEvent(object, object1, event));
  }

  /**
   * 界面跳转
   *
   * @param activityClass 界面Class
   * @param bundle        传递参数
   */
  protected void openActivity(Class activityClass) {
    startActivity(new Intent(this, activityClass));
  }

  protected void openActivity(Class activityClass, Bundle bundle) {
    Intent intent = new Intent(this, activityClass);
    if (bundle != null) {
      // Nesting under "bundle" lets a target BaseActivity pass it to initBundleData in its
      // onCreate.
      intent.putExtra("bundle", bundle);
    }
    startActivity(intent);
  }

  protected void gotoMainHome() {
    // Posts event code 31 to subscribers before starting MainActivity.
    postEvent(31);
    openActivity(MainActivity.class);
  }

  /**
   * 跳转并带有回调
   *
   * @param activityClass 界面Class
   * @param requestCode   请求码
   * @param bundle        传递的参数
   */

  protected void openActivityForResult(Class activityClass, int requestCode, Bundle bundle) {
    Intent intent = new Intent(this, activityClass);
    if (bundle != null) {
      intent.putExtra("bundle", bundle);
    }

    // The result comes back in onActivityResult with this same requestCode.
    startActivityForResult(intent, requestCode);
  }

  /**
   * 返回事件
   */

  @Override
  public void onNavigationClick() {
    finish();
  }

  /**
   * 右边按钮点击事件
   */
  @Override
  public void noRightIconClick() {

  }

  /**
   * 页面销毁
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // isBindEventBus must return the same value here as in onCreate, so that only a registered
    // subscriber is unregistered.
    if (isBindEventBus()) {
      EventBus.getDefault().unregister(this);
    }
    //防止内存泄漏
    if (mErrorViewHelp != null) {
      // After this, calls to showLoadingView or showErrorView fail in checkErrorView.
      mErrorViewHelp = null;
    }
    App.getApp().removeActivity(this);
  }

  /**
   * 判断Activity是否可用，防止界面已经销毁还在操作Fragment而导致的闪退。
   */
  protected boolean isActivityValid() {
    // Checks only isFinishing, not whether the activity is already destroyed.
    return !isFinishing();
  }

  // =============================================通用错误页面=====================
  protected boolean isShowCommonErrorView() {
    return false;
  }

  /**
   * 展示空数据界面
   */
  public void showNoContentView() {
    // All three preset error screens use the none_data image and differ only in their text.
    showErrorView(R.string.error_no_content, R.mipmap.none_data);
  }

  public void showNoContentView(int stringId, int imageId) {
    showErrorView(stringId, imageId);
  }

  /**
   * 展示空网络页面
   */
  public void showNoNetView() {
    showErrorView(R.string.error_no_net, R.mipmap.none_data);
  }

  /**
   * 展示服务器错误页面
   */
  public void showNetErrorView() {
    showErrorView(R.string.error_no_net_error, R.mipmap.none_data);
  }

  /**
   * 刷新按钮的监听事件
   */
  @Override
  public void onReload() {

  }

  /**
   * 展示加载页面
   */
  public void showLoadingView() {
    // Throws unless the error view was enabled in onCreate. This must come before mErrorViewHelp
    // is used.
    checkErrorView();
    mErrorViewHelp.showLoadingView();
    mContentView.setVisibility(View.GONE);
  }

  /**
   * 展示主页面
   */
  public void showContentView() {
    // The helper is optional here, but mContentView must exist.
    mContentView.setVisibility(View.VISIBLE);
    if (mErrorViewHelp != null) {
      mErrorViewHelp.showContentView();
    }
  }

  /**
   * 展示错误界面
   *
   * @param resId 文案ID
   * @param icon  图标ID
   */
  private void showErrorView(@StringRes int resId, @DrawableRes int icon) {
    checkErrorView();
    mContentView.setVisibility(View.GONE);
    mErrorViewHelp.showErrorView(resId, icon);
  }

  /**
   * 提出错误视图兼容函数
   */
  private void checkErrorView() {
    // Fails fast with a message that names the concrete subclass, instead of a bare
    // NullPointerException later.
    if (mErrorViewHelp == null || mErrorViewHelp.getCommonErrorView() == null) {
      throw new RuntimeException("You must rewrite isShowCommonErrorView() method in "
        + getClass().getName() + " and return true!");
    }
  }

  //=================================分享图片相关=======================

  /**
   * 监听图片下载完成回调
   */
  private Observer<String> shareObserver = new Observer<String>() {
    // Keeps the subscription so that onError and onComplete can dispose it.
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
      mDisposable = d;
    }

    @Override
    public void onNext(String value) {
      onShareNext(value);

    }


    @Override
    public void onError(Throwable e) {
      // On error the hook receives null, so onShareNext must handle a null path.
      onShareNext(null);
      e.printStackTrace();
      mDisposable.dispose();

    }

    @Override
    public void onComplete() {
      mDisposable.dispose();
    }
  };

  protected void sharePathFromResource(@DrawableRes int resId) {
    // Values pass a non-null filter and are produced on the io scheduler. They are then delivered
    // on the main thread to shareObserver, which forwards them to onShareNext.
    Observable
      .create(
        new ObservableOnSubscribe<String>() {
          @Override
          public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {

          }
        })
      .filter(
        new Predicate<String>() {
          @Override
          public boolean test(@NonNull String s) throws Exception {
            LogUtils.i("share ,s=%s", s);
            return s != null;
          }
        })
      .subscribeOn(Schedulers.io())
      .unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(shareObserver);
  }

  protected void sharePathFromWebUrl(final String webUrl) {
    LogUtil.e("sharePathFromWebUrl", webUrl);
    // A null or empty URL goes straight to onShareNext on the caller's thread, with no stream.
    if (TextUtils.isEmpty(webUrl)) {
      onShareNext(webUrl);
      return;
    }
    String newUrl = webUrl;
    // 去掉缩略图地址中的 "_240" 后缀
    if (webUrl.contains("_240") && (webUrl.endsWith("_240.jpg") || webUrl.endsWith("_240.png"))) {
      int begin = webUrl.lastIndexOf("_240");
      newUrl =
        webUrl.substring(0, webUrl.lastIndexOf("_240")) + webUrl.substring(begin + 4, webUrl.length());
    }
    LogUtils.i("webUrl=%s,newUrl=%s", newUrl, newUrl);
    Observable
      .create(
        new ObservableOnSubscribe<String>() {
          @Override
          public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {

          }
        })
      .filter(
        new Predicate<String>() {
          @Override
          public boolean test(@NonNull String s) throws Exception {
            LogUtils.i("share ,s=%s", s);
            return s != null;
          }
        })
      .subscribeOn(Schedulers.io())
      .unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(shareObserver);
  }

  /**
   * Default does nothing. Subclasses receive the shared path here, or null on error or empty
   * input.
   */
  protected void onShareNext(String path) {

  }

  public void checkNotifySetting() {
    // When notifications are enabled, it only logs. Otherwise it shows a dialog whose confirm
    // button opens the notification settings.
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
    boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
    if (isOpened) {//开启
      Log.i("checkNotifySetting", "" + isOpened);
    } else {//关闭或权限被夺取
      WarningDialogFragment warningDialogFragment =
        WarningDialogFragment.newInstance(
          "提示",
          getString(R.string.notication_permission_granted_and_go_setting_tip),
          "关闭",
          "去开启");
      if (warningDialogFragment.isAdded()) {
        warningDialogFragment.dismissAllowingStateLoss();
      }
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      // commitAllowingStateLoss does not throw after onSaveInstanceState, but the dialog may not
      // survive a state restore.
      fragmentTransaction.add(warningDialogFragment, "common_notication_permission_dialog");
      fragmentTransaction.commitAllowingStateLoss();
      // The commit is scheduled, not run at once, so the listener is attached before the dialog is
      // shown on the main thread.
      warningDialogFragment.setOnDialogBtnClickListener(
        new WarningDialogFragment.OnDialogBtnClickListener() {
          @Override
          public void onCancelClick() {

          }

          @Override
          public void onConfirmClick() {
            try {
              Intent intent = new Intent();
              intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
              intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
              intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);

              // The extra keys "app_package" and "app_uid" are sent alongside the standard
              // EXTRA_APP_PACKAGE.
              intent.putExtra("app_package", getPackageName());
              intent.putExtra("app_uid", getApplicationInfo().uid);
              startActivity(intent);
            } catch (Exception e) {
              e.printStackTrace();
              //找不到通知设置页时，跳转到应用详情设置页
              Intent intent = new Intent();
              intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              Uri uri = Uri.fromParts("package", getPackageName(), null);
              intent.setData(uri);
              startActivity(intent);
            }
          }
        });
    }
  }

  /**
   * 判断所有权限申请结果是否都已通过
   */
  public boolean verifyPermissions(int[] grantResults) {
    try {
      // 遍历所有申请的权限结果并判断是否通过
      if (grantResults.length == 0) {
        return false;
      }
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

    return true;
  }

  public boolean judgmentPermissionIsRefuse(String permission) {
    // The default label is used unless the permission is storage, phone or fine location. The
    // label is placed into the tip string.
    String tipName = "该";
    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
      tipName = "存储空间和相册";
    }
    if (Manifest.permission.CALL_PHONE.equals(permission)) {
      tipName = "拨打电话";
    }
    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
      tipName = "定位";
    }
    // Returns true and shows the dialog whenever the permission is not granted, whether or not a
    // rationale is due. It returns false only when the permission is granted. Example: a
    // permission never requested has no rationale and is not granted, so the result is true.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
      //权限已被拒绝过
      permissionSetDialog(tipName);
      return true;
    } else {
      if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
        //权限未授予
        permissionSetDialog(tipName);
        return true;
      }
    }
    return false;
  }

  public void permissionSetDialog(String tipName) {

    WarningDialogFragment warningDialogFragment =
      WarningDialogFragment.newInstance(
        "提示",
        getString(R.string.permission_granted_and_go_setting_tip, tipName),
        "关闭",
        "去设置");
    if (warningDialogFragment.isAdded()) {
      warningDialogFragment.dismissAllowingStateLoss();
    }
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(warningDialogFragment, "common_judgement_permission_dialog");
    fragmentTransaction.commitAllowingStateLoss();
    warningDialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
      @Override
      public void onCancelClick() {

      }

      @Override
      public void onConfirmClick() {
        // Confirm delegates to AppUtils.startAppSettings with this activity's context.
        AppUtils.startAppSettings(mContext);
      }
    });
  }

}
