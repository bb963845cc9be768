/*
 * Image button with its own enabled flag. setEnabled records the flag and switches to the enabled
 * or disabled image if one was given. Clicks reach the registered listener only while the flag is
 * true.
 */
package com.lorrivan.cgj.plugin.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ToolbarWebButton extends ImageView implements View.OnClickListener {

	/**
	 * This is kept apart from the View's own enabled state, which setEnabled here never changes,
	 * so clicks still arrive and are filtered in onClick.
	 */
	private boolean mEnabled;
	private OnClickListener mOnClickListener;

	/**
	 * -1 means no image is set, and setEnabled then leaves the current image alone. Setting an id
	 * shows nothing new until the next setEnabled call.
	 */
	private int mEnabledImageId = -1;
	private int mDisabledImageId = -1;

	public ToolbarWebButton(Context context) {
		super(context);
		initView(context);
	}

	public ToolbarWebButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setEnabled(false);
		// The overridden setOnClickListener only stores the listener, so the view registers itself
		// through super to receive the clicks.
		super.setOnClickListener(this);
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.mEnabled = enabled;
		if (enabled) {
			if (mEnabledImageId != -1) {
				setImageResource(mEnabledImageId);
			}
		} else {
			if (mDisabledImageId != -1) {
				setImageResource(mDisabledImageId);
			}
		}
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		if (mEnabled) {
			mOnClickListener.onClick(v);
		}
	}

	public void setEnabledImage(int id) {
		mEnabledImageId = id;
	}

	public void setDisabledImage(int id) {
		mDisabledImageId = id;
	}
}
