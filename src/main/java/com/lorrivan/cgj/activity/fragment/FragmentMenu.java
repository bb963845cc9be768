/*
 * Builds the sliding side menu: a city button at the top and a settings list of seven rows in two
 * groups. initData fixes the row order, and onItemClick picks its action by list position, so the
 * two must be changed together. Rows flagged as parents are group headers and ignore taps. Most
 * row actions open a screen and then slide the menu back to the main content; the version check
 * leaves the menu open.
 */
package com.lorrivan.cgj.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.fk.util.AppUtil;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.LocationActivity;
import com.lorrivan.cgj.activity.MainActivity;
import com.lorrivan.cgj.activity.adapter.FragmentMenuAdapter;
import com.lorrivan.cgj.activity2.car.ContactsTypeListActivity;
import com.lorrivan.cgj.activity2.car.ToolboxAccidentActivity;
import com.lorrivan.cgj.activity2.car.ToolboxWashActivity;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseFragment;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.AppAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty constructor is what the framework uses when it re-creates the fragment, and it passes
 * no sliding menu to the base class.
 */
@SuppressLint("ValidFragment")
public class FragmentMenu extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private FragmentMenuAdapter mAdapter;

	/**
	 * Created in onCreate, before any view exists; only the version-check row uses it.
	 */
	private AppAction mAppAction;

	private TextView mCityButton;
	private ListView mListView;

	private View mRootView;

	private String mVersion;

	public FragmentMenu() {
	}

	public FragmentMenu(SlidingMenu slidingMenu) {
		super(slidingMenu);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAppAction = new AppAction(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_menu, container, false);

		initView();
		initData();

		return mRootView;
	}

	private void initView() {
		mCityButton = (TextView) mRootView.findViewById(R.id.btn_city);
		mCityButton.setOnClickListener(this);
		mListView = (ListView) mRootView.findViewById(R.id.listView);
		// The adapter gets its rows in initData and is attached to the list only after that.
		mAdapter = new FragmentMenuAdapter(getActivity());
		mListView.setOnItemClickListener(this);
	}

	private void initData() {
		// mCity is null until a city has been chosen; in that case the button keeps its layout
		// text.
		if (AppSession.mCity != null) {
			mCityButton.setText(AppSession.mCity.area_name);
		}

		mVersion = AppUtil.getApkVersionName(getActivity());

		// The label is the resource text followed by the version name; with a resource "v" and a
		// version "1.0", the row would show "v1.0".
		String currentVersion = getResources().getString(R.string.current_version) + mVersion;
		List<FragmentMenuAdapter.SettingItem> settingItemList = new ArrayList<FragmentMenuAdapter.SettingItem>();
		settingItemList.add(new FragmentMenuAdapter.SettingItem(
				R.drawable.ic_slidingmenu_shortcut_tool,
				R.string.shortcut_tool,
				null,
				true));
		// Rows 0 and 4 are built with an icon and true; the other rows use -1 and false.
		// onItemClick skips rows whose isParent is set and expects those to be these two headers.
		settingItemList.add(new FragmentMenuAdapter.SettingItem(-1, R.string.car_contacts, null,
				false));
		settingItemList.add(new FragmentMenuAdapter.SettingItem(-1, R.string.accident_treatment,
				null, false));
		settingItemList.add(new FragmentMenuAdapter.SettingItem(-1, R.string.carwash_exponent, null,
				false));

		settingItemList.add(new FragmentMenuAdapter.SettingItem(
				R.drawable.ic_slidingmenu_about,
				R.string.about,
				null,
				true));
		settingItemList
				.add(new FragmentMenuAdapter.SettingItem(-1, R.string.update_version, currentVersion, false));
		settingItemList.add(new FragmentMenuAdapter.SettingItem(-1, R.string.introduce_function,
				null, false));
		mAdapter.setDataList(settingItemList);

		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_city) {
			// The request code belongs to MainActivity, because this fragment's onActivityResult
			// is empty and handles no result.
			LocationActivity.launchFrom(MainActivity.REQUEST_LOCATION, getActivity());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list is the only view this listener is registered on, but the id check keeps other
		// AdapterViews from reaching the position switch.
		if (parent.getId() == R.id.listView) {
			FragmentMenuAdapter.SettingItem settingItem = mAdapter.getDataList().get(position);
			// group headers are not clickable
			if (settingItem.isParent) {
				return;
			}

			// Headers at 0 and 4 have already returned, so 1–3 open the three tool screens, 5
			// checks the version and 6 shows the introduction.
			switch (position) {
			case 1:
				ContactsTypeListActivity.launchFrom(getActivity());
				getSlidingMenu().showContent();
				break;
			case 2:
				ToolboxAccidentActivity.launchFrom(getActivity());
				getSlidingMenu().showContent();
				break;
			case 3:
				ToolboxWashActivity.launchFrom(getActivity());
				getSlidingMenu().showContent();
				break;
			case 5:
				// showContent is not called here, so the menu stays open while the check runs.
				mAppAction.checkAppVersion();
				break;
			case 6:
				ActionUtil.launchIntroduceActivity(getActivity());
				getSlidingMenu().showContent();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
