/*
 * Wraps the title and right button of the main screens' header, and wires its left image to open a
 * sliding menu. regist finds the widgets by id in an inflated view and returns the wrapper.
 * Setting right text also shows the button, and setRightOnClickListener attaches its handler.
 */
package com.lorrivan.cgj.ui.header;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.view.MainViewBase;

public class MainHeader {

    private TextView mTitleView;
    private Button mRightButton;

    public MainHeader(TextView titleView, Button rightButton) {
        this.mTitleView = titleView;
        this.mRightButton = rightButton;
    }

    public void setTitleText(int redId) {
        mTitleView.setText(redId);
    }

    public void setTitleText(String text) {
        mTitleView.setText(text);
    }

    /**
     * The right button becomes visible once any text is set; nothing in this class hides it again.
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
     * getSlidingMenu() is called at tap time rather than now, so the menu only has to exist when
     * the left image is pressed.
     */
    public static MainHeader regist(final MainViewBase mainViewBase, View view) {
        ImageView btnLeftImage = (ImageView) view.findViewById(R.id.header_left_image);
        btnLeftImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mainViewBase.getSlidingMenu().showMenu();
            }
        });

        TextView titleView = (TextView) view.findViewById(R.id.header_title);
        Button rightView = (Button) view.findViewById(R.id.header_right);
        return new MainHeader(titleView, rightView);
    }

}
