/*
 * A number field between plus and minus buttons that keeps button presses within a minimum and a
 * maximum. Attributes can supply backgrounds for the two buttons; they are read before the layout
 * is inflated so initView can apply them. Each click reads the current value through getQuantity,
 * adds one or subtracts one, and writes back the result clamped to mMinQuantity..mMaxQuantity.
 * Only button presses are clamped; typed text and setQuantity are not.
 */
package com.lorrivan.cgj.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.melvono.fk.util.ViewUtil;

import com.lorrivan.cgj.R;

public class QuantityView extends RelativeLayout implements View.OnClickListener {
	
	private EditText mQuantityEditText;
	private Button mPlusButton;
	private Button mMinusButton;

	private int mMinQuantity = 1;
	private int mMaxQuantity = Integer.MAX_VALUE;

	/**
	 * -1 means no background was given; initView applies only ids other than -1.
	 */
	private int mPlusBackgroundId = -1;
	private int mMinusBackgroundId = -1;
	
	public QuantityView(Context context) {
		super(context);
		initView(context);
	}
	
	public QuantityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Must run before initView, which checks the ids read here.
		readAttributeSet(context, attrs);
		initView(context);
	}
	
	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CGJ);
		mPlusBackgroundId = a.getResourceId(R.styleable.CGJ_plusBackground, mPlusBackgroundId);
		mMinusBackgroundId = a.getResourceId(R.styleable.CGJ_minusBackground, mMinusBackgroundId);
		a.recycle();
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.ui_quantity_view, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		mQuantityEditText = (EditText) view.findViewById(R.id.et_quantity);
		
		mPlusButton = (Button) view.findViewById(R.id.btn_plus);
		mPlusButton.setOnClickListener(this);
		mMinusButton = (Button) view.findViewById(R.id.btn_minus);
		mMinusButton.setOnClickListener(this);
		
		if(mPlusBackgroundId != -1) {
			setPlusBackground(mPlusBackgroundId);
		}
		
		if(mMinusBackgroundId != -1) {
			setMinusBackground(mMinusBackgroundId);
		}
		
		// Shows the initial minimum, 1 unless changed; a later setMinQuantity does not rewrite the
		// field.
		setQuantity(mMinQuantity);
		
		addView(view);
	}
	
	public void setQuantity(int quantity) {
		mQuantityEditText.setText(String.valueOf(quantity));
	}
	
	public void setMinQuantity(int minQuantity) {
		// Takes effect from the next button press; the current field is not adjusted.
		this.mMinQuantity = minQuantity;
	}
	
	public void setMaxQuantity(int maxQuantity) {
		this.mMaxQuantity = maxQuantity;
	}
	
	public void setPlusBackground(int plusBackgroundId) {
		mPlusBackgroundId = plusBackgroundId;
		ViewUtil.setBackground(mPlusButton, plusBackgroundId);
	}

	public void setMinusBackground(int minusBackgroundId) {
		mMinusBackgroundId = minusBackgroundId;
		ViewUtil.setBackground(mMinusButton, minusBackgroundId);
	}
	
	/**
	 * A cleared field counts as the minimum quantity.
	 */
	public int getQuantity() {
		if (mQuantityEditText.length() == 0) {
			return mMinQuantity;
		}
		return Integer.parseInt(mQuantityEditText.getText().toString());
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_plus) { // +
			addQuantity(1);
		} else if(v.getId() == R.id.btn_minus) { // -
			addQuantity(-1);
		}
	}
	
	private void addQuantity(int addQuantity) {
		int quantity = getQuantity();
		// Clamps rather than rejects: with min 1 and value 1, minus gives 0, which becomes 1; with
		// max 10, a typed 20 followed by minus gives 19, clamped to 10.
		int resultQuantity = quantity + addQuantity;
		if(resultQuantity < mMinQuantity) {
			mQuantityEditText.setText(String.valueOf(mMinQuantity));
		} else if(resultQuantity > mMaxQuantity) {
			mQuantityEditText.setText(String.valueOf(mMaxQuantity));
		} else {
			mQuantityEditText.setText(String.valueOf(resultQuantity));
		}
	}

}
