/*
 * A tab cell with an icon and a label that switches between a normal and a selected colour and
 * image. Attributes supply the text, both colours, both drawables and the initial selection; they
 * are read before initView inflates the layout, which then applies the text and calls setSelection
 * with the state that was read.
 */
package com.lorrivan.cgj.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;

public class TabItemView extends RelativeLayout {
	
	private String mText;
	
	private Drawable mNormalImage;
	
	private Drawable mSelectedImage;
	
	private int mNormalTextColor = Color.WHITE;
	
	private int mSelectedTextColor = Color.parseColor("#2FE8E1");
	
	private boolean mSelection = false;
	
	private TextView mTextView;
	
	private ImageView mImageView;
	
	public TabItemView(Context context) {
		super(context);
		initView(context);
	}
	
	public TabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributeSet(context, attrs);
		initView(context);
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CGJ);
		// Without this attribute mText stays null, and the layout's own text is kept.
		if(a.hasValue(R.styleable.CGJ_text)) {
			mText = a.getString(R.styleable.CGJ_text);
		}
		mNormalTextColor = a.getColor(R.styleable.CGJ_normalTextColor, mNormalTextColor);
		mSelectedTextColor = a.getColor(R.styleable.CGJ_selectedTextColor, mSelectedTextColor);
		// getDrawable returns null when the attribute is absent, and setSelection then leaves the
		// image as it is.
		mNormalImage = a.getDrawable(R.styleable.CGJ_normalImage);
		mSelectedImage = a.getDrawable(R.styleable.CGJ_selectedImage);
		mSelection = a.getBoolean(R.styleable.CGJ_selection, mSelection);
		a.recycle();
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.main_tab_item, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		mTextView = (TextView) view.findViewById(R.id.textView);
		mImageView = (ImageView) view.findViewById(R.id.imageView);
		
		if(mText != null) {
			mTextView.setText(mText);
		}
		
		setSelection(mSelection);
		
		addView(view);
	}
	
	/**
	 * May be called repeatedly: the colour always changes, but the image changes only if a
	 * drawable exists for the new state, so a missing one keeps whichever image was shown before.
	 */
	public void setSelection(boolean selection) {
		mSelection = selection;
		if(selection) {
			mTextView.setTextColor(mSelectedTextColor);
			if(mSelectedImage != null) {
				mImageView.setImageDrawable(mSelectedImage);
			}
		} else {
			mTextView.setTextColor(mNormalTextColor);
			if(mNormalImage != null) {
				mImageView.setImageDrawable(mNormalImage);
			}
		}
	}

}
