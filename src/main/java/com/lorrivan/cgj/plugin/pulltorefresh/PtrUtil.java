/*
 * Static helpers that set up a PullToRefreshBase's loading layouts and finish its refreshes.
 * Header and footer are reached through the library's loading-layout proxies. A layout is either
 * blanked with null labels and drawable, or filled with string resources. setNoAction combines
 * DISABLED mode with blanking both ends.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

import android.content.res.Resources;
import android.os.Handler;
import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorrivan.cgj.R;

public class PtrUtil {

	public static ILoadingLayout getHeaderLoadingLayout(PullToRefreshBase<?> base) {
		// The two flags choose which ends the proxy covers: (true, false) is the header only, and
		// (false, true) is the footer only.
		return base.getLoadingLayoutProxy(true, false);
	}

	public static ILoadingLayout getFooterLoadingLayout(PullToRefreshBase<?> base) {
		return base.getLoadingLayoutProxy(false, true);
	}

	/**
	 * Null labels and a null drawable make the layout show nothing while it is pulled; the base
	 * argument is not used.
	 */
	public static void setEmptyLoadingLayout(PullToRefreshBase<?> base, ILoadingLayout loading) {
		loading.setPullLabel(null);
		loading.setReleaseLabel(null);
		loading.setRefreshingLabel(null);
		loading.setLoadingDrawable(null);
	}

	public static void setRefreshLoadingLayout(PullToRefreshBase<?> base, ILoadingLayout loading) {
		Resources resoureces = base.getResources();
		loading.setPullLabel(resoureces.getString(R.string.ptr_pull_label));
		loading.setReleaseLabel(resoureces.getString(R.string.ptr_release_label));
		loading.setRefreshingLabel(resoureces.getString(R.string.ptr_refreshing_label));
	}

	public static void setNoAction(PullToRefreshBase<?> base) {
		base.setMode(PullToRefreshBase.Mode.DISABLED);
		ILoadingLayout headerLoading = getHeaderLoadingLayout(base);
		setEmptyLoadingLayout(base, headerLoading);

		ILoadingLayout footerLoading = getFooterLoadingLayout(base);
		setEmptyLoadingLayout(base, footerLoading);
	}

	/**
	 * The Handler binds to the calling thread, so that thread needs a Looper. Posting delays
	 * onRefreshComplete until the current callback has returned.
	 */
	public static void completeRefresh(final PullToRefreshBase<?> base) {
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				base.onRefreshComplete();
			}
		});
	}

	public static void setLastUpdatedLabel(final PullToRefreshBase<?> base) {
		// Formats the current moment with both date and time and with abbreviated names, then sets
		// it on the header only.
		String label = DateUtils.formatDateTime(base.getContext().getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		getHeaderLoadingLayout(base).setLastUpdatedLabel(label);
	}
}
