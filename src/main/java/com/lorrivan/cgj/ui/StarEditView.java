/*
 * A horizontal row of clickable star images for entering a rating, held in mStar. Attributes can
 * change the images, the star count, the good threshold, the initial rating and the spacing; they
 * are read before initView builds one ImageView per star, each tagged with its index. initData
 * repaints every star from mStar, and onClick updates mStar and then repaints.
 */
package com.lorrivan.cgj.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrivan.cgj.R;

public class StarEditView extends LinearLayout implements View.OnClickListener {
	
	private int mNullSrcId = R.drawable.star_null;
	private int mGoodSrcId = R.drawable.star_good;
	private int mBadSrcId = R.drawable.star_bad;
	
	private int mTotalStar = 5;
	private int mGoodStar = 3;
	private int mStar;
	/**
	 * Takes the default 5 at field initialisation, so an attribute that changes only totalStar
	 * still leaves the initial rating at 5.
	 */
	private int mInitStar = mTotalStar;
	private float mStarSpacing = 0f;
	
	public StarEditView(Context context) {
		super(context);
		initView(context);
		initData();
	}
	
	public StarEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributeSet(context, attrs);
		initView(context);
		initData();
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CGJ);
		mNullSrcId = a.getResourceId(R.styleable.CGJ_nullSrc, mNullSrcId);
		mGoodSrcId = a.getResourceId(R.styleable.CGJ_goodSrc, mGoodSrcId);
		mBadSrcId = a.getResourceId(R.styleable.CGJ_badSrc, mBadSrcId);
		mTotalStar = a.getInt(R.styleable.CGJ_totalStar, mTotalStar);
		mGoodStar = a.getInt(R.styleable.CGJ_goodStar, mGoodStar);
		mInitStar = a.getInt(R.styleable.CGJ_initStar, mInitStar);
		mStarSpacing = a.getDimension(R.styleable.CGJ_starSpacing, mStarSpacing);
		a.recycle();
	}
	
	private void initView(Context context) {
		mStar = mInitStar;
		
		for(int i = 0; i < mTotalStar; i++){
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if(i > 0){
				lp.leftMargin = (int) mStarSpacing;
			}
			imageView.setLayoutParams(lp);
			imageView.setTag(i);
			imageView.setOnClickListener(this);
			addView(imageView);
		}
	}
	
	private void initData() {
		for(int i = 0; i < mTotalStar; i++){
			ImageView imageView = (ImageView) findViewWithTag(i);
			// All filled stars use one image: good when the whole rating reaches mGoodStar, bad
			// otherwise; with threshold 3, a rating of 2 shows two bad stars and the rest empty.
			if(mStar > i) {
				imageView.setImageResource(mStar >= mGoodStar ? mGoodSrcId : mBadSrcId);
			} else {
				imageView.setImageResource(mNullSrcId);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int star = (Integer)v.getTag() + 1;
		// Tapping a star at or below the rating lowers it to just below that star: from rating 3,
		// tapping the third star sets 2, and tapping the fifth sets 5.
		if(mStar >= star){
			mStar = star - 1;
		}else{
			mStar = star;
		}
		initData();
	}
	
	public int getStar() {
		return mStar;
	}

}
