/*
 * Shows a cart that arrives through the intent as a list of rows, each ticked at first, where the
 * user can untick rows and change quantities, and submits the ticked rows as an order. launchFrom
 * packs a Cart and a settle flag into the intent, and onCreate reads both before it builds the
 * views. The checkbox and quantity listeners change each row's CartItem state and then work out
 * the total again, so the price label and the submit button follow the ticks. Submitting builds a
 * new Cart from the ticked rows and passes it to UserAction with mTaskCallback. On success, the
 * settle flag decides whether AppSession.mCart is cut down to the unticked rows before the success
 * screen opens.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvono.fk.widget.DisablableButton;
import cn.melvono.fk.widget.LayoutListView;
import cn.melvono.fk.widget.LayoutListView.EmptyCallback;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.adapter.CartAdapter;
import com.lorrivan.cgj.activity2.shopping.adapter.CartAdapter.CartItem;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.Cart;
import com.lorrivan.cgj.common.model.CartObject;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.UserAction;
import com.lorrivan.cgj.http.bean.body.SubmitOrderRes;
import com.lorrivan.cgj.http.bean.body.SubmitOrderRes.Tallyorder;
import com.lorrivan.cgj.http.vo.UserOrderVO;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.dialog.QuantityDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity implements OnClickListener {
	/**
	 * Intent extra key for the settle flag: launchFrom writes it and onCreate reads it back.
	 */
	private static final String DATA_IS_SETTLE_CART = "is_settle_cart";
	
	private BackHeader mHeader;
	private LayoutListView mListView;
	private CartAdapter mAdapter;
	private TextView mTotalPriceView;
	private DisablableButton mClearCartButton, mSubmitOrderButton;
	private QuantityDialog mQuantityDialog;
	private UserAction mUserAction;
	
	private Cart mCart;
	private boolean mIsSettleCart;
	
	/**
	 * Opens the shared quantity dialog for the tapped row; the view passed in is cast to EditText,
	 * so the adapter must report the row's quantity field here.
	 */
	private ItemClickListener mItemQuantityClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			getQuantityDialog(position, (EditText)view).show();
		}
	};
	/**
	 * Copies the checkbox state into the row's CartItem, then works out the total and the submit
	 * button state again so both match the ticks.
	 */
	private ItemClickListener mItemCheckboxClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			CartItem item = mAdapter.getDataList().get(position);
			item.checked = ((CheckBox)view).isChecked();
			
			setTotalPriceView();
			setSubmitButton();
		}
	};
	/**
	 * preExecute creates and shows the loading dialog and postExecuteForFinal dismisses it, so the
	 * dialog field is only set between those two calls.
	 */
	private AsyncTaskCallback<SubmitOrderRes> mTaskCallback = new AsyncTaskCallback<SubmitOrderRes>() {
		private LoadingDialog dialog;
		
		@Override
		public void preExecute() {
			dialog = new LoadingDialog(CartActivity.this);
			dialog.setText(R.string.message_submit);
			dialog.show();
		}
		
		@Override
		public boolean postExecuteForSuccess(SubmitOrderRes result) {
			if (result.isSuccess()) {
				// The ordered (ticked) items leave the session cart and the unticked ones stay; a
				// one-off buy-now cart leaves the session cart as it is.
				if (mIsSettleCart) {
					AppSession.mCart.clear();
					for (CartItem item : mAdapter.getDataList()) {
						if (!item.checked) {
							AppSession.mCart.add(item.object);
						}
					}
				}
				
				// Each Tallyorder in the response becomes one UserOrderVO for the success screen;
				// finish() then closes the cart screen that was just ordered.
				ArrayList<UserOrderVO> userOrderVOList = new ArrayList<UserOrderVO>();
				for (Tallyorder item : result.tallyorder) {
					userOrderVOList.add(new UserOrderVO(item));
				}
				
				SubmitOrderSuccessActivity.launchFrom(CartActivity.this, userOrderVOList);
				finish();
			}
			
			// false is returned whether or not the order succeeded.
			return false;
		}
		
		@Override
		public void postExecuteForFinal() {
			// Dismisses without a null check, so this relies on preExecute having run first for
			// the same request.
			dialog.dismiss();
			dialog = null;
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);
		
		mUserAction = new UserAction(this);
		mCart = IntentProxy.getData(this, Cart.class);
		// Read here because initView uses this flag to decide whether the clear button appears.
		mIsSettleCart = IntentProxy.getData(this, DATA_IS_SETTLE_CART);
		
		// initView must run before initData, which fills mAdapter and mListView and sets
		// mTotalPriceView and mSubmitOrderButton.
		initView();
		initData();
	}
	
	private void initView(){
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.shopping_cart);
		
		mListView = (LayoutListView)findViewById(R.id.listView);
		mListView.setEmptyCallback(new EmptyCallback() {
			@Override
			public void callback() {
				MessageBox messageBox = new MessageBox(CartActivity.this, R.string.empty_cart);
				messageBox.show();
			}
		});
		mAdapter = new CartAdapter(this);
		mAdapter.setItemQuantityClickListener(mItemQuantityClickListener);
		mAdapter.setItemCheckClickListener(mItemCheckboxClickListener);
		
		mTotalPriceView = (TextView) findViewById(R.id.tv_total_price);
		mClearCartButton = (DisablableButton) findViewById(R.id.btn_clear_cart);
		mSubmitOrderButton = (DisablableButton) findViewById(R.id.btn_submit_order);
		
		// The clear button is only offered in settle mode, because it empties AppSession.mCart
		// rather than the cart passed in.
		if (mIsSettleCart) {
			mClearCartButton.setVisibility(View.VISIBLE);
			mClearCartButton.setOnClickListener(this);
		} else {
			mClearCartButton.setVisibility(View.GONE);
		}
		
		mSubmitOrderButton.setOnClickListener(this);
	}

	
	private void initData() {
		List<CartItem> dataList = new ArrayList<CartItem>();
		for (CartObject<?> oo : mCart.getList()) {
			// Every row starts ticked, so at first the total covers the whole cart and submit is
			// enabled whenever the cart has rows.
			dataList.add(new CartItem(oo, true));
		}
		
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
		
		setTotalPriceView();
		setSubmitButton();
	}
	
	private void setTotalPriceView() {
		// Sums getSubPrice over the ticked rows only. For example, ticked rows of 12.5 and 30 give
		// 42.5, shown as the total label, a space, the currency symbol and price2string(42.5).
		// With no ticked rows the total is 0.
		double totalPrice = 0;
		
		for (CartItem item : mAdapter.getDataList()) {
			if (item.checked) {
				totalPrice += item.object.getSubPrice();
			}
		}
		
		mTotalPriceView.setText(
				new StringBuilder(getResources().getString(R.string.total_price))
				.append(" ")
				.append(getResources().getString(R.string.rmb_symbol))
				.append(CommonUtil.price2string(totalPrice))
				.toString());
	}
	
	/**
	 * Enabled once any row is ticked; the loop stops at the first ticked row.
	 */
	private void setSubmitButton() {
		boolean enabled = false;
		
		for (final CartItem i : mAdapter.getDataList()) {
			if (i.checked) {
				enabled = true;
				break;
			}
		}
		
		mSubmitOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_clear_cart) {
			// Empties the session cart and closes the screen; the rows shown here are not changed
			// first.
			AppSession.mCart.clear();
			finish();
			
		} else if (v.getId() == R.id.btn_submit_order) {
			// Submitting needs a login; otherwise ActionUtil.confirmIsLogin is called and nothing
			// is sent.
			if (AppSession.isLogin()) {
				// The order cart holds only ticked rows, so unticked items stay out of the order.
				Cart submitCart = new Cart();
				for (CartItem item : mAdapter.getDataList()) {
					if (item.checked) {
						submitCart.add(item.object);
					}
				}
				mUserAction.submitOrder(submitCart, mTaskCallback);
			}else{
				ActionUtil.confirmIsLogin(this);
			}
		}
	}

	/**
	 * One dialog is reused for every row, but its OK listener is replaced on each call so it
	 * captures this row's position and EditText. On OK, the chosen quantity goes into the EditText
	 * and the row's cart object, and the total is worked out again.
	 */
	private QuantityDialog getQuantityDialog(final int position, final EditText editText) {
		if (mQuantityDialog == null) {
			mQuantityDialog = new QuantityDialog(this);
		}
		
		mQuantityDialog.setOnOKListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int quantity = mQuantityDialog.getQuantity();
				editText.setText(String.valueOf(quantity));
				CartItem item = mAdapter.getDataList().get(position);
				item.object.quantity = quantity;
				setTotalPriceView();
				mQuantityDialog.dismiss();
			}
		});
		
		CartItem item = mAdapter.getDataList().get(position);
		mQuantityDialog.setQuantity(item.object.quantity);
		
		return mQuantityDialog;
	}
	
	/**
	 * Pass true to show the clear button and, after a successful order, leave only the unticked
	 * rows in AppSession.mCart. The buy-now path passes false for a one-item cart, which leaves
	 * the session cart as it is.
	 */
	public static void launchFrom(Activity activity, Cart cart, boolean isSettleCart) {
		new IntentProxy(activity)
		.putData(cart)
		.putData(DATA_IS_SETTLE_CART, isSettleCart)
		.startActivity(CartActivity.class);
	}
	
}
