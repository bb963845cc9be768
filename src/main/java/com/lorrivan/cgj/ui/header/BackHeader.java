/*
 * Wraps the widgets of a title bar with a back control (a title, a back text and a right button)
 * so a screen can set their text and the right button's click handler. The two static regist
 * factories look the widgets up by id, either in an activity or in an inflated view. They make a
 * tap on the back image either finish the activity or call the view's own back handling, then
 * return the wrapper. The layout must hold all four ids, because the lookups are cast and used
 * without null checks.
 */
package com.lorrivan.cgj.ui.header;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseView;

public class BackHeader {

    private TextView mTitleView;
    private TextView mBackTextView;
    private Button mRightButton;

    public BackHeader(TextView titleView, TextView backTextView, Button rightTextView) {
        this.mTitleView = titleView;
        this.mBackTextView = backTextView;
        this.mRightButton = rightTextView;
    }

    /**
     * Only the title text changes here; unlike the back and right setters, the title's visibility
     * is left as the layout set it.
     */
    public void setTitleText(int redId) {
        mTitleView.setText(redId);
    }

    public void setTitleText(String text) {
        mTitleView.setText(text);
    }

    /**
     * The back text starts out hidden in the layout; setting text always shows it.
     */
    public void setBackText(int redId) {
        mBackTextView.setText(redId);
        mBackTextView.setVisibility(View.VISIBLE);
    }

    public void setBackText(String text) {
        mBackTextView.setText(text);
        mBackTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Setting text also makes the right button visible, so a screen that never sets it keeps the
     * layout's initial visibility; nothing in this class hides it again.
     */
    public void setRightText(int redId) {
        mRightButton.setText(redId);
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        mRightButton.setText(text);
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void setRightOnClickListener(OnClickListener l) {
        mRightButton.setOnClickListener(l);
    }

    /**
     * Call only after the activity's content view is set, since findViewById returns null before
     * that and the listener call on the back image would then fail. The back image here closes the
     * activity outright.
     */
    public static BackHeader regist(final Activity activity) {
        ImageView btnBackImage = (ImageView) activity.findViewById(R.id.header_back_image);
        btnBackImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                activity.finish();
            }
        });

        TextView titleView = (TextView) activity.findViewById(R.id.header_title);
        TextView backView = (TextView) activity.findViewById(R.id.header_back);
        Button rightView = (Button) activity.findViewById(R.id.header_right);

        return new BackHeader(titleView, backView, rightView);
    }

    /**
     * Searches the given view rather than an activity. A back tap is handed to
     * baseView.doBackPressed, so the owning view decides what going back means.
     */
    public static BackHeader regist(final BaseView<?> baseView, View view) {
        ImageView ivBackImage = (ImageView) view.findViewById(R.id.header_back_image);
        ivBackImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                baseView.doBackPressed();
            }
        });

        TextView titleView = (TextView) view.findViewById(R.id.header_title);
        TextView backView = (TextView) view.findViewById(R.id.header_back);
        Button rightView = (Button) view.findViewById(R.id.header_right);

        return new BackHeader(titleView, backView, rightView);
    }

}
