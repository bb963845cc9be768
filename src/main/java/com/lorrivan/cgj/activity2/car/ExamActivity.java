/*
 * Runs a fixed set of checks on a car passed in the intent and shows one result row per check.
 * initData registers five Exam jobs, keeping display rows in mExamItemList and jobs in mExamList
 * at matching indices. The OK button hands the job list, the handler and the callback to
 * CarExamAction. Per-job results arrive as handler messages whose what is the row index and whose
 * obj is the result text. The callback shows a dialog while the run is going, then restores the
 * button text and sets mClickable, which enables the violation row's listener.
 */
package com.lorrivan.cgj.activity2.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ExamAdapter;
import com.lorrivan.cgj.activity2.car.adapter.ExamAdapter.ExamItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.CarExamAction;
import com.lorrivan.cgj.control.exam.BaoyangExam;
import com.lorrivan.cgj.control.exam.CarwashExam;
import com.lorrivan.cgj.control.exam.Exam;
import com.lorrivan.cgj.control.exam.InsuranceExam;
import com.lorrivan.cgj.control.exam.NianjianExam;
import com.lorrivan.cgj.control.exam.ViolationExam;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    
    private TCarPO mTCarPO;
    
    private CarExamAction mCarExamAction;
    private ExamAdapter mAdapter;
    
    private BackHeader mHeader;
    private ListView mListView;
    private Button mOkButton;
    
    /**
     * Parallel to mExamList: index i in both lists refers to the same check, because addItem
     * appends to both together.
     */
    private List<ExamItem> mExamItemList;
    private List<Exam> mExamList;
    private String mInitOkButtonText;
    /**
     * False until the first check run finishes; gates mViolationListener.
     */
    private boolean mClickable;
    
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            // msg.what must be a valid index into mExamItemList; a null obj is shown as the
            // exam_fail text instead of a result.
            int position = msg.what;
            String content = (String) msg.obj;
            if (content != null) {
                mExamItemList.get(position).content = content;
            }
            else {
                mExamItemList.get(position).content = getResources().getString(R.string.exam_fail);
            }
            // The adapter is told to rebuild its data before notifying, so the changed content of
            // the row is shown.
            mAdapter.changeDataList();
            mAdapter.notifyDataSetChanged();
        };
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_exam);
        mCarExamAction = new CarExamAction(this);
        // The car put into the intent by launchFrom; every check runs against it.
        mTCarPO = IntentProxy.getData(this, TCarPO.class);
        initView();
        initData();
    }
    
    private void initView() {
        mHeader = BackHeader.regist(this);
        mHeader.setTitleText(R.string.car_exam);
        mListView = (ListView) findViewById(R.id.listView);
        mAdapter = new ExamAdapter(this);
        mOkButton = (Button) findViewById(R.id.btn_ok);
        mOkButton.setOnClickListener(this);
    }
    
    private void initData() {
        mExamItemList = new ArrayList<ExamAdapter.ExamItem>();
        mExamList = new ArrayList<Exam>();
        // Captured before any run changes the button text, so postExecuteForFinal can restore it.
        mInitOkButtonText = mOkButton.getText().toString();
        // The call order fixes the row positions: baoyang 0, carwash 1, insurance 2, nianjian 3,
        // violation 4. onItemClick relies on violation being at 4.
        addItem(R.string.baoyang_remind, new BaoyangExam(this), null);
        addItem(R.string.carwash_remind, new CarwashExam(this), null);
        addItem(R.string.insurance_remind, new InsuranceExam(this), null);
        addItem(R.string.nianjian_remind, new NianjianExam(this), null);
        addItem(R.string.violation_remind, new ViolationExam(this), mViolationListener);
        mAdapter.setDataList(mExamItemList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }
    
    /**
     * Each row starts with the none_result_remind text until the handler replaces it with a result
     * or the failure text.
     */
    private void addItem(int nameId, Exam job, View.OnClickListener listener) {
        Resources resources = getResources();
        ExamItem examItem = new ExamAdapter.ExamItem();
        examItem.name = resources.getString(nameId);
        examItem.content = resources.getString(R.string.none_result_remind);
        /*
         * 添加监听器,违章查询用
         */
        examItem.onClickListener = listener;
        mExamItemList.add(examItem);
        mExamList.add(job);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_ok:
            // Each press starts a new run over all five jobs.
            mCarExamAction.exam(mTCarPO, mExamList, mHandler, mTaskCallback);
            break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
        // The position is hard-coded to match the fifth addItem call; reordering those calls would
        // open this screen from the wrong row.
        case 4:// 车辆违章记录查询
            ViolationListByCacheActivity.launchFrom(this, mTCarPO);
            break;
        }
    }
    
    /**
     * 违章查询监听器
     */
    private View.OnClickListener mViolationListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Ignored until a check run has finished at least once, after which mClickable stays
            // true.
            if (mClickable) {
                ViolationListByCacheActivity.launchFrom(ExamActivity.this, mTCarPO);
            }
        }
    };
    
    private AsyncTaskCallback<Void> mTaskCallback = new AsyncTaskCallback<Void>() {
        
        private LoadingDialog dialog;
        
        @Override
        public void preExecute() {
            // The button shows the in-progress text during the run and gets back its original text
            // in postExecuteForFinal.
            mOkButton.setText(R.string.on_exam);
            dialog = new LoadingDialog(ExamActivity.this);
            dialog.show();
        }
        
        @Override
        public boolean postExecuteForSuccess(Void result) {
            return false;
        }
        
        @Override
        public void postExecuteForFinal() {
            dialog.dismiss();
            dialog = null;
            mOkButton.setText(mInitOkButtonText);
            mClickable = true;
        }
    };
    
    public static void launchFrom(Activity activity, TCarPO po) {
        new IntentProxy(activity).putData(po).startActivity(ExamActivity.class);
    }
}
