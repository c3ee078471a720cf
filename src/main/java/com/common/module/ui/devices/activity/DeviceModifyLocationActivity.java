/*
 * Lets the user pick a new location for a device on an AMap map and submit it through
 * DeviceMapListPresenter. On start it asks the presenter for the device's stored coordinates, puts
 * a device marker there and centres the camera; a one-shot location fix separately adds a "my
 * location" marker. The chosen point in latLng and deviceAddress is replaced in three ways:
 * picking a POI search result, pressing the device button, or panning the map, whose finished
 * camera move bounces the device marker and reverse-geocodes its position. Confirm sends latLng
 * and deviceAddress after a dialog. The camera listener is removed before each programmatic move
 * and set again after a short delay.
 */
package com.common.module.ui.devices.activity;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.common.module.R;
import com.common.module.bean.MakerItem;
import com.common.module.bean.devices.DeviceLocationBean;
import com.common.module.bean.devices.MapDeviceBean;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.contact.DeviceMapListContact;
import com.common.module.ui.devices.presenter.DeviceMapListPresenter;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.dialog.adapter.MapAddressSearchResultAdapter;
import com.common.module.ui.dialog.filterdialog.MapAddressSearchResultOption;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;

import java.util.List;

/**
 * 修改设备定位
 */
public class DeviceModifyLocationActivity extends LoadingActivity implements View.OnClickListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        DeviceMapListContact.View, PoiSearch.OnPoiSearchListener {
    private MapView mMapView;
    private AMap mAMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Address that confirm submits; only a POI pick or a reverse-geocode sets it, so the device
     * query alone leaves it null and confirm falls back to searching.
     */
    private String deviceAddress;
    /**
     * Coordinates that confirm submits; the device query, the device button, a POI pick and a
     * reverse-geocode each overwrite it, and the last one to run wins.
     */
    private LatLng latLng;

    /**
     * Marker for the user's own position (type 1); destroyed and recreated on every new fix.
     */
    private Marker locationMarker;
    /**
     * Device marker (type 2); every path that moves it destroys the old marker and adds a new one
     * instead of moving it.
     */
    private Marker screenMarker = null;
    private TextView tv_search;//搜索
    private TextView tv_confirm;//确认修改
    private EditText ed_search_content;//搜索的内容编辑框
    private ImageView iv_my_location;//我的位置
    private ImageView iv_device_location;//设备位置

    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 by each search, so only the first page of results is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Kept so onPoiSearched can drop responses that belong to an earlier query.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    //初始化定位数据
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    /**
     * Set by activate and cleared by deactivate; while it is null, onLocationChanged ignores
     * fixes.
     */
    private OnLocationChangedListener mListener;
    /**
     * Null until the first successful fix, and until then the my-location button does nothing.
     */
    private LatLng myLocationLatLan;//我的当前位置
    private DeviceMapListPresenter deviceMapListPresenter;//请求的类
    private String deviceId;//设备id
    private String keyWord = "";
    /**
     * Stored only after its coordinates pass the non-empty check, and the device button uses it to
     * jump back.
     */
    private DeviceLocationBean deviceLocationBean;
    boolean isLocationMy = false;//是否是定位我当前的位置

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // With a null bundle, deviceId keeps its default of null, and that null is what gets sent
        // in the query and the update.
        if (savedInstanceState != null) {
            deviceId = savedInstanceState.getString("DATA");
        }
    }

    /**
     * The order matters: the MapView gets onCreate before initMap calls getMap, and the loading
     * dialog opened here is closed in queryDeviceLocationView or errorView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        deviceMapListPresenter = new DeviceMapListPresenter(this);
        setCenterTitle(R.string.devices_map_location_title);
        setBackArrowVisable(View.VISIBLE);
        ed_search_content = (EditText) getView(R.id.ed_search_content);
        tv_search = (TextView) getView(R.id.tv_search);
        tv_search.setOnClickListener(this);
        iv_my_location = (ImageView) getView(R.id.iv_my_location);
        iv_my_location.setOnClickListener(this);
        iv_device_location = (ImageView) getView(R.id.iv_device_location);
        iv_device_location.setOnClickListener(this);
        tv_confirm = (TextView) getView(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        mMapView = (MapView) getView(R.id.map);
        // Passes the saved state so the map can restore itself; getMap in initMap needs the view
        // to be created first.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
        showWaitLoadingDialog("设备定位中");
        deviceMapListPresenter.queryDeviceLocation(deviceId);//查询设备当前的定位
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_device_map_location;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search://搜索
                // The text is trimmed, so input made only of spaces counts as empty and no search
                // is sent.
                keyWord = ed_search_content.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    doSearchQuery(keyWord);
                }
                break;
            case R.id.iv_my_location://定位到我的位置
                isLocationMy = true;
                if (null != myLocationLatLan) {
                    // Without this, the programmatic move would fire onCameraChangeFinish, which
                    // bounces the marker and reverse-geocodes, overwriting latLng and
                    // deviceAddress.
                    mAMap.setOnCameraChangeListener(null);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocationLatLan, 10f));
                    // Registers the listener again after 200 ms, so only later user pans trigger
                    // the bounce and geocode.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setOnCameraChangeListener();
                        }
                    }, 200);
                }
                break;
            case R.id.iv_device_location://定位到设备的位置
                if (null != deviceLocationBean) {
                    mAMap.setOnCameraChangeListener(null);
                    String latitude = deviceLocationBean.getLatitude();
                    String longitude = deviceLocationBean.getLongitude();
                    String address = deviceLocationBean.getAddress();
                    // The bean's strings were checked as non-empty when it was stored; a
                    // non-numeric value would still throw NumberFormatException.
                    latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    //移动设备的定位
                    if (null != screenMarker) {
                        screenMarker.destroy();
                    }
                    // Type 2 picks the device info-window layout; here the marker object is the
                    // plain address string, while addMarker stores a MakerItem.
                    screenMarker = mAMap.addMarker(createMarker(latLng, address, 2));
                    screenMarker.setObject(address);
                    screenMarker.showInfoWindow();
                    //移动到地图
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the delay so the projection reflects the new camera; it
                            // converts latLng to pixels and pins the marker to that screen spot.
                            Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);
                            screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
                            setOnCameraChangeListener();
                        }
                    }, 200);
                }
                break;
            case R.id.tv_confirm://最终确认修改
                // The dialog only opens when a POI pick or a reverse-geocode has produced an
                // address; otherwise the code falls through to the search below.
                if (!TextUtils.isEmpty(deviceAddress)) {
                    //修改设备前确认定位
                    final WarningDialogFragment warningDialogFragment = WarningDialogFragment.newInstance("提示", "是否确认修改该设备地址为：" + deviceAddress);
                    if (warningDialogFragment.isAdded()) {
                        warningDialogFragment.dismissAllowingStateLoss();
                    }
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // Uses a tag and commitAllowingStateLoss so the commit does not throw if the
                    // activity state has already been saved.
                    fragmentTransaction.add(warningDialogFragment, "device_address_modify_dialog");
                    fragmentTransaction.commitAllowingStateLoss();

                    // 弹窗事件，点击确定将修改设备地址
                    warningDialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                        @Override
                        public void onConfirmClick() {
                            //确认传递数据
                            showWaitLoadingDialog("修改设备定位...");
                            // The coordinates become strings by concatenation, for example 39.9
                            // becomes "39.9", taken from whatever path set latLng last.
                            deviceMapListPresenter.updateDeviceLocation(deviceId, latLng.latitude + "", latLng.longitude + "", deviceAddress);
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                    return;
                }
                // With no address chosen yet, the typed text is searched so the user can pick a
                // result; an empty box only shows a hint toast.
                keyWord = ed_search_content.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    doSearchQuery(keyWord);//修改设备的地址
                } else {
                    ToastUtils.show(mContext, "先搜索定位，再确认提交");
                }
                break;
            default:
                break;
        }

    }

    //查询设备的位置view
    @Override
    public void queryDeviceLocationView(DeviceLocationBean bean) {
        // Closes the dialog opened in initView; when coordinates are missing the map stays where
        // it is and the device button stays inert.
        dismissDialog();
        if (null != bean && !TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude())) {
            deviceLocationBean = bean;
            String latitude = bean.getLatitude();
            String longitude = bean.getLongitude();
            String address = bean.getAddress();
            // Coordinates arrive as strings and are parsed with Double.parseDouble. Empty ones are
            // skipped above; a non-numeric one throws NumberFormatException.
            latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            //移动设备的定位
            if (null != screenMarker) {
                screenMarker.destroy();
            }
            screenMarker = mAMap.addMarker(createMarker(latLng, address, 2));
            screenMarker.setObject(address);
            screenMarker.showInfoWindow();
            //移动到地图
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f));
            // Waits 300 ms for the camera move, then pins the marker and only then starts
            // listening, so the first programmatic move triggers no geocode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);
                    screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
                    setOnCameraChangeListener();
                }
            }, 300);
        }
    }

    @Override
    public void queryMapDeviceListView(MapDeviceBean bean) {

    }

    //修改设备定位view
    @Override
    public void updateDeviceLocationView(String msg) {
        dismissDialog();
        ToastUtils.show(mContext, "设备位置修改成功");
    }

    @Override
    public void errorView(String msg, int errorCode, String errorMsg) {
        // Only msg is shown, and only when non-empty; errorCode and errorMsg are not used here.
        dismissDialog();
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(mContext, msg);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Sets up the map once, right after the MapView is created: it becomes the location
        // source, the location layer is switched on, and the reverse-geocoder is created with this
        // activity as its listener.
        mAMap = mMapView.getMap();
        mAMap.clear();
        //地图模式
        mAMap.setMapType(3);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // 自定义系统定位蓝点
        mAMap.setLocationSource(this);
        //地图上的各功能按钮  放大，缩小，定位...
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setLogoLeftMargin(6000);//隐藏logo
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(false);//隐藏放大缩小按钮
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        // Turning on the location layer is what makes AMap call activate and start the first fix.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 逆地理编码
        geocoderSearch = new GeocodeSearch(this);
        //定位搜索成功的回调监听
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    //注册监听屏幕地图移动监听，监听地图移动)
    private void setOnCameraChangeListener() {
        // Only the finish event is used: each completed camera move starts the bounce and the
        // reverse-geocode of the device marker.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                startJumpAnimation();
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String searchString) {
        // Each call builds a fresh query that covers the whole country and asks for up to 50 items
        // from page 0. The result arrives in onPoiSearched, which also closes the dialog.
        showWaitLoadingDialog("搜索中...");
        currentPage = 0;
        query = new PoiSearch.Query(searchString, "", "");//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(DeviceModifyLocationActivity.this, query);
        poiSearch.setOnPoiSearchListener(DeviceModifyLocationActivity.this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        dismissDialog();
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Compares against the latest query field, so a late response from an older search
                // is ignored.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议城市
                    // A non-empty result list opens a popup list anchored to the search box, and
                    // the user picks one item from it.
                    if (!ListUtils.isEmpty(poiItems) && poiItems.size() > 0) {
                        MapAddressSearchResultOption option = new MapAddressSearchResultOption(mContext);
                        RecyclerView recyclerView = (RecyclerView) option.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        MapAddressSearchResultAdapter mapSearchResultTipsAdapter = new MapAddressSearchResultAdapter(mContext);
                        recyclerView.setAdapter(mapSearchResultTipsAdapter);
                        mapSearchResultTipsAdapter.setPoiItems(poiItems);
                        mapSearchResultTipsAdapter.setOnItemClickListener(new MapAddressSearchResultAdapter.onItemClickListener() {
                            @Override
                            public void onItemClick(int position, PoiItem addressSearchResultBean) {
                                // The listener is removed first so the jump below does not trigger
                                // a reverse-geocode that would replace the chosen POI address.
                                mAMap.setOnCameraChangeListener(null);
                                option.dismiss();
                                LatLonPoint latLonPoint = addressSearchResultBean.getLatLonPoint();
                                latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                                // The parts are joined with no separators, for example
                                // "Province"+"City"+"District"+"Place" gives
                                // "ProvinceCityDistrictPlace".
                                deviceAddress = addressSearchResultBean.getProvinceName() + addressSearchResultBean.getCityName() + addressSearchResultBean.getAdName() + addressSearchResultBean.getTitle();

                                if (null != screenMarker) {
                                    screenMarker.destroy();
                                }
                                // Unlike the other paths, this marker is placed by coordinate and
                                // not pinned by pixels, and the zoom is 19 instead of 10.
                                screenMarker = mAMap.addMarker(createMarker(latLng, deviceAddress, 2));
                                screenMarker.setObject(deviceAddress);
                                screenMarker.showInfoWindow();
                                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19f));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setOnCameraChangeListener();
                                    }
                                }, 300);
                            }
                        });
                        option.showPopupWindow(ed_search_content);
                    } else if (!ListUtils.isEmpty(suggestionCities) && suggestionCities.size() > 0) {
                        SuggestionCity suggestionCity = suggestionCities.get(0);
                        ToastUtils.show(mContext, "没有搜索到结果");
                    }
                }
            } else {
                // Reached when the result or its query is null.
                ToastUtils.show(mContext, "没有搜索到结果");
            }
        } else {
            ToastUtils.show(mContext, "搜索出错,错误码:" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 在屏幕中心添加设备marker
     */
    private void addMarkerInScreenCenter() {
        // Puts a device marker at the current camera target through addMarker.
        String title = "设备当前位置";
        addMarker(mAMap.getCameraPosition().target, title, 2);
    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        // Moves a point 125 dp straight up the screen from the marker and converts it back to map
        // coordinates to get the animation target. At density 2, dip2px gives 250 px. The
        // reverse-geocode uses the marker's own position, not this raised target.
        if (null != screenMarker) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(this, 125);
            LatLng target = mAMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The value is 0 at input 0, peaks at 0.5 at input 0.5, and falls back to
                        // 0 at input 1. For example, 0.25 gives 0.375 and 0.75 gives about 0.067,
                        // so the marker rises about half the distance and drops back to its start.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
            Log.e("screenMarker", "latitude=" + latLng.latitude + " ,longitude=" + latLng.longitude);

            // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            // Asks for the address within a 50-metre radius of the marker, using AMap coordinates;
            // the answer goes to onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
            // 异步查询
            geocoderSearch.getFromLocationAsyn(query);

        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success, latLng is taken from the query's point, which is the marker position sent by
        // startJumpAnimation. deviceAddress becomes the formatted address, and the device marker
        // is rebuilt with it as its label, which is what enables the confirm dialog.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                deviceAddress = result.getRegeocodeAddress().getFormatAddress();
                addMarker(latLng, deviceAddress, 2);
            } else {
                // With no formatted address, latLng and deviceAddress keep their previous values.
                Log.e("addressName", "no_result");
            }
        } else {
            Log.e("showerror=", "" + rCode);
        }
    }

    /**
     * 在地图上添加marker
     */
    private void addMarker(LatLng latlng, String title, int type) {
        // Type 1 replaces the my-location marker and type 2 replaces the device marker; any other
        // type adds nothing. Both attach a MakerItem carrying the type and the title.
        MakerItem makerItem = new MakerItem();
        makerItem.setType(type);
        makerItem.setTitle(title);
        if (type == 1) {
            if (null != locationMarker) {
                locationMarker.destroy();
            }
            locationMarker = mAMap.addMarker(createMarker(latlng, title, type));
            locationMarker.setObject(makerItem);
            locationMarker.showInfoWindow();// 设置默认显示一个infowinfow
        }
        //改变设备位置
        else if (type == 2) {
            if (null != screenMarker) {
                screenMarker.destroy();
            }
            //Returns the position in pixel on the Screen of the Marker anchored.
            Point screenPosition = mAMap.getProjection().toScreenLocation(latlng);
            screenMarker = mAMap.addMarker(createMarker(latlng, title, type));
            screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
            screenMarker.setObject(makerItem);
            screenMarker.showInfoWindow();
        }
    }

    /**
     * 通过title创建一个marker
     */
    private MarkerOptions createMarker(LatLng latLng, String title, int type) {
        // Type 1 uses the my-location layout and every other type uses the device layout. The view
        // is turned into a bitmap with fromView, so the title is fixed inside the icon and a new
        // title needs a new marker.
        View markerView = null;
        //我当前的位置
        if (type == 1) {
            markerView = LayoutInflater.from(mContext).inflate(R.layout.adapter_info_windows_my_location, null);
        } else {
            markerView = LayoutInflater.from(mContext).inflate(R.layout.adapter_info_windows_device_location, null);
        }
        TextView tv_name = markerView.findViewById(R.id.tv_name);
        tv_name.setText(title);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
        return new MarkerOptions().position(latLng).icon(bitmapDescriptor);
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Fixes are handled only while activate's listener is set. The code treats error code 0 as
        // a fix and anything else as a failure, which is only logged.
        dismissDialog();
        if (mListener != null && aLocation != null) {
            if (aLocation != null
                    && aLocation.getErrorCode() == 0) {
                myLocationLatLan = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                String title = "我在 " + aLocation.getAddress() + " 附近";
                // The fix's address is placed inside the label text, for example "我在 <address>
                // 附近".
                addMarker(myLocationLatLan, title, 1);
            } else {
                String errText = "定位失败," + aLocation.getErrorCode() + ": " + aLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // AMap calls this because the activity is the location source. The client is built only
        // while it is null, so repeated activation does not start a second client. The option
        // requests one high-accuracy fix, delivered to onLocationChanged.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();// 启动定位
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and releases the client and nulls it, so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * dip转为PX
     */
    private static int dip2px(Context context, float dipValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Scales dp by screen density and adds 0.5 before truncating to round to the nearest
        // pixel, for example 125 dp at density 3 gives 375.5 and so 375.
        return (int) (dipValue * fontScale + 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state in the same bundle.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (null != mlocationClient) {
            // Releases the location client if it still exists when the activity is destroyed.
            mlocationClient.onDestroy();
        }
    }
}
