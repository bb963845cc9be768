/*
 * Shows one responsibility-judgment picture for the ResponsibilityBean passed in through
 * IntentProxy. onCreate reads the bean before initView and initData, because initData builds the
 * asset path from its pic field. The image is opened from assets, decoded into a Bitmap and set on
 * the image view. An IOException is only logged, which leaves the view without a picture.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.other.bean.ResponsibilityBean;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.ResourcesUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 责任判定图
 * 
 */
public class ToolboxAccidentResponsibilityInfoActivity extends BaseActivity {
	
	private static final String TAG = ToolboxAccidentResponsibilityInfoActivity.class.getSimpleName();
	
	private BackHeader mHeader;
	
	private ImageView mPicView;
	
	private ResponsibilityBean mResponsibilityBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_accident_responsibility_info);
		// Has to run before initData, which dereferences this bean.
		mResponsibilityBean = IntentProxy.getData(this, ResponsibilityBean.class);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.responsibility_judgment);
		mPicView = (ImageView) findViewById(R.id.iv_pic);
	}
	
	private void initData() {
		try {
			// The path is built as a folder, the bean's pic and a .png suffix; a pic of "a1" opens
			// responsibility/a1.png.
			InputStream isPic = ResourcesUtil.getAssertResource(this, "responsibility/" + mResponsibilityBean.pic + ".png");
			Bitmap bmPic = BitmapFactory.decodeStream(isPic);
			mPicView.setImageBitmap(bmPic);
			// The stream is closed only after decodeStream has read from it. A close failure is
			// caught and logged the same way as a failed open.
			isPic.close();
		} catch (IOException e) {
			Log.e(TAG, "initData Exception", e);
		}
	}

	/**
	 * The bean put here is what the getData call in onCreate reads back.
	 */
	public static void launchFrom(Activity activity, ResponsibilityBean responsibilityBean) {
		new IntentProxy(activity).putData(responsibilityBean).startActivity(ToolboxAccidentResponsibilityInfoActivity.class);
	}
	
}
