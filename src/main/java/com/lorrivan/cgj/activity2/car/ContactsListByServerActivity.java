/*
 * Lists the contacts of one type fetched from the server and dials a contact's phone on tap. The
 * type arrives through IntentProxy: its y_type selects the query and its type_name titles the
 * header. The first load and each pull-to-refresh call queryContactsList with the same callback.
 * mLoadType, set just before each call, tells that callback whether to show and dismiss a loading
 * dialog or to end the pull indicator.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ContactsListAdapter;
import com.lorrivan.cgj.activity2.car.adapter.ContactsListAdapter.ContactsItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.CarContactsAction;
import com.lorrivan.cgj.http.bean.body.QueryContactsListRes;
import com.lorrivan.cgj.http.bean.body.QueryContactsListRes.Company;
import com.lorrivan.cgj.http.vo.ContactsTypeVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ContactsListByServerActivity extends BaseActivity implements OnPtrRefreshListener, ItemClickListener {

	private BackHeader mHeader;
	private PtrListView mListView;
	private ContactsListAdapter mAdapter;

	/**
	 * Set before every query and read by mTaskCallback to choose between a loading dialog and the
	 * pull indicator.
	 */
	private LoadType mLoadType;

	private CarContactsAction mCarContactsAction;

	private ContactsTypeVO mContactsTypeVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_contacts_list);
		mCarContactsAction = new CarContactsAction(this);

		mContactsTypeVO = IntentProxy.getData(this, ContactsTypeVO.class);

		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);

		mListView = (PtrListView) findViewById(R.id.listView);
		mListView.setOnPtrRefreshListener(this);
		mListView.setEmptyView(new EmptyView(this, R.string.empty_contacts_list_by_local));
		mListView.setupView();

		mAdapter = new ContactsListAdapter(this);
		mAdapter.setItemClickListener(this);
	}

	private void initData() {
		mHeader.setTitleText(mContactsTypeVO.type_name);

		mLoadType = LoadType.LOAD;
		mCarContactsAction.queryContactsList(mContactsTypeVO.y_type, mTaskCallback);
	}

	@Override
	public void onRefresh() {
		mLoadType = LoadType.REFRESH;
		mCarContactsAction.queryContactsList(mContactsTypeVO.y_type, mTaskCallback);
	}

	private AsyncTaskCallback<QueryContactsListRes> mTaskCallback = new AsyncTaskCallback<QueryContactsListRes>() {

		// Exists only during a LOAD: created in preExecute, then dismissed and cleared in
		// postExecuteForFinal.
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			switch (mLoadType) {
			case LOAD:
				dialog = new LoadingDialog(ContactsListByServerActivity.this);
				dialog.show();
				break;
			default:
				break;
			}
		}

		@Override
		public boolean postExecuteForSuccess(QueryContactsListRes result) {

			// On an unsuccessful response the list keeps its previous rows. On success each
			// company becomes one row holding its name and phone.
			if (result.isSuccess()) {
				List<ContactsItem> dataList = new ArrayList<ContactsItem>();
				for (Company bean : result.company) {
					ContactsItem item = new ContactsItem();
					item.name = bean.company_name;
					item.phone = bean.phone;
					dataList.add(item);
				}

				mAdapter.setDataList(dataList);
				// The adapter is attached again after every successful response, on both load and
				// refresh.
				mListView.setRefreshableAdapter(mAdapter);
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			// Runs after the request finishes. For LOAD it closes the dialog opened in preExecute,
			// and for REFRESH it stops the pull indicator.
			switch (mLoadType) {
			case LOAD:
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
				mListView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(View view, int position) {
		ContactsItem item = mAdapter.getDataList().get(position);
		ActionUtil.dial(this, item.phone);
	}

	public static void launchFrom(Activity activity, ContactsTypeVO vo) {
		new IntentProxy(activity).putData(vo).startActivity(ContactsListByServerActivity.class);
	}
}
