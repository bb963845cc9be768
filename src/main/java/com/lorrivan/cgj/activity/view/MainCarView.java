/*
 * Builds the car home screen: the user's current car, weather and wash info, two oil prices, a
 * remind list and an arc image split into four tappable regions. Construction inflates the layout,
 * and initData then shows the session car at once and asks CarAction for the rest. The shared
 * callback writes that four-slot result into the views. mLoadType, set before each request, tells
 * the callback whether to end the pull-to-refresh. Touches on the arc are mapped from view pixels
 * to bitmap pixels to skip transparent areas, then to a 720 by 635 design grid to pick a module.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.fk.util.AppUtil;
import cn.melvono.fk.widget.CircleImageView;
import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.MainActivity;
import com.lorrivan.cgj.activity.adapter.MainCarRemindAdapter;
import com.lorrivan.cgj.activity2.car.CarEditActivity;
import com.lorrivan.cgj.activity2.car.CarInfoActivity;
import com.lorrivan.cgj.activity2.car.ContactsTypeListActivity;
import com.lorrivan.cgj.activity2.car.ExamActivity;
import com.lorrivan.cgj.activity2.car.ManualListActivity;
import com.lorrivan.cgj.activity2.car.ToolboxActivity;
import com.lorrivan.cgj.activity2.car.ToolboxExpenseActivity;
import com.lorrivan.cgj.activity2.car.ToolboxWashActivity;
import com.lorrivan.cgj.activity2.car.ViolationListByCacheActivity;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.CarAction;
import com.lorrivan.cgj.control.action.SessionAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryOilPriceListRes;
import com.lorrivan.cgj.http.bean.body.QueryWeatherListRes;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrScrollView;
import com.lorrivan.cgj.ui.header.MainHeader;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainCarView extends MainViewBase implements View.OnClickListener,
    View.OnTouchListener, OnPtrRefreshListener, ItemClickListener
{
  private static final String TAG            = MainCarView.class.getSimpleName();

  /**
   * Tappable rectangles given as left, top, right, bottom in the 720 by 635 design grid held in
   * mArcWidth and mArcHeight. The array index is the module number that gotoModule switches on, so
   * the order matters.
   */
  private final ArcButton[]   mArcButtons    = new ArcButton[] {
      new ArcButton(0, 486, 175, 630), new ArcButton(175, 486, 357, 630),
      new ArcButton(360, 436, 495, 607), new ArcButton(498, 325, 616, 460),
                                             };

  /**
   * Size of the design grid the button rectangles are written in, independent of the decoded
   * bitmap and of the view.
   */
  private int                 mArcWidth      = 720;
  private int                 mArcHeight     = 635;

  /**
   * Filled on the first touch of the arc and then reused for the transparency check.
   */
  private Bitmap              mArcBitmap;
  private int                 mArcBitmapWidth;
  private int                 mArcBitmapHeight;

  /**
   * Measured size of the arc view, read on the first touch because a view has no size until it has
   * been laid out.
   */
  private int                 mArcViewWidth;
  private int                 mArcViewHeight;

  private MainHeader          mHeader;
  private PtrScrollView       mScrollView;
  private TextView            mCarModelView;
  private TextView            mCarNumberView;
  private CircleImageView     mCarLogoView;
  private ImageView           mArcView;

  private TextView            mTodayView;
  private TextView            mTemperatureView;
  private TextView            mWashExponentView;

  private TextView            mOilPriceFor93View;
  private TextView            mOilPriceFor97View;

  private LayoutListView      mRemindListView;

  private MainCarRemindAdapter mRemindAdapter;
  /**
   * Tells whether the first remind row is the violation row, which onItemClick needs to map
   * positions.
   */
  private boolean             mHasViolationRemind;

  /**
   * Current car from the session, or null when the user has none. Null sends the car taps to car
   * creation and the first two modules to a confirm prompt.
   */
  private TCarPO              mTCarPO;

  /**
   * Text the layout gives the model view, kept so it can be restored when there is no car.
   */
  private String              mInitCarModelText;

  private LoadType            mLoadType;

  private ImageLoader         mImageLoader       = new ImageLoader(getActivity());
  private CarAction           mCarAction         = new CarAction(getActivity());
  private SessionAction       mSessionAction     = new SessionAction(getActivity());



  /**
   * Order matters: initView must create the views and the adapter before setData fills them.
   */
  public MainCarView(Context context)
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
    View view = getLayoutView(R.layout.main_car);

    mHeader = MainHeader.regist(this, view);
    mHeader.setTitleText(R.string.module_car);

    mScrollView = (PtrScrollView) view.findViewById(R.id.scrollView);
    mScrollView.setOnPtrRefreshListener(this);
    mScrollView.setOnlyPullDown(true);
    mScrollView.setupView();

    mArcView = (ImageView) view.findViewById(R.id.iv_arc);
    // Sizes the arc view before the touch listener is attached.
    initArcImageView();
    mArcView.setOnTouchListener(this);

    mCarModelView = (TextView) view.findViewById(R.id.tv_car_model);
    mCarModelView.setOnClickListener(this);

    // Read right after lookup, before setCarInfo runs, so it holds the layout's text and not a
    // car's series name.
    mInitCarModelText = mCarModelView.getText().toString();

    mCarNumberView = (TextView) view.findViewById(R.id.tv_car_number);
    mCarLogoView = (CircleImageView) view.findViewById(R.id.iv_car_logo);
    mCarLogoView.setOnClickListener(this);

    view.findViewById(R.id.lyt_carwash).setOnClickListener(this);
    mTodayView = (TextView) view.findViewById(R.id.tv_today);
    mTemperatureView = (TextView) view.findViewById(R.id.tv_temperature);
    mWashExponentView = (TextView) view.findViewById(R.id.tv_wash_exponent);

    view.findViewById(R.id.lyt_oil_price).setOnClickListener(this);
    mOilPriceFor93View = (TextView) view.findViewById(R.id.tv_oil_price_for_93);
    mOilPriceFor97View = (TextView) view.findViewById(R.id.tv_oil_price_for_97);

    mRemindListView = (LayoutListView) view.findViewById(R.id.lv_remind);
    mRemindAdapter = new MainCarRemindAdapter(context);
    mRemindAdapter.setItemClickListener(this);

    addView(view);
  }


  /**
   * Scales the arc view's height so that its background keeps its aspect ratio at full screen
   * width.
   */
  private void initArcImageView()
  {
    Bitmap bmArc = ((BitmapDrawable) mArcView.getBackground()).getBitmap();
    mArcBitmapWidth = bmArc.getWidth();
    mArcBitmapHeight = bmArc.getHeight();

    DisplayMetrics dm = AppUtil.getDisplayMetrics(getActivity());
    float screenWidth = dm.widthPixels;

    // Example: a 720 by 635 bitmap on a 1080-pixel-wide screen gives 1080 / 720 * 635 = 952.5,
    // which is truncated to 952.
    int lpHeight = (int) (screenWidth / mArcBitmapWidth * mArcBitmapHeight);
    // New RelativeLayout params replace whatever params the layout gave the view, leaving only
    // full width and the computed height.
    mArcView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lpHeight));
  }


  /**
   * Shows the session car right away, then asks for weather, oil price and remind data, which
   * arrive in mTaskCallback.
   */
  private void initData()
  {
    mTCarPO = mSessionAction.getCurrentUserCar();
    setCarInfo(mTCarPO);

    // Set before the request so that postExecuteForFinal knows this is not a pull-to-refresh.
    mLoadType = LoadType.LOAD;

    mCarAction.getMainCarInfo(mTCarPO, mTaskCallback);
  }

  private void setCarInfo(TCarPO tCarPO)
  {
    if (tCarPO != null) {
      mCarModelView.setText(tCarPO.series_name);

      mImageLoader.setDefaultImageId(R.drawable.default_car_logo);
      mImageLoader.displayImage(tCarPO.car_logo, mCarLogoView);

      mCarNumberView.setText(tCarPO.car_number);
      mCarNumberView.setVisibility(View.VISIBLE);
    } else {
      mCarLogoView.setImageResource(R.drawable.default_car_logo);
      mCarModelView.setText(mInitCarModelText);
      mCarNumberView.setVisibility(View.INVISIBLE);
    }
  }


  /**
   * Pull-to-refresh entry. It reloads data for the car already held, without reading the session
   * car again, and REFRESH makes the callback close the pull indicator.
   */
  public void onRefresh()
  {
    mLoadType = LoadType.REFRESH;

    mCarAction.getMainCarInfo(mTCarPO, mTaskCallback);
  }


  /**
   * Shared by the first load and by refresh. It reads mLoadType when it runs, so that value must
   * be set before each request.
   */
  private AsyncTaskCallback<Object[]> mTaskCallback = new AsyncTaskCallback<Object[]>()
                    {

                      @Override
                      public void preExecute()
                      {}

                      @Override
                      public boolean postExecuteForSuccess(Object[] result)
                      {
                        Resources resources = getResources();

                        // Slot 0 is the weather or null. With null only today's date is written,
                        // and the temperature and wash views keep their current text.
                        QueryWeatherListRes.Weather weather = (QueryWeatherListRes.Weather) result[0];
                        if (weather != null) {
                          mTodayView.setText(CommonUtil.formatDate(weather.date_desc, "yyyy/MM/dd"));
                          mTemperatureView.setText(weather.weather_temperature);
                          mWashExponentView.setText(weather.weather_oper);
                        } else {
                          mTodayView.setText(CommonUtil.formatDate(new Date(), "yyyy/MM/dd"));
                        }

                        // Slot 1 is the oil price array. The first entry fills the 93 view and the
                        // second the 97 view, and a view with no matching entry keeps its text. A
                        // null array resets both views to bare labels.
                        QueryOilPriceListRes.Oilprice[] oilprice = (QueryOilPriceListRes.Oilprice[]) result[1];
                        if (oilprice != null) {
                          if (oilprice.length > 0) {
                            mOilPriceFor93View.setText(resources.getString(
                                R.string.oil_content, oilprice[0].oil, CommonUtil
                                    .price2string(oilprice[0].price)));
                          }

                          if (oilprice.length > 1) {
                            mOilPriceFor97View.setText(resources.getString(
                                R.string.oil_content, oilprice[1].oil, CommonUtil
                                    .price2string(oilprice[1].price)));
                          }

                        } else {
                          mOilPriceFor93View.setText("93#");
                          mOilPriceFor97View.setText("97#");
                        }

                        // Slots 2 and 3 are optional counts, and a null count leaves that row out
                        // of the remind list.
                        Integer violationRemind = (Integer) result[2];
                        Integer expenseTotal = (Integer) result[3];

                        List<String> remindList = new ArrayList<String>();
                        // The remind list is built in order violation then expense; onItemClick
                        // shifts the position when the violation row is missing.
                        mHasViolationRemind = violationRemind != null;
                        if (violationRemind != null) {
                          remindList.add(resources.getString(
                              R.string.violation_remind_content, violationRemind));
                        }
                        if (expenseTotal != null) {
                          remindList.add(resources.getString(R.string.expense_remind_content,
                              expenseTotal));
                        }
                        mRemindAdapter.setDataList(remindList);
                        mRemindListView.setAdapter(mRemindAdapter);

                        return false;
                      }

                      @Override
                      public void postExecuteForFinal()
                      {
                        // Only a refresh has a pull indicator to close; a first load needs no
                        // cleanup here.
                        switch (mLoadType) {
                        case LOAD:
                          break;
                        case REFRESH:
                          mScrollView.onRefreshComplete();
                          break;
                        }
                      }
                    };


  @Override
  public void onItemClick(View view, int position)
  {
    // Without the violation row, the expense row sits at position 0 and is shifted to case 1. With
    // the violation row, 0 and 1 map straight through.
    switch (mHasViolationRemind ? position : position + 1) {
    case 0:
      ViolationListByCacheActivity.launchFrom(getActivity(), mTCarPO);
      break;
    case 1:
      ToolboxExpenseActivity.launchFrom(getActivity(), mTCarPO);
      break;
    }
  }


  /**
   * Car model and logo open car editing when there is no car and car info otherwise, both under
   * REQUEST_EDIT_CAR. The oil price layout is registered but matches no branch here.
   */
  public void onClick(View v)
  {
    if (v.getId() == R.id.tv_car_model || v.getId() == R.id.iv_car_logo) {
      if (mTCarPO == null) {
        CarEditActivity.launchFrom(MainActivity.REQUEST_EDIT_CAR, getActivity(), null);
      } else {
        CarInfoActivity.launchFrom(MainActivity.REQUEST_EDIT_CAR, getActivity(), mTCarPO);
      }
    } else if (v.getId() == R.id.lyt_carwash) {
      ToolboxWashActivity.launchFrom(getActivity());
    }
  }


  /**
   * Reloads for any request or result code as long as an Intent came back, so the session car is
   * read again.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (data != null) {
      initData();
    }
  }


  /**
   * Handles only the arc view. Each event on it is consumed so that the later events of the same
   * gesture keep arriving, but only ACTION_UP is acted on.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean consumed = false;

    if (view.getId() == R.id.iv_arc) {
      // Bitmap and view sizes are cached on the first touch, when the view has been laid out.
      if (mArcBitmap == null) {
        mArcBitmap = ((BitmapDrawable) mArcView.getBackground()).getBitmap();
        mArcBitmapWidth = mArcBitmap.getWidth();
        mArcBitmapHeight = mArcBitmap.getHeight();

        mArcViewWidth = mArcView.getWidth();
        mArcViewHeight = mArcView.getHeight();
      }

      Log.d(TAG, "[Pic]       width*height = " + mArcWidth + "*" + mArcHeight);
      Log.d(TAG, "[Bitmap]    width*height = " + mArcBitmapWidth + "*" + mArcBitmapHeight);
      Log.d(TAG, "[ImageView] width*height = " + mArcViewWidth + "*" + mArcViewHeight);

      if (event.getAction() == MotionEvent.ACTION_UP) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        consumed = true;
        // A release on a transparent pixel returns false and opens no module.
        if (eventPointIsTransparent(x, y)) {
          return false;
        }

        // Scales the point to the design grid. For example, x=540, y=476 in a 1080 by 952 view
        // become 360 and 317 (635 * 0.5 = 317.5, truncated).
        int[] picXY = eventPointToPicPoint(x, y);
        int position = getPicPointPosition(picXY[0], picXY[1]);
        // -1 means the point lies in no button, so the tap does nothing.
        if (position > -1) {
          gotoModule(position);
        }
      } else {
        consumed = true;
      }
    }

    return consumed;
  }


  /**
   * Positions 0 and 1 need a car and otherwise prompt through ActionUtil with REQUEST_EDIT_CAR.
   * Positions 2 and 3 open without a car, and any other value does nothing.
   */
  public void gotoModule(int position)
  {
    switch (position) {
    case 0:
      if (mTCarPO == null) {
        ActionUtil.confirmCarIsNull(getActivity(), MainActivity.REQUEST_EDIT_CAR);
      } else {
        ExamActivity.launchFrom(getActivity(), mTCarPO);
      }
      break;
    case 1:
      if (mTCarPO == null) {
        ActionUtil.confirmCarIsNull(getActivity(), MainActivity.REQUEST_EDIT_CAR);
      } else {
        ManualListActivity.launchFrom(getActivity(), mTCarPO);
      }
      break;
    case 2:
      ContactsTypeListActivity.launchFrom(getActivity());
      break;
    case 3:
      ToolboxActivity.launchFrom(getActivity());
      break;
    }
  }


  /**
   * 判断触屏点是否为透明区域，透明返回true，否则返回false<br>
   * 1. 在ArcView上的XY坐标转换成在Bitmap上的XY坐标<br>
   * 2. 判断转换后的XY点是否为透明区域
   */
  private boolean eventPointIsTransparent(int eventX, int eventY)
  {
    // Maps view coordinates to bitmap pixels in proportion, e.g. x=540 in a 1080-wide view over a
    // 720-wide bitmap gives 360. A point off the bitmap, as on the right or bottom edge or after
    // dragging outside, counts as transparent.
    int bitmapX = (int) ((float) eventX / mArcViewWidth * mArcBitmapWidth);
    int bitmapY = (int) ((float) eventY / mArcViewHeight * mArcBitmapHeight);
    if (bitmapX < 0 || bitmapY < 0 || bitmapX >= mArcBitmapWidth || bitmapY >= mArcBitmapHeight) {
      return true;
    }

    // Compares the whole ARGB value, so only a pixel equal to Color.TRANSPARENT counts, not every
    // pixel whose alpha is zero.
    return mArcBitmap.getPixel(bitmapX, bitmapY) == Color.TRANSPARENT;
  }


  /**
   * 把在ArcView上的XY坐标转换成在Pic上的XY坐标
   */
  private int[] eventPointToPicPoint(int eventX, int eventY)
  {
    // Uses the same ratio as the bitmap mapping but with the design size, so the result is in the
    // grid of mArcButtons whatever size the bitmap decodes to.
    int picX = (int) ((float) eventX / mArcViewWidth * mArcWidth);
    int picY = (int) ((float) eventY / mArcViewHeight * mArcHeight);

    return new int[] { picX, picY };
  }

  /**
   * 根据Pic上的XY坐标判断出落在哪个按钮上，没有则返回-1，有则返回指定按钮的标示
   */
  private int getPicPointPosition(int picX, int picY)
  {
    // Returns the first button whose interior holds the point, with edges excluded. For example,
    // picX=175 lies in neither button 0 nor button 1, while picX=100, picY=500 gives 0.
    int position = -1;

    for (int i = 0, len = mArcButtons.length; i < len; i++) {
      ArcButton button = mArcButtons[i];

      if ((picX > button.left && picX < button.right) && (picY > button.top && picY < button.bottom)) {
        position = i;
        break;
      }
    }

    return position;
  }


  /**
   * Rectangle in design-grid coordinates, tested with strict inequalities in getPicPointPosition.
   */
  class ArcButton
  {
    public int left;
    public int top;
    public int right;
    public int bottom;


    public ArcButton(int left, int top, int right, int bottom)
    {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }
  }

}
