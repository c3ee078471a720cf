/*
 * Shows devices on an AMap map, drawn as point overlays grouped by merge status, and reloads them
 * when filter events arrive. initView sets up the map, location, reverse geocoding and the device
 * list panel. It then calls requestData, which sends the current filters (product type, run,
 * fault, online and life status codes, and the province code) to the map-list presenter.
 * queryMapDeviceListView clears the map and redraws the province boundary through a district
 * search, the my-location marker and one overlay per status. Tapping the map reverse-geocodes the
 * point; if it lies in another province, the boundary, the province filter and the data are
 * reloaded. Tapping an overlay point lists the devices at those exact coordinates, and tapping a
 * listed device opens its detail screen.
 */
package com.common.module.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.module.R;
import com.common.module.bean.Province;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DeviceLocationBean;
import com.common.module.bean.devices.DevicesStatistical;
import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.bean.devices.MapDeviceBean;
import com.common.module.bean.devices.MapDeviceItem;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.BaseFragment;
import com.common.module.ui.devices.adapter.DeviceMapHorListAdapter;
import com.common.module.ui.devices.contact.DeviceMapListContact;
import com.common.module.ui.devices.contact.DeviceTypesContact;
import com.common.module.ui.devices.presenter.DeviceMapListPresenter;
import com.common.module.ui.devices.presenter.DeviceTypesPresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ThreadUtil;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter view contracts and every map, location and geocode callback itself, so
 * all async results land on this one instance and share its fields.
 */
public class MapDevicesFragment extends BaseFragment implements View.OnClickListener, BaseAdapter.OnItemClickListener<MapDeviceItem>,
        DistrictSearch.OnDistrictSearchListener, LocationSource,
        AMapLocationListener,  GeocodeSearch.OnGeocodeSearchListener
         , DeviceMapListContact.View, DeviceTypesContact.View
{
    private MapView  mMapView;
    private ImageView iv_my_location;
    private AMap mAMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private LinearLayout ll_recycleView;
    private RecyclerView recyclerView;
    private DeviceMapHorListAdapter deviceMapHorListAdapter;
    /**
     * Last successful location fix. It stays null until a fix with error code 0 arrives, and the
     * locate button and the redraws skip the location marker while it is null.
     */
    private LatLng myLocationLatLay;
    /**
     * Province name used as the district search keyword and compared by substring with
     * reverse-geocode results; it starts as a fixed default and is replaced by a location fix or a
     * tap in another province.
     */
    private String province="广东省";
    private String city="";
    private DeviceMapListPresenter deviceMapListPresenter;
    private String deviceAddress;
    private DeviceTypesPresenter deviceTypesPresenter;
    private Marker locationMarker;
    private GeocodeSearch geocoderSearch;
    /**
     * Last tapped map point; after each boundary polygon is drawn the camera is recentered on it
     * at zoom 6 when it is set.
     */
    private LatLng mapCickLatLng;
    /**
     * Province filter whose city code requestData sends; null means no province filter. It is set
     * from the arguments, event 23, or a match for a tapped province.
     */
    private Province provinceType;
    private TypeItem runStatusType;
    private TypeItem faultStatusType;
    private TypeItem onlineStatusType;
    private TypeItem lifeStatusType;
    /**
     * Province list from provincesView, used to turn a tapped province name into a Province
     * filter; it stays empty until the presenter answers.
     */
    private ArrayList<Province> provinces;
    /**
     * Devices whose coordinates equal the tapped overlay point, shown in the horizontal list.
     */
    private List<MapDeviceItem> mList;
    /**
     * Holds only the most recently created overlay, because each initOveryPoint call overwrites
     * it.
     */
    MultiPointOverlay multiPointOverlay;
    /**
     * Full device list from the latest response, scanned on each point tap.
     */
    private List<MapDeviceItem> deviceItems;
    /**
     * Counts from the latest response, posted again with code 4 whenever the fragment becomes
     * visible.
     */
    private DevicesStatistical devicesStatistical;
    boolean isDestroy = false;
    /**
     * Single default marker moved to the tapped overlay point; it is recreated when it has been
     * removed, for example by mAMap.clear().
     */
    Marker marker = null;
    /**
     *  产品类型 默认是1
     * */
    private String productType="1";


    /**
     * Packs the device id under "DATA" and the initial province filter under "DATA2";
     * initBundleData restores the province from "DATA2".
     */
    public static MapDevicesFragment newInstance(String deviceId, Province provinceType) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", deviceId);
        bundle.putParcelable("DATA2", provinceType);
        MapDevicesFragment deviceListFragment = new MapDevicesFragment();
        deviceListFragment.setArguments(bundle);
        return deviceListFragment;
    }

    @Override
    protected boolean isBindEventBus() {
        // Registers for the event bus so that onMessageEvent receives filter and reload events.
        return true;
    }

    @Override
    protected void initBundleData(@Nullable Bundle bundle) {
        super.initBundleData(bundle);
        if (bundle != null) {
            // The province from the arguments may be null, which leaves requestData without a
            // province filter.
            provinceType = bundle.getParcelable("DATA2");
        }
    }
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_device_map;
    }

    @Override
    protected void initView(View layoutView, @Nullable Bundle savedInstanceState) {
        mList = new ArrayList<>();
        deviceMapListPresenter = new DeviceMapListPresenter(this);
        deviceTypesPresenter = new DeviceTypesPresenter(this);
        provinces=new ArrayList<>();
        mMapView = getView(R.id.map);
        // MapView needs the fragment lifecycle forwarded. onCreate comes first, and onResume,
        // onPause, onSaveInstanceState and onDestroy below forward the rest.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.clear();
        mAMap.setMapType(3);
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // A tap only starts reverse geocoding; onRegeocodeSearched decides from the result whether
        // the province changed.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                // Stored before the async query so that the later district result can recenter the
                // camera on this point.
                mapCickLatLng=latLng;
                LatLonPoint point=new LatLonPoint(latLng.latitude,latLng.longitude);
                // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
                RegeocodeQuery query = new RegeocodeQuery(point, 50,  GeocodeSearch.AMAP);
                // 异步查询
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
        iv_my_location = getView(R.id.iv_my_location);
        iv_my_location.setOnClickListener(this);
        ll_recycleView = getView(R.id.ll_recycleView);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        deviceMapHorListAdapter = new DeviceMapHorListAdapter(getContext());
        deviceMapHorListAdapter.setOnItemClickListener(this);
        // Closing only hides the panel; mList and the adapter data stay until the next point tap.
        deviceMapHorListAdapter.setOnItemCloseClickListener(new DeviceMapHorListAdapter.onItemCloseClickListener() {
            @Override
            public void onItemCloseClick(int position, MapDeviceItem mapDeviceItem) {
                ll_recycleView.setVisibility(View.GONE);
            }
        });
        recyclerView.setAdapter(deviceMapHorListAdapter);
        // Runs before the data requests; enabling the location layer here leads the map to call
        // activate.
        init();
        // Asks for the province list with a null argument; the answer arrives in provincesView and
        // fills provinces.
        deviceTypesPresenter.provinces(null);
        // The first load uses only the province from the arguments and the default product type,
        // since the status filters are still null.
        requestData();
    }

    @Override
    public  void onItemClick(View view, MapDeviceItem item, int position)
    {
        // The detail screen receives the device id under "DATA".
        Bundle bundle = new Bundle();
        bundle.putString("DATA", item.getDeviceId());
        UiSkipUtil.gotoDevicesDetail(mContext, bundle);
    }

    private void requestData(){
        // The panel is hidden because the devices it lists may not be in the new result.
        ll_recycleView.setVisibility(View.GONE);
        // Each unset filter is passed as null. The province code is concatenated with "" to make a
        // string, so a code of 440000 is sent as "440000".
        deviceMapListPresenter.queryMapDeviceList(productType,runStatusType==null?null:runStatusType.getCode(),faultStatusType==null?null:faultStatusType.getCode(),onlineStatusType==null?null:onlineStatusType.getCode(),provinceType==null?null:provinceType.getCityCode()+"",lifeStatusType==null?null:lifeStatusType.getCode());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_my_location:
                // Nothing happens before the first successful fix.
                if (myLocationLatLay!=null) {

                    if (locationMarker != null) {
                        // Destroying the old marker keeps repeated taps from stacking location
                        // markers.
                        locationMarker.destroy();
                    }
                    locationMarker=mAMap.addMarker(new MarkerOptions().position(myLocationLatLay).icon(BitmapDescriptorFactory.fromResource(R.mipmap.device_my_location)).anchor(0.5f, 0.5f));
                    // Zoom 6 is the same level used by location updates and the district results.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocationLatLay, 6));
                }
                break;
            default:
                break;
        }
    }

    /**
     * keywords - 传入行政区划名字（如 北京、浙江等）
     */
    private void searchDistrict(String desstrictName) {
        // 创建DistrictSearch对象
        DistrictSearch districtSearch = new DistrictSearch(mContext);
        // 设置查询关键字
        DistrictSearchQuery query = new DistrictSearchQuery();
        // The keyword is a province name; the result comes back in onDistrictSearched.
        query.setKeywords(desstrictName);
        // 设置返回行政区边界
        query.setShowBoundary(true);
        districtSearch.setQuery(query);
        // 设置查询结果异步监听
        districtSearch.setOnDistrictSearchListener(this);
        // 异步查询行政区
        districtSearch.searchDistrictAsyn();
    }
    /**
     * 初始化AMap对象
     */
    private void init() {
        // mAMap is already set in initView, so this fallback matters only if it is null.
        if (mAMap == null) {
            mAMap = mMapView.getMap();

        }
        setUpMap();
    }
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        mAMap.setLocationSource(this);
        UiSettings set = mAMap.getUiSettings();
        //设置logo左边距
        set.setLogoLeftMargin(6000);

        set.setMyLocationButtonEnabled(true);
        set.setZoomControlsEnabled(false);//隐藏缩放按钮
        set.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        // With this fragment as the location source, enabling the location layer makes the map
        // call activate with its listener.
        mAMap.setMyLocationEnabled(true);    // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so that the MapView can restore its own state.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts the stored counts again with code 4 each time the fragment is shown, so listeners
        // get this fragment's numbers back after a hide/show switch.
        if (devicesStatistical!=null&&!hidden) {
            postEvent(devicesStatistical, 4);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Moves the location marker only when its position differs from latLng; with no marker nothing
     * happens.
     */
    private void startChangeLocation(LatLng latLng) {
        if (locationMarker != null) {
            LatLng curLatlng = locationMarker.getPosition();
            if (curLatlng == null || !curLatlng.equals(latLng)) {
                locationMarker.setPosition(latLng);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The stored listener gates onLocationChanged, which ignores fixes while it is null.
        mListener = listener;
        // The client is built once; further activate calls while it exists only replace the
        // listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes late fixes ignored; the client is destroyed and nulled so
        // that the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the MapView and then the location client, if one exists.
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        isDestroy = true;

    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // With no district list there is nothing to draw.
        if (districtResult == null || districtResult.getDistrict() == null) {
            return;
        }
        // Only error code 1000 takes the drawing path; any other non-null exception shows its code
        // in a toast.
        if (districtResult!=null&&districtResult.getAMapException() != null&&districtResult.getAMapException().getErrorCode() == 1000)
        {
            // Only the first district of the result is drawn.
            final DistrictItem item = districtResult.getDistrict().get(0); // 目前只处理一个行政区的查询
            if (item == null) {
                return;
            }
            // Boundary parsing and drawing run as a task handed to ThreadUtil's executor, not
            // inside this callback.
            ThreadUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Each boundary string is one ring of "lng,lat" pairs split by ";". For
                    // example, "113.2,23.1" becomes LatLng(23.1, 113.2), with latitude taken from
                    // index 1.
                    String[] polyStr = item.districtBoundary();
                    if (polyStr == null || polyStr.length == 0) {
                        return;
                    }
                    for (String str : polyStr) {
                        String[] lat = str.split(";");
                        PolygonOptions polygonOption = new PolygonOptions();
                        boolean isFirstLatLng = true;
                        LatLng firstLatLng = null;
                        for (String latstr : lat) {
                            String[] lats = latstr.split(",");
                            if (isFirstLatLng) {
                                // The first point is remembered so that the ring can be closed
                                // after the loop.
                                firstLatLng = new LatLng(Double.parseDouble(lats[1]), Double.parseDouble(lats[0]));
                                isFirstLatLng = false;
                            }
                            polygonOption.add(new LatLng(Double.parseDouble(lats[1]), Double.parseDouble(lats[0])));
                        }
                        if (firstLatLng != null) {
                            // Adding the first point again closes the polygon ring.
                            polygonOption.add(firstLatLng);
                        }
                        polygonOption.strokeWidth(3)
                                .strokeColor(mContext.getResources().getColor(R.color.color_00FFB0))
                                .fillColor(mContext.getResources().getColor(R.color.color_3500FFB0));

                            // One polygon is added per boundary string, so a district with several
                            // rings gets several polygons.
                            mAMap.addPolygon(polygonOption);

                            // The camera is recentered on the tapped point after each polygon;
                            // before any tap it stays where location left it.
                            if (mapCickLatLng != null) {
                                mAMap.moveCamera( CameraUpdateFactory.newLatLngZoom(mapCickLatLng,   6));
                            }

                    }
                }
            });

        } else if (districtResult.getAMapException() != null) {
            // Error codes other than 1000 are shown to the user as a toast.
            ToastUtils.show(mContext, districtResult.getAMapException().getErrorCode());
        }
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate has cleared the listener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                myLocationLatLay=new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());

                // Each good fix recenters the camera on the user at zoom 6.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocationLatLay, 6));
                province=amapLocation.getProvince();
                city=amapLocation.getCity();
                Log.e("省份城市",province+" "+city);
                // Location stops after the first fix that has a province, ending the 2-second
                // updates; fixes with an empty province keep it running.
                if (!TextUtils.isEmpty(amapLocation.getProvince())) {

                    searchDistrict(province);
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }
                }

            } else {
                // A failed fix is only logged, and the user sees nothing.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " +
                        amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 reads the result; other codes dismiss the dialog and show the no-result
        // toast.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && !TextUtils.isEmpty(result.getRegeocodeAddress().getProvince())) {
                if (TextUtils.isEmpty(result.getRegeocodeAddress().getProvince()))
                return;
                // The match is a substring test in both directions, so "Guangdong" and "Guangdong
                // Province" count as the same province and nothing is reloaded.
                if (result.getRegeocodeAddress().getProvince().contains(province)||province.contains(result.getRegeocodeAddress().getProvince()))
                {

                }else {
                    // The loading dialog is dismissed later by queryMapDeviceListView or
                    // errorView.
                    showWaitLoadingDialog("");
                    province=result.getRegeocodeAddress().getProvince();
                    // Redraws the boundary for the new province; the district callback then
                    // recenters on the tapped point.
                    searchDistrict(province);

                    if (!ListUtils.isEmpty(provinces))
                    {
                        // The loop does not break, so when several names match, the last matching
                        // entry becomes the filter.
                        for (int i=0;i<provinces.size();i++)
                        {
                            Province type=provinces.get(i);
                            if (!TextUtils.isEmpty(type.getCityName()))
                            {
                                if (type.getCityName().contains(province)||province.contains(type.getCityName())){
                                   provinceType=type;
                                }
                            }
                        }
                    }
                    // Reloads with the new filter; if no entry matched, the previous provinceType
                    // is sent unchanged.
                    requestData();
                }
            } else {
                dismissDialog();
                ToastUtils.show(mContext, getResources().getString(R.string.device_map_no_result));
            }

        } else {
            dismissDialog();
            ToastUtils.show(mContext, getResources().getString(R.string.device_map_no_result));
        }
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
        // Event 35 carries three TypeItems in dataArray, read in the order run, fault, online; the
        // life status filter is left as it was.
        if (35==baseEvent.eventCode){
            runStatusType= (TypeItem) baseEvent.dataArray[0];
            faultStatusType= (TypeItem) baseEvent.dataArray[1];
            onlineStatusType= (TypeItem) baseEvent.dataArray[2];
            // The filters are stored even when the fragment is not valid, and the reload then
            // waits for a later event.
            if (isFragmentValid())
            {
                showWaitLoadingDialog("");
                requestData();
            }
        }else if (23==baseEvent.eventCode){
            Province type= (Province) baseEvent.data;
            if (type!=null){
                // A province with the same name as the current filter is ignored, which avoids a
                // duplicate reload.
                if (provinceType!=null&&type.getCityName().equals(provinceType.getCityName())){
                    return;
                }
                provinceType=type;
                if (isFragmentValid())
                {
                    requestData();
                }
            }else {
                // No province clears the filter; the event 35 that follows reloads.
                provinceType=null;
            }

        }else if (32==baseEvent.eventCode){
            // Event 32 replaces the product type with the string in data.
            productType= (String) baseEvent.data;
            if (isFragmentValid())
            {
                showWaitLoadingDialog("");
                requestData();
            }

        }else if (31==baseEvent.eventCode){
            // Event 31 reloads with the filters unchanged.
            if (isFragmentValid())
            {
                requestData();
            }

        }
    }

    @Override
    public void updateDeviceLocationView(String data) {

    }

    @Override
    public void errorView(String msg, int errorCode, String command) {
        // Any failed request dismisses the loading dialog; a toast appears only when there is a
        // message.
        dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    public void queryDeviceTypesView(List<DevicesTypeBean> list) {

    }

    @Override
    public void queryDeviceLocationView(DeviceLocationBean data) {

    }


    @Override
    public void provincesView(ArrayList<Province> list) {
        // A null or empty answer keeps the previous province list.
        if (!ListUtils.isEmpty(list))
        {
            provinces.clear();
            provinces.addAll(list);
        }
    }

    @Override
    public void lifeStatusTypesView(ArrayList<TypeItem> list) {

    }

    @Override
    public void faultStatusTypesView(ArrayList<TypeItem> list) {

    }

    @Override
    public void onlineStatusTypesView(ArrayList<TypeItem> list) {

    }

    @Override
    public void runStatusTypesView(ArrayList<TypeItem> list) {

    }


    /**
     * Adds one overlay with the given icon for the listed devices and a new default marker stored
     * in marker. It also installs the map's point-click listener, replacing the one set by an
     * earlier call.
     */
    private  void initOveryPoint(List<MapDeviceItem> itemList,int image){
        // An empty list adds no overlay and no marker, and leaves the click listener unchanged.
        if (ListUtils.isEmpty(itemList))
            return;
        BitmapDescriptor bitmapDescriptor =BitmapDescriptorFactory.fromResource(image);
        MultiPointOverlayOptions overlayOptions = new MultiPointOverlayOptions();
        overlayOptions.icon( bitmapDescriptor );
        overlayOptions.anchor(0.5f, 0.5f);

        marker =  mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(0)));
        multiPointOverlay = mAMap.addMultiPointOverlay(overlayOptions);
        List<MultiPointItem> multiPointItemList=new ArrayList<>();
        for (int i=0;i<itemList.size();i++)
        {
            MapDeviceItem item=itemList.get(i);
            // Coordinates arrive as strings; a non-numeric value throws NumberFormatException here
            // and stops the remaining overlays.
            double lat= Double.parseDouble(item.getLatitude());
            double lon= Double.parseDouble(item.getLongitude());
            final LatLng latLng = new LatLng(lat, lon, false);
            final MultiPointItem pointItem = new MultiPointItem(latLng);
            multiPointItemList.add(pointItem);
        }
        if ( multiPointOverlay!= null){
            multiPointOverlay.setItems(multiPointItemList);
            multiPointOverlay.setEnable(true);
        }
        AMap.OnMultiPointClickListener multiPointClickListener = new AMap.OnMultiPointClickListener(){

            @Override
            public boolean onPointClick(MultiPointItem pointItem) {

                Log.i("amap ","onPointClick");

                // After mAMap.clear() the marker has been removed, so a fresh one is added before
                // it is moved.
                if (marker.isRemoved()) {
                    marker =  mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(0)));
                }
                marker.setPosition(pointItem.getLatLng());
                marker.setToTop();
                Log.e("MultiPointItem->",new Gson().toJson(pointItem));
                if (!ListUtils.isEmpty(deviceItems)){
                    mList.clear();
                    for (int i=0;i<deviceItems.size();i++)
                    {
                        MapDeviceItem item=deviceItems.get(i);
                        double lat= Double.parseDouble(item.getLatitude());
                        double lon= Double.parseDouble(item.getLongitude());

                        // Compares exact double values, so only devices whose coordinate strings
                        // parse to the tapped point appear. For example, two devices both at
                        // "23.1","113.2" are listed together.
                        if (pointItem.getLatLng().latitude==lat&&pointItem.getLatLng().longitude==lon){
                            mList.add(item);
                        }
                    }
                    // When nothing matches, the panel keeps its previous visibility and content.
                    if (!ListUtils.isEmpty(mList))
                    {
                        ll_recycleView.setVisibility(View.VISIBLE);
                        deviceMapHorListAdapter.setDataList(mList);
                    }
                }
                dismissDialog();
                return false;


            }
        };

        mAMap.setOnMultiPointClickListener(multiPointClickListener);
    }

    @Override
    public void queryMapDeviceListView(MapDeviceBean data) {
        dismissDialog();
        if (data!=null)
        {
            // Builds new counts for each response and posts them with code 4.
            devicesStatistical=new DevicesStatistical();
            devicesStatistical.setProvinceName(data.getProvinceName());
            devicesStatistical.setTotalDeviceNum(data.getTotalDeviceNum());
            devicesStatistical.setOnlineDeviceNum(data.getOnlineDeviceNum());
            devicesStatistical.setOfflineDeviceNum(data.getOfflineDeviceNum());
            devicesStatistical.setFaultDeviceNum(data.getFaultDeviceNum());
            devicesStatistical.setAlarmDeviceNum(data.getAlarmDeviceNum());
            postEvent(devicesStatistical,4);
           deviceItems=data.getDeviceDistributionVos();
            //正常
            List<MapDeviceItem> type1=new ArrayList<>();
            //离线
            List<MapDeviceItem> type5=new ArrayList<>();
            //故障
            List<MapDeviceItem> type2=new ArrayList<>();
            //告警
            List<MapDeviceItem> type3=new ArrayList<>();
            //告警运行
            List<MapDeviceItem> type6=new ArrayList<>();;
            List<MapDeviceItem> type4=new ArrayList<>();
            List<MapDeviceItem> type7=new ArrayList<>();
            if (!ListUtils.isEmpty(data.getDeviceDistributionVos()))
            {
                for (int i=0;i<data.getDeviceDistributionVos().size();i++)
                {
                    MapDeviceItem item=data.getDeviceDistributionVos().get(i);
                    // Sorts devices into lists by merge status; a value outside 0 to 6 matches no
                    // case and that device is not drawn.
                    switch (item.getMergeStatus()){
                        case 0:
                            type4.add(item);
                            break;
                        case 1:
                            type1.add(item);
                            break;
                        case 2:
                            type2.add(item);
                            break;
                        case 3:
                            type3.add(item);
                            break;
                        case 4:
                            type5.add(item);
                            break;
                        case 5:
                            type6.add(item);
                            break;
                        case 6:
                            type7.add(item);
                            break;
                    }
                }
                // Clearing removes the previous overlays, polygons and markers, so the boundary
                // and the location marker must be added again below.
                mAMap.clear();
                // The boundary is requested again because clear removed it; it is drawn later by
                // onDistrictSearched.
                searchDistrict(province);

                if (myLocationLatLay != null) {
                    locationMarker=mAMap.addMarker(new MarkerOptions().position(myLocationLatLay).icon(BitmapDescriptorFactory.fromResource(R.mipmap.device_my_location)).anchor(0.5f, 0.5f));
                }

                // After these calls, multiPointOverlay and marker refer to the last non-empty list
                // that was drawn.
                initOveryPoint(type1,R.mipmap.device_map_nomal);
                initOveryPoint(type5,R.mipmap.device_map_offline);
                initOveryPoint(type6,R.mipmap.device_map_alarm_runing);
                initOveryPoint(type3,R.mipmap.device_map_alarm);
                initOveryPoint(type2,R.mipmap.device_map_fault);
            }
            else {
                // An empty device list still clears the map and redraws the boundary and location
                // marker, so the old points disappear.
                mAMap.clear();
                searchDistrict(province);
                if (myLocationLatLay != null) {
                    locationMarker=mAMap.addMarker(new MarkerOptions().position(myLocationLatLay).icon(BitmapDescriptorFactory.fromResource(R.mipmap.device_my_location)).anchor(0.5f, 0.5f));
                }
            }
        }
    }

}
