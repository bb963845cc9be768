/*
 * A TextView whose background follows its enabled state. The enabledBackground and
 * disabledBackground resource ids from the FK styleable are applied on construction and again on
 * each setEnabled call.
 */
package cn.melvono.fk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.melvono.fk.R;
import cn.melvono.fk.util.ViewUtil;

public class DisablableButton extends TextView {

	/**
	 * -1 means no resource was given; in that state setBg leaves the current background as it is.
	 */
	private int mEnabledBackgroundId = -1;
	private int mDisabledBackgroundId = -1;

	public DisablableButton(Context context) {
		super(context);
		initView(context);
	}

	public DisablableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributeSet(context, attrs);
		initView(context);
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FK);
		mEnabledBackgroundId = ta.getResourceId(R.styleable.FK_enabledBackground, mEnabledBackgroundId);
		mDisabledBackgroundId = ta.getResourceId(R.styleable.FK_disabledBackground, mDisabledBackgroundId);
		ta.recycle();
	}

	private void initView(Context context) {
		setBg();
	}

	private void setBg() {
		if (isEnabled()) {
			if (mEnabledBackgroundId != -1) {
				ViewUtil.setBackground(this, mEnabledBackgroundId);
			}
		} else {
			if (mDisabledBackgroundId != -1) {
				ViewUtil.setBackground(this, mDisabledBackgroundId);
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// super runs first so that isEnabled() inside setBg already reports the new state.
		setBg();
	}

}
