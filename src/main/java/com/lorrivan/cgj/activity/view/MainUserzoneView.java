/*
 * Builds the user-center tab: a header, the user's avatar and name, a login/logout button, and
 * three menu lists (records, security, about) filled with fixed items. initData reads the session
 * user once and switches the screen between its logged-out and logged-in states. The click
 * handlers later rely on that snapshot in mLoginUser rather than on the session. Menu taps are
 * dispatched by position, so each listener's case numbers must follow the order in which initView
 * adds the items.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.fk.util.AppUtil;
import cn.melvono.fk.widget.CornerImageView;
import cn.melvono.fk.widget.LayoutCornerListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.LoginActivity;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter;
import com.lorrivan.cgj.activity2.userzone.ModifyPasswordActivity;
import com.lorrivan.cgj.activity2.userzone.UserInteractListActivity;
import com.lorrivan.cgj.activity2.userzone.UserOrderActivity;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.control.action.AccountAction;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.AppAction;
import com.lorrivan.cgj.http.vo.UserVO;
import com.lorrivan.cgj.ui.header.MainHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the login/logout button and on the user name.
 */
public class MainUserzoneView extends MainViewBase implements View.OnClickListener {
	/**
	 * Module Define 
	 */
	private MainHeader mHeader;
	
	private LayoutCornerListView mRecordListView;
	
	private ComLayoutMenuAdapter mRecordAdapter;
	
	private LayoutCornerListView mSecurityListView;
	
	private ComLayoutMenuAdapter mSecurityAdapter;
	
	private LayoutCornerListView mAboutListView;
	
	private ComLayoutMenuAdapter mAboutAdapter;
	
	private CornerImageView mUserHeadView;
	
	private TextView mUsernameView;
	
	private Button mLoginoutButton;
	
	/**
	 * Hidden when no user is logged in and shown otherwise.
	 */
	private LinearLayout mUserLayout;
	/**
	 * Helper Define
	 */
	private ImageLoader mImageLoader;
	
	/**
	 * Local Variable
	 */
	private UserVO mLoginUser;

	/**
	 * APK version name, read once in initView and shown next to the update item.
	 */
	private String mVersion;
	
	/**
	 * Action Define
	 */
	private AccountAction mAccountAction;
	
	/**
	 * Used by the about list to check for a newer app version.
	 */
	private AppAction mAppAction;
	/**
	 * Call Back Method Area
	 */
	private ItemClickListener mRecordListener = new ItemClickListener() {
		public void onItemClick(View view, int position) {
			// Positions follow recordDataList: 0 is my orders, 1 is my interactions.
			switch (position) {
			case 0:
				UserOrderActivity.launchFrom(getActivity());
				break;
			case 1:
				UserInteractListActivity.launchFrom(getActivity());
				break;
			}
		} 
	} ;
	
	private ItemClickListener mSecurityListener = new ItemClickListener() {
		public void onItemClick(View view, int position) {
			// The security list holds a single item, so only position 0 is handled.
			switch (position) {
			case 0:
				ModifyPasswordActivity.launchFrom(getActivity());
				break;
			}
		} 
	} ;
	
	private ItemClickListener mAboutListener = new ItemClickListener() {
		public void onItemClick(View view, int position) {
			// Positions follow aboutDataList: 0 is the version row, which starts an update check,
			// 1 opens the feature introduction.
			switch (position) {
			case 0:
				mAppAction.checkAppVersion();
				break;
			case 1:
				ActionUtil.launchIntroduceActivity(getActivity());
				break;
			}
		} 
	} ;
	
	/*
	 * Initial Method Area
	 */
	public MainUserzoneView(Context context) {
		super(context);
		
		// The loader must exist before initData, which uses it to show the user's head image.
		mImageLoader = new ImageLoader(getActivity());
		
		mAccountAction = new AccountAction(getActivity());
		
		mAppAction = new AppAction(getActivity());
		
		// initView must run before setData because initData writes into the views it finds.
		initView(context);
		
		setData();
	}
	
	/*
	 * Public Method Area
	 */
	public void setData() {
		// Can be called again to redraw the user area after the session user changes.
		initData();
	}
	
	private void initView(Context context) {
		View view = getLayoutView(R.layout.main_userzone);
		
		mHeader = MainHeader.regist(this, view);
		mHeader.setTitleText(R.string.module_userzone);
		
		mUserHeadView = (CornerImageView)view.findViewById(R.id.tv_user_head);
		mUsernameView = (TextView)view.findViewById(R.id.tv_username);
		mUsernameView.setOnClickListener(this);
		
		mLoginoutButton = (Button)view.findViewById(R.id.btn_loginout);
		mLoginoutButton.setOnClickListener(this);
		
		mUserLayout = (LinearLayout)view.findViewById(R.id.lyt_user);
		
		mRecordListView = (LayoutCornerListView)view.findViewById(R.id.lv_record);
		mRecordAdapter = new ComLayoutMenuAdapter(context);
		mRecordAdapter.setItemClickListener(mRecordListener);
		
		mSecurityListView = (LayoutCornerListView)view.findViewById(R.id.lv_security);
		mSecurityAdapter = new ComLayoutMenuAdapter(context);
		mSecurityAdapter.setItemClickListener(mSecurityListener);
		
		mAboutListView = (LayoutCornerListView)view.findViewById(R.id.lv_about);
		mAboutAdapter = new ComLayoutMenuAdapter(context);
		mAboutAdapter.setItemClickListener(mAboutListener);
		
		// Item order here fixes the positions that mRecordListener switches on.
		List<ComLayoutMenuAdapter.ComLayoutMenuItem> recordDataList = new ArrayList<ComLayoutMenuAdapter.ComLayoutMenuItem>();
		recordDataList.add(toItem(R.drawable.ic_my_order, R.string.my_order));
		recordDataList.add(toItem(R.drawable.ic_my_interact, R.string.my_interact));
		mRecordAdapter.setDataList(recordDataList);
		mRecordListView.setAdapter(mRecordAdapter);
		
		List<ComLayoutMenuAdapter.ComLayoutMenuItem> securityDataList = new ArrayList<ComLayoutMenuAdapter.ComLayoutMenuItem>();
		securityDataList.add(toItem(R.drawable.ic_modify_password, R.string.modify_password));
		mSecurityAdapter.setDataList(securityDataList);
		mSecurityListView.setAdapter(mSecurityAdapter);
		
		mVersion = AppUtil.getApkVersionName(getActivity());
		// The label and the version are joined with no separator, so any spacing must come from
		// the string resource.
		String currentVersion = getResources().getString(R.string.current_version) + mVersion;
		
		List<ComLayoutMenuAdapter.ComLayoutMenuItem> aboutDataList = new ArrayList<ComLayoutMenuAdapter.ComLayoutMenuItem>();
		aboutDataList.add(toItem(R.drawable.ic_update_version, R.string.update_version, currentVersion));
		aboutDataList.add(toItem(R.drawable.ic_introduce_function, R.string.introduce_function));
		mAboutAdapter.setDataList(aboutDataList);
		mAboutListView.setAdapter(mAboutAdapter);
		
		addView(view);
	}

	/**
	 * Leaves the center text null for items that show only an icon and a label.
	 */
	private ComLayoutMenuAdapter.ComLayoutMenuItem toItem(int leftIconId, int leftTextId) {
		return toItem(leftIconId, leftTextId, null);
	}
	
	/**
	 * Resolves the label from resources when the item is built, and stores the center text as
	 * given.
	 */
	private ComLayoutMenuAdapter.ComLayoutMenuItem toItem(int leftIconId, int leftTextId, String centerText) {
		Resources resources = getResources();
		
		ComLayoutMenuAdapter.ComLayoutMenuItem item = new ComLayoutMenuAdapter.ComLayoutMenuItem();
		item.leftIconId = leftIconId;
		item.leftText = resources.getString(leftTextId);
		item.centerText = centerText;
		return item;
	}
	private void initData() {
		// Snapshot of the session user; the click handlers test this field, not AppSession.
		mLoginUser = AppSession.mUser;
		
		int defaultUserHeadId = R.drawable.default_user_head;
		// A null user counts as logged out: grey prompt text, login caption, default avatar and a
		// hidden user layout.
		if (mLoginUser == null) {
			mUsernameView.setText(R.string.please_login);
			mUsernameView.setTextColor(Color.parseColor("#929292"));
			mLoginoutButton.setText(R.string.action_login);
			mUserHeadView.setImageResource(defaultUserHeadId);
			
			mUserLayout.setVisibility(GONE);
		}
		else {
			mUsernameView.setText(mLoginUser.username);
			mUsernameView.setTextColor(Color.BLACK);
			mLoginoutButton.setText(R.string.action_logout);
			
			// The default head id is handed to the loader before it displays the user's head
			// image.
			mImageLoader.setDefaultImageId(defaultUserHeadId);
			mImageLoader.displayImage(mLoginUser.userhead, mUserHeadView);
			
			mUserLayout.setVisibility(VISIBLE);
		}
	}
	
	/*
	 * UI Callback Method Area
	 */
	@Override
	public void onClick(View v) {
		// Logs out only if a user was present when initData ran, then always opens the login
		// screen and finishes the host activity.
		if (v.getId() == R.id.btn_loginout) {
			if (mLoginUser != null)
				mAccountAction.logout();
			LoginActivity.launchFrom(getActivity());
			
			getActivity().finish();
		}
		else if (v.getId() == R.id.tv_username) {
			// Tapping the name does something only when logged out.
			if (mLoginUser == null) {
				LoginActivity.launchFrom(getActivity());
				
				getActivity().finish();
			}
		}
	}
}
