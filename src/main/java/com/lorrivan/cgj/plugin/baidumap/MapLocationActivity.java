/*
 * Shows one point on a Baidu map with a marker that toggles a text popup when tapped. The
 * latitude, longitude and popup text arrive as intent extras. launchFrom writes the three extras,
 * and onCreate reads them after making sure the application's map engine manager exists. initView
 * sets up the map and the popup. initData then centers the map on the point and adds a
 * TapLocationOverlay, which reuses mMarker and mPopupOverlay. The MapView's resume, pause and
 * destroy calls follow the activity lifecycle.
 */
package com.lorrivan.cgj.plugin.baidumap;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.CGJApplication;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.ui.header.BackHeader;

public class MapLocationActivity extends BaseActivity {

	private static final String TAG = MapLocationActivity.class.getSimpleName();
	
	private static final String DATA_LATITUDE = "latitude";
	private static final String DATA_LONGITUDE = "longitude";
	private static final String DATA_POPUP_TEXT = "popupText";
	
	private BackHeader mHeader;
	private MapView mMapView;
	private MapController mMapController;

	private Drawable mMarker;
	private TapLocationOverlay mLocationOverlay;

	private double mLatitude;
	private double mLongitude;
	
	private PopupOverlay mPopupOverlay;

	private TextView mPopupView;
	private String mPopupText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 判断应用是否初始化百度地图
		CGJApplication app = (CGJApplication) getApplication();
		// This check comes before setContentView, so the engine manager exists before the layout
		// holding the MapView is inflated.
		if (app.mBaiduMapManager.mBMapManager == null) {
			app.mBaiduMapManager.initEngineManager();
		}
		
		setContentView(R.layout.activity_map);

        // Loaded before initView and initData, because the TapLocationOverlay constructor reads
        // it.
        mMarker = getResources().getDrawable(R.drawable.map_marker_overlay);

		// The unboxing throws if the activity was started without these extras, so callers
		// must go through launchFrom.
		mLatitude = IntentProxy.getData(this, DATA_LATITUDE);
		mLongitude = IntentProxy.getData(this, DATA_LONGITUDE);
		// Read before initView, since createPaopao copies mPopupText into the popup view.
		mPopupText = IntentProxy.getData(this, DATA_POPUP_TEXT);

		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.map);

		mMapView = (MapView) findViewById(R.id.mapView);
		// 缩放控制
		mMapView.setBuiltInZoomControls(true);
		// 交通
		mMapView.setTraffic(false);

		// 视图初始化
		mMapController = mMapView.getController();
		mMapController.setZoom(16);// 设置地图zoom级别

        // 创建Popup窗口
        createPaopao();
	}

    /**
     * Inflates the popup layout without a parent and keeps only its TextView. That view is
     * rendered to a bitmap on each tap that shows the popup, so the text set here is what appears.
     * The click listener does nothing.
     */
    public void createPaopao() {
        // 创建一个popupView
        LayoutInflater inflater = getLayoutInflater();
        View popView = inflater.inflate(R.layout.map_popup_text, null);
        mPopupView = (TextView) popView.findViewById(R.id.tv_popup);
        // 创建一个popupoverlay
        PopupClickListener popListener = new PopupClickListener() {
            @Override
            public void onClickedPopup(int index) {
            }
        };
        mPopupOverlay = new PopupOverlay(mMapView, popListener);
        mPopupView.setText(mPopupText);
    }

	private void initData() {
		Log.d(TAG, "Map Location: latitude=" + mLatitude + ",longitude=" + mLongitude);

		GeoPoint point = BaiduMapUtil.fromLatitudeAndLongitude(mLatitude, mLongitude);
		mMapController.setCenter(point);

		initOverlay();
	}

	private void initOverlay() {
		mLocationOverlay = new TapLocationOverlay(mMapView);
		// 设置定位数据
		LocationData locData = new LocationData();

		locData.longitude = mLongitude;
		locData.latitude = mLatitude;

		// 设置定位图层
		locData.direction = 2.0f;
		mLocationOverlay.setData(locData);

		// 添加定位图层
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(mLocationOverlay);
		mMapView.refresh();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.destroy();
		super.onDestroy();
	}
	
	public class TapLocationOverlay extends MyLocationOverlay {
		
		/**
		 * Starts false, so the first tap shows the popup and the second hides it.
		 */
		private boolean isShowTap;
		
		public TapLocationOverlay(MapView mapView) {
			super(mapView);
			setMarker(mMarker);
		}

		@Override
		protected boolean dispatchTap() {
			if (!isShowTap) {
				// 显示Popup窗口
				LocationData locData = getMyLocation();
				GeoPoint point = BaiduMapUtil.fromLatitudeAndLongitude(locData.latitude, locData.longitude);
				int height = 28;
				mPopupOverlay.showPopup(BaiduMapUtil.getBitmapFromView(mPopupView), point, height);
			} else {
				// 隐藏Popup窗口
				mPopupOverlay.hidePop();
			}
			isShowTap = !isShowTap;
			return true;
		}
		
	}
	
	/**
	 * Opens this screen. It stores the coordinates and popup text under the keys onCreate reads,
	 * then starts the activity from the given one.
	 */
	public static void launchFrom(Activity activity, double latitude, double longitude, String popupText) {
		new IntentProxy(activity)
			.putData(DATA_LATITUDE, latitude)
			.putData(DATA_LONGITUDE, longitude)
			.putData(DATA_POPUP_TEXT, popupText)
			.startActivity(MapLocationActivity.class);
	}
}
