/*
 * Shows a list of buttons in a popup along the bottom of the screen, one row per BottomItem.
 * setMenuList must run before show, dismiss or setOnItemClickListener, because it builds the
 * content view, list, adapter and animations those methods use. Calling it again rebuilds all of
 * them. show starts the enter animation on the list, then displays the window. dismiss only starts
 * the exit animation, and the window truly closes when that animation ends. BottomAdapter turns
 * each item into a button with its text resource and its own click listener.
 */
package com.lorrivan.cgj.ui.ppw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.melvono.fk.util.HardUtil;

import com.lorrivan.cgj.R;

import java.util.List;

public class BottomPopupWindow extends PopupWindow {

    private Context mContext;
    private ListView mListView;
    private BottomAdapter mAdapter;
    private List<BottomItem> mMenuList;
    private Animation mEnterAnimation;
    private Animation mExitAnimation;

    public BottomPopupWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The list is stored before initView runs because initView hands mMenuList to the new adapter;
     * the adapter keeps this same reference.
     */
    public void setMenuList(List<BottomItem> mMenuList) {
        this.mMenuList = mMenuList;
        initView(mContext);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ppw_bottom, null);
        // Inflated with a null parent, so the root gets explicit layout params here.
        view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        mListView = (ListView) view.findViewById(R.id.listView);
        mAdapter = new BottomAdapter(context);
        mAdapter.setDataList(mMenuList);
        mListView.setAdapter(mAdapter);

        setContentView(view);

        // Full screen width and height fitted to the rows. Focusable and outside-touchable make
        // outside taps and the back key call dismiss(), which the override below turns into the
        // exit animation. The background is black at alpha 0x80, that is 128 of 255, about half
        // opacity.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0, 0, 0)));

        mEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.menupopup_enter);
        mExitAnimation = AnimationUtils.loadAnimation(context, R.anim.menupopup_exit);
        // the real dismiss happens once the exit animation has finished
        mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                superDismiss();
            }
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void show(View parent) {
        // The animation is started on the list before the window is shown, so the rows play it as
        // they appear.
        mListView.startAnimation(mEnterAnimation);

        DisplayMetrics dm = HardUtil.getWindowMetrics();
        int x = 0;
        int y = dm.heightPixels - getHeight();

        super.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Anchored to the activity's decor view and placed at the bottom centre with no offset.
     */
    public void show(Activity activity) {
        mListView.startAnimation(mEnterAnimation);
        super.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Covers every close path, including outside taps and the back key. The window stays open
     * until the exit animation's end listener calls superDismiss.
     */
    @Override
    public void dismiss() {
        mListView.startAnimation(mExitAnimation);
    }

    /**
     * Gives the animation listener a way to reach PopupWindow's own dismiss, which the override
     * above replaces.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * mListView only exists after setMenuList, so this must be called after it.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    /**
     * Serves BottomItem rows; a null data list acts as an empty one.
     */
    class BottomAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<BottomItem> dataList;

        public BottomAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setDataList(List<BottomItem> dataList) {
            this.dataList = dataList;
        }

        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public Object getItem(int position) {
            return dataList == null ? null : dataList.get(position);
        }

        /**
         * The position doubles as the row id, because items carry no id of their own.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a new row stores its button in a ViewHolder tag, and a reused row
         * takes the button back from that tag instead of searching again.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ppw_bottom_item, null);
                viewHolder = new ViewHolder();
                viewHolder.button = (Button) convertView.findViewById(R.id.button);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BottomItem item = (BottomItem) getItem(position);
            // textId is passed to setText(int), so it must be a string resource id.
            viewHolder.button.setText(item.textId);
            // Set even when null, so a recycled row drops the listener of the item it showed before.
            viewHolder.button.setOnClickListener(item.onClickListener);

            return convertView;
        }

        class ViewHolder {
            public Button button;
        }

    }

    /**
     * One row: a string resource id and an optional click listener. The one-argument constructor
     * leaves the listener null, so that row's button has no handler.
     */
    public static class BottomItem {
        public int textId;
        public OnClickListener onClickListener;

        public BottomItem(int textId) {
            this.textId = textId;
        }

        public BottomItem(int textId, OnClickListener onClickListener) {
            this.textId = textId;
            this.onClickListener = onClickListener;
        }
    }

}
