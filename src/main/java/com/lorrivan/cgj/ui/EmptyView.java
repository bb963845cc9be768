/*
 * Placeholder view that inflates a layout holding one text view and sets its message from a string
 * or from a string resource id.
 */
package com.lorrivan.cgj.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;

public class EmptyView extends RelativeLayout
{

	private TextView mEmptyTextView;

	public EmptyView(Context context)
	{
		super(context);

		initView(context);
	}

	public EmptyView(Context context, String emptyText)
	{
		// Chains to the base constructor first, so mEmptyTextView exists before setText uses it.
		this(context);

		setText(emptyText);
	}

	public EmptyView(Context context, int emptyTextId)
	{
		this(context);

		setText(emptyTextId);
	}

	private void initView(Context context)
	{
		View view = LayoutInflater.from(context).inflate(
				R.layout.ui_empty_view, null);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);

		mEmptyTextView = (TextView) view.findViewById(R.id.tv_empty);

		addView(view);
	}

	/**
	 * textId is a string resource id; passing an int selects this overload instead of the String
	 * one.
	 */
	public void setText(int textId)
	{
		mEmptyTextView.setText(textId);
	}

	public void setText(String text)
	{
		mEmptyTextView.setText(text);
	}
}
