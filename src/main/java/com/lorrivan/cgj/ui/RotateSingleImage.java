/*
 * An ImageView that spins its content continuously around its centre, using one RotateAnimation
 * created at construction. The animation starts immediately unless the initStopAnimation attribute
 * is set, and startAnim and stopAnim control it after that.
 */
package com.lorrivan.cgj.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lorrivan.cgj.R;

public class RotateSingleImage extends ImageView {
	
	private RotateAnimation mRotateAnimation;
	
	/**
	 * Read only by initView during construction, so calling setInitStopAnimation afterwards
	 * neither starts nor stops anything.
	 */
	private boolean mInitStopAnimation;
	
	public RotateSingleImage(Context context) {
		super(context);
		initView(context);
	}
	
	public RotateSingleImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs before initView so the attribute can decide whether the animation starts.
		readAttributeSet(context, attrs);
		initView(context);
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CGJ);
		mInitStopAnimation = a.getBoolean(R.styleable.CGJ_initStopAnimation, mInitStopAnimation);
		a.recycle();
	}
	
	private void initView(Context context) {
		// 旋转动画
		mRotateAnimation = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// 匀速旋转
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		// One full 360-degree turn every 600 ms.
		mRotateAnimation.setDuration(600);
		// 无限循环旋转
		mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
		mRotateAnimation.setRepeatMode(RotateAnimation.RESTART);
		
		if(!mInitStopAnimation) {
			// 开始动画
			startAnim();
		}
	}
	
	public void startAnim() {
		startAnimation(mRotateAnimation);
	}
	
	public void stopAnim() {
		// Cancels the shared instance; startAnim restarts the same animation object.
		mRotateAnimation.cancel();
	}
	
	public void setInitStopAnimation(boolean initStopAnimation) {
		this.mInitStopAnimation = initStopAnimation;
	}
	
	public void setSingleImage(int resId) {
		setBackgroundResource(resId);
	}

}
