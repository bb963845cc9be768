/*
 * Shows contact categories in two lists: one built from a server query result and one read from
 * local storage, plus an add row for creating local categories. onCreate wires the views and
 * starts the query with mLoadType set to LOAD, and pull-to-refresh reruns the same query with
 * REFRESH. The shared callback reads mLoadType to choose between a loading dialog and ending the
 * pull refresh. On success it fills the server list, rebuilds the local list and reveals the add
 * row. Local rows open an edit/delete menu on long press, and returning from the edit screen with
 * result data rebuilds the local list.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import cn.melvono.fk.widget.LayoutCornerListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter.ComLayoutMenuItem;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.interfaces.ItemLongClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.CarContactsAction;
import com.lorrivan.cgj.db.po.TContactsTypePO;
import com.lorrivan.cgj.http.bean.body.QueryContactsTypeListRes;
import com.lorrivan.cgj.http.vo.ContactsTypeVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrScrollView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.dialog.MenuDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactsTypeListActivity extends BaseActivity implements View.OnClickListener,
        OnPtrRefreshListener {
    
    private CarContactsAction mCarContactsAction;
    
    private BackHeader mHeader;
    private PtrScrollView mScrollView;
    private LinearLayout mAddLocalTypeLayout;
    private LayoutCornerListView mServerTypeListView;
    private ComLayoutMenuAdapter mServerTypeAdapter;
    private LayoutCornerListView mLocalTypeListView;
    private ComLayoutMenuAdapter mLocalTypeAdapter;
    private MenuDialog mMenuDialog;
    
    /**
     * Read by the callback in both preExecute and postExecuteForFinal, so it must be assigned
     * before each call to queryContactsTypeList.
     */
    private LoadType mLoadType;
    /**
     * Shared request code for both adding a new local category and editing an existing one;
     * onActivityResult reloads the local list for either.
     */
    private static final int REQUEST_EDIT = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_contacts_type_list);
        // Must exist before initData runs, because initData starts the query through it.
        mCarContactsAction = new CarContactsAction(this);
        initView();
        initData();
    }
    
    private void initView() {
        mHeader = BackHeader.regist(this);
        mHeader.setTitleText(R.string.car_contacts);
        mScrollView = (PtrScrollView) findViewById(R.id.scrollView);
        mScrollView.setOnPtrRefreshListener(this);
        mScrollView.setupView();
        mAddLocalTypeLayout = (LinearLayout) findViewById(R.id.lyt_add_local_type);
        // Hidden until the first successful server query makes it visible, so a new local category
        // cannot be added before the lists have loaded.
        mAddLocalTypeLayout.setVisibility(View.GONE);
        mAddLocalTypeLayout.setOnClickListener(this);
        // 服务端列表
        mServerTypeListView = (LayoutCornerListView) findViewById(R.id.lv_server_type);
        mServerTypeAdapter = new ComLayoutMenuAdapter(this);
        // Server rows only respond to taps; they get no long-press listener, so they cannot be
        // edited or deleted here.
        mServerTypeAdapter.setItemClickListener(mServerTypeAdapterItemClickListener);
        // 本地列表
        mLocalTypeListView = (LayoutCornerListView) findViewById(R.id.lv_local_type);
        mLocalTypeAdapter = new ComLayoutMenuAdapter(this);
        mLocalTypeAdapter.setItemClickListener(mLocalTypeAdapterItemClickListener);
        // Local rows take both tap (open contacts) and long press (edit/delete menu).
        mLocalTypeAdapter.setItemLongClickListener(mLocalTypeAdapterItemLongClickListener);
    }
    
    private void initData() {
        // LOAD makes preExecute create and show the loading dialog, which postExecuteForFinal then
        // dismisses.
        mLoadType = LoadType.LOAD;
        mCarContactsAction.queryContactsTypeList(mTaskCallback);
    }
    
    @Override
    public void onRefresh() {
        // REFRESH shows no dialog; postExecuteForFinal instead calls onRefreshComplete on the
        // scroll view.
        mLoadType = LoadType.REFRESH;
        mCarContactsAction.queryContactsTypeList(mTaskCallback);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lyt_add_local_type:
            // A fresh record with only user_id filled from the session, handed to the edit screen
            // to be completed and saved.
            TContactsTypePO po = new TContactsTypePO();
            po.user_id = AppSession.getUserId();
            ContactsTypeEditActivity.launchFrom(REQUEST_EDIT, this, po);
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload depends only on data being non-null, not on resultCode; a return without
        // result data leaves the local list as it was.
        if (data != null) {
            switch (requestCode) {
            case REQUEST_EDIT:
                initLocalTypeList();
                break;
            }
        }
    }
    
    private AsyncTaskCallback<QueryContactsTypeListRes> mTaskCallback = new AsyncTaskCallback<QueryContactsTypeListRes>() {
        
        // Only created in LOAD mode, and dismissed and cleared in LOAD mode in
        // postExecuteForFinal.
        private LoadingDialog dialog;
        
        @Override
        public void preExecute() {
            switch (mLoadType) {
            case LOAD:
                dialog = new LoadingDialog(ContactsTypeListActivity.this);
                dialog.show();
                break;
            }
        }
        
        @Override
        public boolean postExecuteForSuccess(QueryContactsTypeListRes result) {
            List<ComLayoutMenuItem> serverItemList = new ArrayList<ComLayoutMenuItem>();
            // Each server entry becomes one row with the default icon, and the row keeps its
            // ContactsTypeVO in value so the click listener can cast it back; three entries give
            // three rows in the same order.
            for (QueryContactsTypeListRes.Typecompany typecompany : result.typecompany) {
                ContactsTypeVO vo = new ContactsTypeVO(typecompany);
                ComLayoutMenuItem item = new ComLayoutMenuAdapter.ComLayoutMenuItem();
                item.leftIconId = R.drawable.ic_contacts_default;
                item.leftText = vo.type_name;
                item.value = vo;
                serverItemList.add(item);
            }
            mServerTypeAdapter.setDataList(serverItemList);
            mServerTypeListView.setAdapter(mServerTypeAdapter);
            // The local list is rebuilt after every successful server load, so it is first shown
            // only once the server answers.
            initLocalTypeList();
            mAddLocalTypeLayout.setVisibility(View.VISIBLE);
            return false;
        }
        
        @Override
        public void postExecuteForFinal() {
            // No branch for other load types, so in any other mode neither the dialog nor the
            // refresh state is touched.
            switch (mLoadType) {
            case LOAD:
                dialog.dismiss();
                dialog = null;
                break;
            case REFRESH:
                mScrollView.onRefreshComplete();
                break;
            }
        }
    };
    
    /**
     * Rebuilds the local list from storage on each call, replacing the adapter data. It also picks
     * the add row's background: the full-corner selector when there are zero local rows, the
     * bottom-corner selector otherwise. For example, 0 records gives the full-corner selector and
     * 2 records give the bottom-corner selector.
     */
    private void initLocalTypeList() {
        List<TContactsTypePO> localList = mCarContactsAction.queryContactsTypeListByLocal();
        List<ComLayoutMenuItem> localItemList = new ArrayList<ComLayoutMenuItem>();
        for (TContactsTypePO po : localList) {
            ComLayoutMenuItem item = new ComLayoutMenuAdapter.ComLayoutMenuItem();
            item.leftIconId = R.drawable.ic_contacts_custom;
            item.leftText = po.contacts_type_name;
            item.value = po;
            localItemList.add(item);
        }
        mLocalTypeAdapter.setDataList(localItemList);
        mLocalTypeListView.setAdapter(mLocalTypeAdapter);
        if (mLocalTypeAdapter.getCount() == 0) {
            ViewUtil.setBackground(mAddLocalTypeLayout, R.drawable.common_corner_on_full_selector);
        }
        else {
            ViewUtil.setBackground(mAddLocalTypeLayout,
                    R.drawable.common_corner_on_bottom_selector);
        }
    }
    
    /**
     * 服务器类别适配器点击监听器
     */
    private ItemClickListener mServerTypeAdapterItemClickListener = new ItemClickListener() {
        
        @Override
        public void onItemClick(View view, int position) {
            // position indexes the adapter's data list, and server rows always hold a
            // ContactsTypeVO in value, so the cast matches how postExecuteForSuccess built them.
            ComLayoutMenuItem item = mServerTypeAdapter.getDataList().get(position);
            ContactsTypeVO vo = (ContactsTypeVO) item.value;
            ContactsListByServerActivity.launchFrom(ContactsTypeListActivity.this, vo);
        }
    };
    
    /**
     * 本地类别适配器点击监听器
     */
    private ItemClickListener mLocalTypeAdapterItemClickListener = new ItemClickListener() {
        
        @Override
        public void onItemClick(View view, int position) {
            ComLayoutMenuItem item = mLocalTypeAdapter.getDataList().get(position);
            // Local rows hold the TContactsTypePO they were built from in initLocalTypeList.
            TContactsTypePO po = (TContactsTypePO) item.value;
            ContactsListByLocalActivity.launchFrom(ContactsTypeListActivity.this, po);
        }
    };
    
    /**
     * 本地类别适配器长按监听器
     */
    private ItemLongClickListener mLocalTypeAdapterItemLongClickListener = new ItemLongClickListener() {
        
        @Override
        public boolean onItemLongClick(View view, int position) {
            ComLayoutMenuItem item = mLocalTypeAdapter.getDataList().get(position);
            final TContactsTypePO tContactsTypePO = (TContactsTypePO) item.value;
            // The dialog is created on the first long press and reused afterwards. Its item
            // listener is replaced on every long press, so it always acts on the record just
            // pressed.
            if (mMenuDialog == null) {
                mMenuDialog = new MenuDialog(ContactsTypeListActivity.this);
            }
            final Resources resources = getResources();
            // The order of these two strings defines the menu positions: 0 is edit and 1 is
            // delete, matching the switch below.
            List<String> dataList = new ArrayList<String>();
            dataList.add(resources.getString(R.string.action_edit));
            dataList.add(resources.getString(R.string.action_delete));
            mMenuDialog.setOnItemClickListener(new OnItemClickListener() {
                
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                    case 0:
                        ContactsTypeEditActivity.launchFrom(REQUEST_EDIT,
                                ContactsTypeListActivity.this, tContactsTypePO);
                        break;
                    case 1:
                        // Deletes the record through the action, then rebuilds the list from
                        // storage so the removed row disappears and the add row background is
                        // recomputed.
                        mCarContactsAction.deleteContactsType(tContactsTypePO);
                        initLocalTypeList();
                        break;
                    }
                    // Closes the menu after either choice.
                    mMenuDialog.dismiss();
                }
            });
            mMenuDialog.setTitle(item.leftText);
            mMenuDialog.setDataList(dataList);
            mMenuDialog.show();
            return false;
        }
    };
    
    /**
     * Starts this screen without passing any data; everything is queried on creation.
     */
    public static void launchFrom(Activity activity) {
        new IntentProxy(activity).startActivity(ContactsTypeListActivity.class);
    }
}
