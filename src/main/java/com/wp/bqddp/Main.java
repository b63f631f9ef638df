/*
 * Runs the Cocos2d-x game activity and shows a banner ad at the bottom of the screen. onCreate
 * builds the ad container and a UI-thread Handler, stores itself and the handler in statics, sets
 * up MobclickAgent, then calls showBanner. The static showBanner and hideBanner only post
 * messages, and the handler does the view work by adding or clearing AdViews in bannerLayout.
 * onDestroy destroys the ads and clears the statics.
 */
package com.wp.bqddp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobclick.android.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Main extends Cocos2dxActivity{
	
	private static Main mainThis;
	private LinearLayout bannerLayout;
	private static final String AdmobId = "a15330f668be0b0";
	
	private static final String IsOpen = "anzhuo";
	/**
	 * Message codes read by the handler's switch; any other code falls to default and is ignored.
	 */
	private static final int AD_BANNER_HIDE = 1;//隐藏广告 
	private static final int ADMOB_AD_BANNER = 5;
	private static Handler handler; //主线程下获取的handler 用于在其他线程中使用
	//jni加载
	static {
		System.loadLibrary("cocos2djs");
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The static methods below read mainThis and handler, so they only work after onCreate has
		// set both and before onDestroy clears them.
		mainThis = this;
		//要先初始化布局  否则后续handler无法使用bannerLayout
		LinearLayout adLayout = new LinearLayout(this); 
		adLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Wrap-content size with bottom-centre gravity keeps the ad overlay to a strip instead of
		// covering the game view.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		addContentView(adLayout, layoutParams);

		bannerLayout = new LinearLayout(this);// banner广告的布局
		adLayout.addView(bannerLayout);
		
		
		
		// A Handler built without a Looper binds to the creating thread, here the UI thread, so
		// the view changes below run there even when showBanner or hideBanner is called from
		// another thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case AD_BANNER_HIDE:
					bannerLayout.removeAllViews();
					break;
				case ADMOB_AD_BANNER:
					// 实例化Admob Banner view并请求
					AdView adsAdView = new AdView(Main.this, AdSize.BANNER,
							AdmobId);
					bannerLayout.addView(adsAdView);
					adsAdView.loadAd(new AdRequest());

					adsAdView.setAdListener(new AdListener() {
						public void onDismissScreen(Ad ad) {
						}

						public void onFailedToReceiveAd(Ad ad,
								AdRequest.ErrorCode error) {
							Log.e("ADMOB", "Admob未获取到广告");
						}

						public void onLeaveApplication(Ad ad) {
						}

						public void onPresentScreen(Ad ad) {
						}

						public void onReceiveAd(Ad ad) {
						}
					});
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		
		
		MobclickAgent.onError(this);  
		MobclickAgent.update(this);
		MobclickAgent.setUpdateOnlyWifi(false);
		//启动后台在线参数更新
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDefaultReportPolicy(this, 2);//上传模式
		
		showBanner();
	}
	
	   /**
	    * 插屏广告
	    */
	   public static void showInter() {
	   }
	   
	   
	   
	    /**
	     * 显示广告条
	     */
	   public static void showBanner() {
		   String openAdv =  MobclickAgent.getConfigParams(mainThis, IsOpen);
		   JSONTokener jsonParser = new JSONTokener(openAdv);
			try {
				// Expects a JSON object such as {"open":true}, which posts ADMOB_AD_BANNER. A
				// non-object value fails the cast and a missing open key throws, and both
				// exceptions are swallowed, so no banner shows.
				JSONObject adv = (JSONObject) jsonParser.nextValue();
				boolean isOpen = adv.getBoolean("open");
				Log.w("INFO","是否显示广告："+isOpen);
				if(isOpen)
				{
					Message msg = handler.obtainMessage();
					msg.what = ADMOB_AD_BANNER;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				
			}
	   }
	   /**
	     * 隐藏广告条
	     */
	   public static void hideBanner() {
		   Message msg = handler.obtainMessage();
		   msg.what = AD_BANNER_HIDE;
		   handler.sendMessage(msg);
	   }
	   
		@Override
		protected void onDestroy() {
			// The cast holds because only the handler adds children here, each an AdView; each is
			// destroyed before the views are removed.
			for (int i = 0; i < bannerLayout.getChildCount(); i++) {
				((AdView) bannerLayout.getChildAt(i)).destroy();
			}
			bannerLayout.removeAllViews();
			// Only the instance still held in mainThis clears the statics and drops pending
			// messages, so a newer activity's handler stays live.
			if (mainThis == this) {
				handler.removeCallbacksAndMessages(null);
				mainThis = null;
				handler = null;
			}
			super.onDestroy();
		}

		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}	
		
		@Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
		/**
	     * 分享
	     */
	   public static void share() {
	   }
}
