/*
 * Disables the button and shows a countdown that ticks once per second, then restores the button's
 * text and re-enables it. startCountdownTimer runs this Runnable on a new thread, which posts each
 * number to mHandler, so setText and setEnabled run on the handler's thread.
 */
package com.lorrivan.cgj.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import cn.melvono.fk.widget.DisablableButton;

public class GetSmsButton extends DisablableButton implements Runnable {
	
	private static final String TAG = GetSmsButton.class.getSimpleName();
	
	private static final int TIME_START_WHAT = 1;
	private static final int TIME_OVER_WHAT = 2;

	private int mCountdownTimer = 60;
	/**
	 * Text captured in the constructor and shown again when the countdown ends.
	 */
	private CharSequence mText;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			// Both message kinds carry the text to show in obj.
			CharSequence time = (CharSequence) msg.obj;
			setText(time);
			
			switch (msg.what) {
			
				case TIME_OVER_WHAT:
					setEnabled(true);
					break;
			}
		}
		
	};
	
	public GetSmsButton(Context context) {
		super(context);
		mText = getText();
	}
	
	public GetSmsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mText = getText();
	}
	
	public void startCountdownTimer() {
		setEnabled(false);
		new Thread(this).start();
	}
	
	@Override
	public void run() {
		// Starting from 60, posts "60" down to "1", one per second, then sends the end message
		// about a second after "1".
		for(int i = mCountdownTimer; i > 0; i--) {
			Message msg = new Message();
			msg.what = TIME_START_WHAT;
			msg.obj = String.valueOf(i);
			mHandler.sendMessage(msg);
			
			try {
				Thread.sleep(1000);
			} catch(InterruptedException e) {
				Log.e(TAG, "Error Thread.sleep", e);
			}
		}
		Message msg = new Message();
		msg.what = TIME_OVER_WHAT;
		msg.obj = mText; 
		mHandler.sendMessage(msg);
	}
	
}
