/*
 * Shows a list of provinces and hands the tapped one to the owning activity. Construction inflates
 * the location layout under a back header. It then loads the province rows from LocationAction
 * into a LocationAdapter and binds that adapter to the list. A tap reads the row back from the
 * adapter by position and passes it to gotoCityView.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.LocationActivity;
import com.lorrivan.cgj.activity.adapter.LocationAdapter;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.control.action.LocationAction;
import com.lorrivan.cgj.db.po.TAreaPO;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.List;

public class LocationProvinceView extends BaseView<LocationActivity> implements
    ItemClickListener
{
  /**
   * Built in a field initializer, so getActivity() runs once the base view is constructed,
   * before the constructor body.
   */
  private LocationAction  mLocationAction = new LocationAction(getActivity());

  private BackHeader      mHeader;
  private ListView         mListView;
  private LocationAdapter  mAdapter;



  public LocationProvinceView(Context context)
  {
    super(context);
    initView(context);
    setData();
  }

  /**
   * Public entry that runs the query again, so each call replaces the adapter's rows with a fresh
   * province list.
   */
  public void setData()
  {
    initData();
  }

  private void initView(Context context)
  {
    View view = getLayoutView(R.layout.location);

    mHeader = BackHeader.regist(this, view);
    mHeader.setTitleText(R.string.choose_province);

    mListView = (ListView) view.findViewById(R.id.listView);

    mAdapter = new LocationAdapter(getActivity());
    mAdapter.setItemClickListener(this);

    addView(view);
  }

  private void initData()
  {
    List<TAreaPO> dataList = mLocationAction.queryProvinceAreaList();

    mAdapter.setDataList(dataList);

    mListView.setAdapter(mAdapter);
  }


  @Override
  public void onItemClick(View view, int position)
  {
    // Position indexes the same list that initData gave the adapter, so the area passed on is the
    // row the user sees.
    TAreaPO provinceAreaPO = mAdapter.getDataList().get(position);
    getActivity().gotoCityView(provinceAreaPO);
  }

}
