/*
 * Base activity that sets up a shared header bar and back handling, and logs home-key broadcasts.
 * onCreate registers a receiver for close-system-dialogs broadcasts, and onDestroy unregisters it.
 * The header's back button and the hardware back key both check SevenUtils.isload(this): when it
 * returns "1" they call SevenUtils.showBack, otherwise the activity finishes.
 */
package com.example.crazyicon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.yyes.Header;

public abstract class BaseActivity extends Activity {
	public Header mHeader;
	public HomeKeyEventBroadCastReceiver receiver;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//启动监听
		receiver=new HomeKeyEventBroadCastReceiver();
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
	protected void onResume() {
		super.onResume();
		
	}

	protected void onPause() {
		super.onPause();
		
	}
	public void setMyTitle(String s) {
		if(mHeader!=null){
			mHeader.mTvTitle.setTextColor(getResources().getColor(R.color.font_color));
			mHeader.mTvTitle.setText(s);
		}else{
			// The first call looks up the header view and caches it, and the recursive call then
			// sets the title, so setBack and setRight run twice. If no header is found, they run
			// once and do nothing.
			mHeader = findViewById(R.id.header);
			if(mHeader!=null){
				setMyTitle(s);
			}
		}
		setBack();
		setRight();
	}
	public void setBack(){
		if(mHeader!=null){
			mHeader.mBtnLeft.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					myOnkeydown();
				}});
		}
	}
	public void setRight(){
		if(mHeader!=null){
			// The right button is shown only when the flag is "1"; otherwise its visibility stays
			// as the layout set it.
			if(SevenUtils.isload(this).equalsIgnoreCase("1")){
				mHeader.mBtnRight.setVisibility(View.VISIBLE);
				mHeader.mBtnRight.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						
					}});
			}
		}
	}

	public void myOnkeydown() {
		if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
			SevenUtils.showBack(BaseActivity.this);
		} else {
			finish();
		}
	}
	protected void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
				if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
					SevenUtils.showBack(BaseActivity.this);
				} else {
					// Unlike the header back button, this path opens MainActivity before
					// finishing, and returning true consumes the key either way.
					startActivity(new Intent(BaseActivity.this, MainActivity.class));
					finish();
				}
				return true;
			} 
		return super.onKeyDown(keyCode, event);
	}

	class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
		static final String SYSTEM_REASON = "reason";
		static final String SYSTEM_HOME_KEY = "homekey";
		static final String SYSTEM_RECENT_APPS = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				// The extra may be absent, so it is checked for null, and only the "homekey" and
				// "recentapps" reasons are logged.
				if (reason != null) {
					if (reason.equals(SYSTEM_HOME_KEY)) {
						// home key处理点
						Log.e(SYSTEM_HOME_KEY, "home键被点击");
					} else if (reason.equals(SYSTEM_RECENT_APPS)) {
						// long home key处理点
						Log.e(SYSTEM_HOME_KEY, "长按home键");
					}
				}
			}
		}
	}

}
