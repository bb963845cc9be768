/*
 * Shows the app's main screen: a five-slot tab bar with a round user head image in the middle
 * slot, and a body area whose content follows the selected tab. Both tab clicks and the first
 * selection go through gotoView, which maps positions 0, 1, 3 and 4 to four content views. Each
 * view is created on first visit, given the sliding menu, kept in a public field and reused after
 * that. setBodyView empties the body layout before adding, so only one content view is attached at
 * a time. initView must run before initData, because initData uses the views and the adapter that
 * initView creates.
 */
package com.lorrivan.cgj.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.melvono.fk.widget.CircleImageView;
import cn.melvono.fk.widget.TabView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.MainTabAdapter;
import com.lorrivan.cgj.activity.view.MainCarView;
import com.lorrivan.cgj.activity.view.MainInteractView;
import com.lorrivan.cgj.activity.view.MainShoppingView;
import com.lorrivan.cgj.activity.view.MainUserzoneView;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint flags fragments with non-default constructors because the framework re-creates fragments
 * through the empty constructor, which passes no sliding menu to the base class.
 */
@SuppressLint("ValidFragment")
public class FragmentMain extends BaseFragment {

	private MainTabAdapter mTabAdapter;
	private ImageLoader mImageLoader;

	private RelativeLayout mBodyLayout;
	private TabView mTabView;
	private CircleImageView mUserHeadView;

	/**
	 * Each content view stays null until its tab is first shown, so outside code must check for
	 * null before using one.
	 */
	public MainCarView mCarView;
	public MainShoppingView mShoppingView;
	public MainInteractView mInteractView;
	public MainUserzoneView mUserzoneView;

	private View mRootView;

	public FragmentMain() {
	}

	public FragmentMain(SlidingMenu slidingMenu) {
		super(slidingMenu);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created in onCreate, which runs before onCreateView, so the loader is ready when
		// initData shows the user head.
		mImageLoader = new ImageLoader(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(R.layout.fragment_main, container, false);

		initView();
		initData();

		return mRootView;
	}

	private void initView() {
		mBodyLayout = (RelativeLayout) mRootView.findViewById(R.id.lyt_body);
		mTabView = (TabView) mRootView.findViewById(R.id.tabView);
		mTabView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				gotoView(position);
			}
		});
		mTabAdapter = new MainTabAdapter(getActivity());

		// This image takes the centre of the tab bar, in the slot that initData leaves empty with
		// a null tab item.
		mUserHeadView = (CircleImageView) mRootView.findViewById(R.id.iv_center);
		mUserHeadView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
	}

	private void initData() {
		// The head image is only loaded for a logged-in user; otherwise the image view keeps
		// whatever its layout gives it.
		if (AppSession.isLogin()) {
			mImageLoader.setDefaultImageId(R.drawable.default_user_head);
			mImageLoader.displayImage(AppSession.mUser.userhead, mUserHeadView);
		}

		// the null entry leaves the centre tab slot free for the user head view
		List<MainTabAdapter.MainTabItem> tabItemList = new ArrayList<MainTabAdapter.MainTabItem>();
		tabItemList.add(new MainTabAdapter.MainTabItem(
				R.string.module_car,
				R.drawable.ic_module_car_normal,
				R.drawable.ic_module_car_selected));
		tabItemList.add(new MainTabAdapter.MainTabItem(
				R.string.module_shopping,
				R.drawable.ic_module_shopping_normal,
				R.drawable.ic_module_shopping_selected));
		tabItemList.add(null);
		tabItemList.add(new MainTabAdapter.MainTabItem(
				R.string.module_interact,
				R.drawable.ic_module_interact_normal,
				R.drawable.ic_module_interact_selected));
		tabItemList.add(new MainTabAdapter.MainTabItem(
				R.string.module_userzone,
				R.drawable.ic_module_userzone_normal,
				R.drawable.ic_module_userzone_selected));
		mTabAdapter.setDataList(tabItemList);

		mTabView.setTabAdapter(mTabAdapter);

		// Shows the body for whichever tab TabView reports as selected at start; if that is 0, the
		// car view is built and shown at once.
		gotoView(mTabView.getSelection());
	}

	/**
	 * Position 2 is the null centre slot, so it falls through to default together with any unknown
	 * position, and the body stays unchanged.
	 */
	public void gotoView(int position) {
		switch (position) {
		case 0:
			gotoCarView();
			break;
		case 1:
			gotoShoppingView();
			break;
		case 3:
			gotoInteractView();
			break;
		case 4:
			gotoUserzoneView();
			break;
		default:
			break;
		}
	}

	public void gotoCarView() {
		// Lazy creation, so a view's state is kept when the user leaves its tab and comes back.
		if (mCarView == null) {
			mCarView = new MainCarView(getActivity());
			mCarView.setSlidingMenu(getSlidingMenu());
		}
		setBodyView(mCarView);
	}

	public void gotoShoppingView() {
		if (mShoppingView == null) {
			mShoppingView = new MainShoppingView(getActivity());
			mShoppingView.setSlidingMenu(getSlidingMenu());
		}
		setBodyView(mShoppingView);
	}

	public void gotoInteractView() {
		if (mInteractView == null) {
			mInteractView = new MainInteractView(getActivity());
			mInteractView.setSlidingMenu(getSlidingMenu());
		}
		setBodyView(mInteractView);
	}

	public void gotoUserzoneView() {
		if (mUserzoneView == null) {
			mUserzoneView = new MainUserzoneView(getActivity());
			mUserzoneView.setSlidingMenu(getSlidingMenu());
		}
		setBodyView(mUserzoneView);
	}

	private void setBodyView(View v) {
		// A view can have only one parent, so removing all children first lets a cached view be
		// added again later without an error.
		mBodyLayout.removeAllViews();
		mBodyLayout.addView(v);
	}
}
