/*
 * Lists manual entries for the car passed in the intent, queried by that car's produce_id.
 * onCreate sets up the pull-to-refresh list with an empty view, then runs the first query in LOAD
 * mode. Pulling reruns it in REFRESH mode. The shared callback uses mLoadType to show and dismiss
 * a loading dialog for LOAD, or to end the pull refresh for REFRESH, and on a successful result
 * fills the adapter.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ManualListForGroupAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.CarManualAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryCarManualListRes;
import com.lorrivan.cgj.http.vo.CarManualVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ManualListActivity extends BaseActivity implements OnPtrRefreshListener {
    
    private CarManualAction mCarManualAction;
    private BackHeader mHeader;
    private PtrListView mListView;
    private ManualListForGroupAdapter mAdapter;
    private LoadType mLoadType;
    
    private TCarPO mTCarPO;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_manual_list);
        mCarManualAction = new CarManualAction(this);
        // The car from the intent; its produce_id is the only query key, so the intent must carry
        // a TCarPO.
        mTCarPO = IntentProxy.getData(this, TCarPO.class);
        initView();
        initData();
    }
    
    private void initView() {
        mHeader = BackHeader.regist(this);
        mHeader.setTitleText(R.string.car_manual);
        mListView = (PtrListView) findViewById(R.id.listView);
        mListView.setOnPtrRefreshListener(this);
        // Shown by the list when the adapter has no entries, for example when the result carries
        // zero manuals.
        mListView.setEmptyView(new EmptyView(this, R.string.empty_manual_list));
        mListView.setupView();
        mAdapter = new ManualListForGroupAdapter(this);
    }
    
    private void initData() {
        mLoadType = LoadType.LOAD;
        // Set to LOAD first so preExecute shows the dialog and postExecuteForFinal dismisses it.
        mCarManualAction.queryManualList(mTCarPO.produce_id, mTaskCallback);
    }
    
    @Override
    public void onRefresh() {
        // REFRESH skips the dialog; postExecuteForFinal then calls onRefreshComplete.
        mLoadType = LoadType.REFRESH;
        mCarManualAction.queryManualList(mTCarPO.produce_id, mTaskCallback);
    }
    
    private AsyncTaskCallback<QueryCarManualListRes> mTaskCallback = new AsyncTaskCallback<QueryCarManualListRes>() {
        
        private LoadingDialog dialog;
        
        @Override
        public void preExecute() {
            switch (mLoadType) {
            case LOAD:
                dialog = new LoadingDialog(ManualListActivity.this);
                dialog.show();
                break;
            }
        }
        
        @Override
        public boolean postExecuteForSuccess(QueryCarManualListRes result) {
            // When isSuccess is false the adapter keeps its previous data, but postExecuteForFinal
            // still runs and ends the dialog or refresh.
            if (result.isSuccess()) {
                List<CarManualVO> dataList = new ArrayList<CarManualVO>();
                // Each returned entry is wrapped in a CarManualVO, keeping the server order.
                for (QueryCarManualListRes.Carmanual item : result.carmanual) {
                    dataList.add(new CarManualVO(item));
                }
                mAdapter.setDataList(dataList);
                // The adapter is attached again after every successful load, after its data has
                // been replaced.
                mListView.setRefreshableAdapter(mAdapter);
            }
            return false;
        }
        
        @Override
        public void postExecuteForFinal() {
            // Any other load type leaves both the dialog and the refresh state untouched.
            switch (mLoadType) {
            case LOAD:
                dialog.dismiss();
                dialog = null;
                break;
            case REFRESH:
                mListView.onRefreshComplete();
                break;
            }
        }
    };
    
    /**
     * Puts the car into the intent, where onCreate reads it back with IntentProxy.getData.
     */
    public static void launchFrom(Activity activity, TCarPO po) {
        new IntentProxy(activity).putData(po).startActivity(ManualListActivity.class);
    }
}
