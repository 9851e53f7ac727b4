/*
 * Hosts a full-screen Baidu navigation session. onCreate creates the map surface, builds the
 * navigator view from the intent extras, starts navigation, and connects text-to-speech and a
 * route-plan observer. Back presses, configuration changes, pause and resume are forwarded to the
 * navigator singletons. onDestroy tears down the navigator and clears the observer, and the
 * navigator's page-jump callback closes the activity.
 */
package com.jalnotro.carhelper.main;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class NavigateActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	public void onBackPressed() {
		// super is not called, so the navigator alone decides whether the screen closes, which
		// happens through onPageJump.
		BNavigator.getInstance().onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNavigator.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Before Ice Cream Sandwich, any existing map view is destroyed before a new one is
		// created.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			BaiduNaviManager.getInstance().destroyNMapView();
		}

		MapGLSurfaceView mapSurfaceView = BaiduNaviManager.getInstance()
				.createNMapView(this);

		// The intent extras are passed unchanged to the navigator, so the caller's route data
		// travels in them.
		View navView = BNavigator.getInstance().init(this, getIntent().getExtras(), mapSurfaceView);
		setContentView(navView);
		BNavigator.getInstance().setListener(navigatorListener);
		//启动导航
		BNavigator.getInstance().startNav();
		//初始化TTS播放内核参数及设置
		BNTTSPlayer.initPlayer();
		//设置外部TTS播放器回调入口
		BNavigatorTTSPlayer.setTTSPlayerListener(new IBNTTSPlayerListener() {

			@Override
			public void phoneHangUp() {

			}

			@Override
			public void phoneCalling() {

			}

			@Override
			public int getTTSState() {
				// Both TTS queries are routed to BNTTSPlayer, which was initialized just above.
				return BNTTSPlayer.getTTSState();
			}

			@Override
			public int playTTSText(String text, int bPreempt) {
				return BNTTSPlayer.playTTSText(text, bPreempt);
			}
		});
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new RoutePlanObserver.IJumpToDownloadListener() {

			@Override
			public void onJumpToDownloadOfflineData() {

			}
		}));
	}

	@Override
	public void onDestroy() {
		BNavigator.destory();
		BNRoutePlaner.getInstance().setObserver(null);
		super.onDestroy();

	}

	@Override
	public void onPause() {
		// The navigator pauses before the activity and the map controller after it; onResume
		// follows the same order.
		BNavigator.getInstance().pause();
		super.onPause();
		BNMapController.getInstance().onPause();
	}

	@Override
	public void onResume() {
		BNavigator.getInstance().resume();
		super.onResume();
		BNMapController.getInstance().onResume();
	}

	/**
	 * Only notifyStartNav and onPageJump act; the other callbacks ignore their data.
	 */
	private IBNavigatorListener navigatorListener = new IBNavigatorListener() {
		@Override
		public void notifyViewModeChanged(int viewMode) {
		}

		@Override
		public void notifyStartNav() {
			BaiduNaviManager.getInstance().dismissWaitProgressDialog();
		}

		@Override
		/**
		 * sdk 回调
		 */
		public void onPageJump(int jumpTiming, Object arg) {
			// A jump timing of 1 or 2 finishes the activity; any other value is ignored.
			if (1 == jumpTiming) {
				NavigateActivity.this.finish();
			} else if (2 == jumpTiming) {
				NavigateActivity.this.finish();
			}
		}

		@Override
		public void notifyLoacteData(LocData locData) {

		}

		@Override
		public void notifyGPSStatusData(int status) {

		}

		@Override
		public void notifyNmeaData(String nmea) {

		}

		@Override
		public void notifySensorData(SensorData sensorData) {

		}

		@Override
		public void onYawingRequestStart() {

		}

		@Override
		public void onYawingRequestSuccess() {

		}

	};


}
