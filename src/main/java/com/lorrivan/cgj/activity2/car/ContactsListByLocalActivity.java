/*
 * Shows the locally stored contacts of one contact type, passed in through IntentProxy, and lets
 * the user add, edit, delete or dial them. onCreate reads the type first, then initView wires the
 * header, pull-to-refresh list and adapter before initData fills the list. Every load goes through
 * queryDataList, which rebuilds the display items and mTContactsPOList in the same order, and
 * click handlers rely on that to map a row position back to its record. Edits happen in
 * ContactsEditByLocalActivity under REQUEST_EDIT. Its result, a delete or a pull each trigger a
 * fresh query.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ContactsListAdapter;
import com.lorrivan.cgj.activity2.car.adapter.ContactsListAdapter.ContactsItem;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.interfaces.ItemLongClickListener;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.CarContactsAction;
import com.lorrivan.cgj.db.po.TContactsPO;
import com.lorrivan.cgj.db.po.TContactsTypePO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.MenuDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ContactsListByLocalActivity extends BaseActivity implements
		OnPtrRefreshListener, OnClickListener, ItemClickListener, ItemLongClickListener {

	private BackHeader mHeader;
	private PtrListView mListView;
	private ContactsListAdapter mAdapter;
	/**
	 * Records behind the current rows, kept in the same order as the adapter's items and replaced
	 * on every query, so one position indexes both lists alike.
	 */
	private List<TContactsPO> mTContactsPOList;

	/**
	 * Created on the first long press and reused afterwards.
	 */
	private MenuDialog mMenuDialog;

	private CarContactsAction mCarContactsAction;

	/**
	 * Type whose contacts are listed; its id filters the query and is copied into new contacts.
	 */
	private TContactsTypePO mTContactsTypePO;
	private static final int REQUEST_EDIT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_contacts_list);
		mCarContactsAction = new CarContactsAction(this);

		// Must be read before initView and initData, which use the type's name and id.
		mTContactsTypePO = IntentProxy.getData(this, TContactsTypePO.class);

		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setRightText(R.string.action_add);
		mHeader.setRightOnClickListener(this);

		mListView = (PtrListView) findViewById(R.id.listView);
		mListView.setOnPtrRefreshListener(this);
		mListView.setEmptyView(new EmptyView(this, R.string.empty_contacts_list_by_local));
		mListView.setupView();

		mAdapter = new ContactsListAdapter(this);
		mAdapter.setItemClickListener(this);
		mAdapter.setItemLongClickListener(this);
	}

	private void initData() {

		mHeader.setTitleText(mTContactsTypePO.contacts_type_name);

		List<ContactsItem> dataList = queryDataList();
		mAdapter.setDataList(dataList);
		mListView.setRefreshableAdapter(mAdapter);
	}

	private List<ContactsItem> queryDataList() {

		List<ContactsItem> dataList = new ArrayList<ContactsItem>();

		// Only contacts of the current type id are fetched; an empty result leaves the adapter
		// with no items.
		mTContactsPOList = mCarContactsAction.queryContactsListByLocal(mTContactsTypePO.id);
		for (TContactsPO tContactsPO : mTContactsPOList) {
			ContactsItem item = new ContactsItem();
			item.name = tContactsPO.contacts_name;
			item.phone = tContactsPO.contacts_phone;

			dataList.add(item);
		}

		return dataList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right:
			// Adding starts from a blank record prefilled with the session user and the current
			// type, so the edit screen files it under this list.
			TContactsPO tContactsPO = new TContactsPO();
			tContactsPO.user_id = AppSession.getUserId();
			tContactsPO.contacts_type_id = mTContactsTypePO.id;
			ContactsEditByLocalActivity.launchFrom(REQUEST_EDIT, this, tContactsPO);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		ContactsItem item = mAdapter.getDataList().get(position);
		ActionUtil.dial(this, item.phone);
	}

	@Override
	public boolean onItemLongClick(View view, int position) {
		ContactsItem item = mAdapter.getDataList().get(position);
		// The same position indexes the record list because queryDataList builds both lists in one
		// loop.
		final TContactsPO tContactsPO = mTContactsPOList.get(position);

		getMenuDialog(item, tContactsPO).show();
		return false;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads synchronously from the local store and ends the refresh
		// indicator straight after.
		List<ContactsItem> dataList = queryDataList();
		mAdapter.changeDataList(dataList);
		mAdapter.notifyDataSetChanged();

		mListView.onRefreshComplete();
	}

	/***********************************
	 * 实现MenuDialog ***********************************
	 */
	
	private MenuDialog getMenuDialog(ContactsItem item, final TContactsPO tContactsPO) {
		
		if (mMenuDialog == null) {
			mMenuDialog = new MenuDialog(this);
		}

		Resources resources = getResources();
		List<String> dataList = new ArrayList<String>();
		dataList.add(resources.getString(R.string.action_edit));
		dataList.add(resources.getString(R.string.action_delete));

		// The listener is replaced on every call, so its captured tContactsPO is the record just
		// long-pressed and not one from an earlier press. Position 0 edits and 1 deletes, matching
		// the order of dataList above.
		mMenuDialog.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					ContactsEditByLocalActivity.launchFrom(REQUEST_EDIT, ContactsListByLocalActivity.this,
							tContactsPO);
					break;
				case 1:
					// After deleting, the list is queried again so the rows and mTContactsPOList
					// stay aligned.
					mCarContactsAction.deleteContacts(tContactsPO);
					resumeData();
					break;
				default:
					break;
				}
				mMenuDialog.dismiss();
			}
		});

		mMenuDialog.setTitle(item.name);
		mMenuDialog.setDataList(dataList);
		mMenuDialog.show();
		return mMenuDialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; only a non-null result Intent triggers a reload.
		if (data != null) {
			switch (requestCode) {
			case REQUEST_EDIT:
				resumeData();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shared by delete and edit results: it queries again, swaps the adapter data and redraws,
	 * without touching the refresh indicator.
	 */
	private void resumeData() {
		List<ContactsItem> dataList = queryDataList();
		mAdapter.changeDataList(dataList);
		mAdapter.notifyDataSetChanged();
	}


	/**
	 * Callers pass the type whose contacts to show, and onCreate reads it back with
	 * IntentProxy.getData.
	 */
	public static void launchFrom(Activity activity, TContactsTypePO po) {
		new IntentProxy(activity).putData(po).startActivity(ContactsListByLocalActivity.class);
	}
}
