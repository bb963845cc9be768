/*
 * Holds a message string, given as text or as a string resource resolved through the stored
 * Context, and shows it as a short Toast on show().
 */
package com.lorrivan.cgj.ui;

import android.content.Context;
import android.widget.Toast;

public class MessageBox {

	private String mMessage;
	
	private Context mContext;
	
	public MessageBox(Context context) {
		mContext = context;
	}
	
	public MessageBox(Context context, String message) {
		mContext = context;
		setMessage(message);
	}
	
	public MessageBox(Context context, int resId) {
		mContext = context;
		setMessage(resId);
	}
	
	public void setMessage(String message) {
		mMessage = message;
	}
	
	public void setMessage(int resId) {
		// Resolved immediately, so mContext must already be set, as every constructor does before
		// calling this.
		mMessage = mContext.getResources().getString(resId);
	}
	
	public void show() {
		Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
	}
	
}
