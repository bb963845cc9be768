/*
 * Shows a paged, pull-to-refresh list of interact items of the self-tour type and opens an item's
 * detail page on tap. The first load, a pull refresh and each next-page request all go through
 * InteractAction with one shared callback. mLoadType, set just before each request, decides
 * whether that callback shows a loading dialog, whether it replaces or appends rows, and how it
 * finishes. mPage is handed to the list view and receives the total row count after each full
 * load.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.InteractAdapter;
import com.lorrivan.cgj.activity2.interact.InteractInfoActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.InteractAction;
import com.lorrivan.cgj.http.bean.body.QueryInteractPageListRes;
import com.lorrivan.cgj.http.vo.InteractVO;
import com.lorrivan.cgj.listener.PtrImageListScrollListenerImpl;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrPageRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrPageListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.MainHeader;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class MainInteractView extends MainViewBase implements
    OnPtrPageRefreshListener, ItemClickListener
{
  private MainHeader         mHeader;
  private PtrPageListView     mListView;
  private InteractAdapter     mAdapter;

  private LoadType            mLoadType;

  /**
   * Page size and start page come from Constant. The same object goes to the list view in initView
   * and gets its total in the callback.
   */
  private Page                mPage           = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);

  private InteractAction      mInteractAction  = new InteractAction(getActivity());



  /**
   * initView must run first, because the callback that setData triggers writes into the list view
   * and the adapter it creates.
   */
  public MainInteractView(Context context)
  {
    super(context);
    initView(context);
    setData();
  }

  public void setData()
  {
    initData();
  }

  private void initView(Context context)
  {
    View view = getLayoutView(R.layout.main_interact);

    mHeader = MainHeader.regist(this, view);
    mHeader.setTitleText(R.string.module_interact);

    mListView = (PtrPageListView) view.findViewById(R.id.listView);
    mListView.setOnPtrPageRefreshListener(this);
    mListView.setPage(mPage);
    mListView.setEmptyView(new EmptyView(context, R.string.empty_interact_list));
    mListView.setupView();

    mAdapter = new InteractAdapter(getActivity());
    mAdapter.setItemClickListener(this);

    mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));

    addView(view);
  }

  /**
   * The first load uses the field mPage, while refresh and next page use the Page that the list
   * view passes in.
   */
  private void initData()
  {
    mLoadType = LoadType.LOAD;

    mInteractAction.queryInteractPageList(Constant.INTERACT_TYPE_FOR_SELFTOUR, mPage, mTaskCallback);
  }

  public void onRefresh(Page page)
  {
    mLoadType = LoadType.REFRESH;

    mInteractAction.queryInteractPageList(Constant.INTERACT_TYPE_FOR_SELFTOUR, page, mTaskCallback);
  }

  public void onNextPage(Page nextPage)
  {
    mLoadType = LoadType.NEXT_PAGE;

    mInteractAction.queryInteractPageList(Constant.INTERACT_TYPE_FOR_SELFTOUR, nextPage, mTaskCallback);
  }

  /**
   * Shared by all three request kinds, so it reads mLoadType at call time, and each request sets
   * that value first.
   */
  private AsyncTaskCallback<QueryInteractPageListRes> mTaskCallback = new AsyncTaskCallback<QueryInteractPageListRes>()
                                                       {
                                                         // Created only for a LOAD and cleared after
                                                         // dismissal, so it is non-null only while a first
                                                         // load is running.
                                                         private LoadingDialog dialog;


                                                         @Override
                                                         public void preExecute()
                                                         {
                                                           // Only a first load shows a dialog; refresh and next
                                                           // page are ended through onPageRefreshComplete
                                                           // instead.
                                                           switch (mLoadType) {
                                                           case LOAD:
                                                             dialog = new LoadingDialog(
                                                                 getActivity());
                                                             dialog.show();
                                                             break;
                                                           }
                                                         }

                                                         public boolean postExecuteForSuccess(
                                                             QueryInteractPageListRes result)
                                                         {
                                                           // A response that is not a success changes no rows
                                                           // and no page state.
                                                           if (result.isSuccess()) {
                                                             List<InteractVO> dataList = new ArrayList<InteractVO>();
                                                             // Each server row is wrapped in an InteractVO,
                                                             // keeping the server's order.
                                                             for (QueryInteractPageListRes.Articles.Rows item : result.articles.rows) {
                                                               InteractVO data = new InteractVO(
                                                                   item);
                                                               dataList.add(data);
                                                             }

                                                             // LOAD and REFRESH replace the rows and reset the
                                                             // page total. NEXT_PAGE appends, notifies the
                                                             // adapter and leaves mPage's total unchanged. The
                                                             // adapter's image flag is false for a full reload
                                                             // and true when appending.
                                                             switch (mLoadType) {
                                                             case LOAD:
                                                             case REFRESH:
                                                               mAdapter
                                                                   .setIsLoadImageAtOnce(false);
                                                               mAdapter.setDataList(dataList);
                                                               mListView.setRefreshableAdapter(mAdapter);
                                                               // The total is taken from the response on every full
                                                               // load, so a refresh picks up a changed server
                                                               // count.
                                                               mPage.setTotalRow(result.articles.total);
                                                               mListView.refreshPage(mPage);
                                                               break;
                                                             case NEXT_PAGE:
                                                               mAdapter
                                                                   .setIsLoadImageAtOnce(true);
                                                               mAdapter.addDataList(dataList);
                                                               mAdapter.notifyDataSetChanged();
                                                               break;
                                                             }
                                                           }
                                                           return false;
                                                         }

                                                         @Override
                                                         public void postExecuteForFinal()
                                                         {
                                                           // LOAD dismisses the dialog made in preExecute; the
                                                           // other two end the list's refresh or next-page
                                                           // state.
                                                           switch (mLoadType) {
                                                           case LOAD:
                                                             dialog.dismiss();
                                                             dialog = null;
                                                             break;
                                                           case REFRESH:
                                                           case NEXT_PAGE:
                                                             mListView
                                                                 .onPageRefreshComplete();
                                                             break;
                                                           }
                                                         }
                                                       };

  @Override
  public void onItemClick(View view, int position)
  {
    // Position indexes the adapter's list, which after next-page loads holds every loaded page,
    // appended in order.
    InteractVO item = mAdapter.getDataList().get(position);

    InteractInfoActivity.launchFrom(getActivity(), item);
  }

}
