/*
 * Places the cursor after the last character of the EditText given to the constructor each time
 * the watched view gains focus; losing focus changes nothing.
 */
package com.lorrivan.cgj.listener;

import android.view.View;
import android.widget.EditText;

/** 编辑框得到焦点后，将光标置于文字末尾。 */
public class EditTextListenerImpl implements View.OnFocusChangeListener {
	private EditText mEditText;
	
	public EditTextListenerImpl (EditText editText) {
		mEditText = editText;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) { // 得到焦点
			mEditText.setSelection(mEditText.getText().length());
		}
	}

}
