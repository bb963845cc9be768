/*
 * Compound text input that shows how many characters are still allowed. It inflates an edit text
 * and a counter, first taking the line count, limit and background from XML attributes if present.
 * Every text change recomputes limit minus length into the counter, black while non-negative and
 * red once over. checkWordNum gives the same test as a boolean.
 */
package com.lorrivan.cgj.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;

public class EditTextArea extends RelativeLayout implements TextWatcher {

	private View mView;
	private EditText mInputEditText;
	private TextView mLeftWordNumTextView;

	/**
	 * Defaults used when an attribute is absent or the one-argument constructor is used; -1 for
	 * the background means none is applied.
	 */
	private int mLines = 1;
	private int mMaxWordNum = 100;
	private int mEditBackgroundId = -1;

	public EditTextArea(Context context) {
		super(context);
		initView(context);
	}

	public EditTextArea(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before initView, because initView applies mLines and the
		// background.
		readAttributeSet(context, attrs);
		initView(context);
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CGJ);
		mLines = ta.getInteger(R.styleable.CGJ_lines, mLines);
		mMaxWordNum = ta.getInteger(R.styleable.CGJ_maxWordNum, mMaxWordNum);
		mEditBackgroundId = ta.getResourceId(R.styleable.CGJ_editBackground,
				mEditBackgroundId);
		// The TypedArray must be recycled once reading is done.
		ta.recycle();
	}

	private void initView(Context context) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.ui_edit_text_area, null);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mView.setLayoutParams(layoutParams);
		mInputEditText = (EditText) mView.findViewById(R.id.et_input);
		mLeftWordNumTextView = (TextView) mView
				.findViewById(R.id.tv_leftWordNum);

		if (mEditBackgroundId != -1) {
			setBg(mEditBackgroundId);
		}
		setLines(mLines);
		setLeftWordNum();
		// Registered after the first count, so every later edit keeps the counter current.
		mInputEditText.addTextChangedListener(this);

		addView(mView);
	}

	public void setText(String text) {
		mInputEditText.setText(text);
		setLeftWordNum();
	}

	public String getText() {
		return mInputEditText.getText().toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		setLeftWordNum();
	}

	private void setLeftWordNum() {
		// With a limit of 100, 105 characters give -5 in red, and 100 characters give 0, still
		// black.
		int leftWordNum = mMaxWordNum
				- mInputEditText.getText().length();
		mLeftWordNumTextView.setText(String.valueOf(leftWordNum));
		if (leftWordNum >= 0) {
			mLeftWordNumTextView.setTextColor(Color.BLACK);
		} else {
			mLeftWordNumTextView.setTextColor(Color.parseColor("#FF0000"));
		}
	}

	public EditText getEditableView() {
		return mInputEditText;
	}

	public boolean checkWordNum() {
		int leftWordNum = mMaxWordNum - mInputEditText.getText().length();
		// True when the length does not exceed the limit, matching the counter's black state.
		return leftWordNum >= 0;
	}

	public void setLines(int lines) {
		this.mLines = lines;
		mInputEditText.setLines(lines);
	}

	public void setMaxWordNum(int maxWordNum) {
		this.mMaxWordNum = maxWordNum;
		// Refreshes the counter at once, so a new limit shows without waiting for an edit.
		setLeftWordNum();
	}

	public void setBg(int resId) {
		// The background goes on the inflated child view, not on this layout.
		mView.setBackgroundResource(resId);
	}
}
