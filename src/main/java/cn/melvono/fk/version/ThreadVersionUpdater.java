/*
 * Downloads an APK from a URL on a background AsyncTask and then hands the saved file to SoftUtil
 * for installation. updateVersion picks the save path and starts an UpdateTask. The task's
 * doInBackground calls downloadApk, and its onPostExecute, on the UI thread, installs the file
 * only if it exists. The single mUpdateTask field is shared state: a task given through
 * setUpdateTask is used only while it is still pending, and otherwise a fresh task replaces it.
 */
package cn.melvono.fk.version;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import cn.melvono.fk.util.HardUtil;
import cn.melvono.fk.util.SoftUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 线程版本更新
 * <p>
 * 启动一个线程进行版本更新
 */
public class ThreadVersionUpdater {

	private static final String TAG = ThreadVersionUpdater.class
			.getSimpleName();

	private Context mContext;

	private UpdateTask mUpdateTask;

	public ThreadVersionUpdater(Context context) {
		this.mContext = context;
	}

	/**
	 * Streams the response body into saveFile in 1024-byte chunks. An existing file is deleted and
	 * recreated, and a missing parent directory is created first. Exceptions are logged, not
	 * thrown, so callers learn of failure only from whether the file exists.
	 */
	private void downloadApk(String apkUrl, File saveFile) {
		InputStream is = null;
		OutputStream os = null;
		try {
			URL url = new URL(apkUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			is = con.getInputStream();
			if (saveFile.exists()) {
				saveFile.delete();
			} else {
				File saveParentFile = saveFile.getParentFile();
				if (!saveParentFile.exists()) {
					saveParentFile.mkdirs();
				}
			}
			saveFile.createNewFile();
			os = new FileOutputStream(saveFile);
			byte[] bytes = new byte[1024];
			int readCount;
			while ((readCount = is.read(bytes)) != -1) {
				os.write(bytes, 0, readCount);
			}
		} catch (Exception e) {
			Log.e(TAG, "downloadApk", e);
			// A failed download leaves no file, so nothing stale or partial is installed.
			saveFile.delete();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				Log.e(TAG, "downloadApk", e);
			}
		}
	}

	private void installApk(File apkFile) {
		SoftUtil.installApk(mContext, apkFile);
	}

	public void setUpdateTask(UpdateTask updateTask) {
		this.mUpdateTask = updateTask;
	}

	/***
	 * <p>
	 * 默认版本更新地址保存为<code>Environment.DIRECTORY_DOWNLOADS</code>
	 */
	public void updateVersion(String apkUrl) {
		File saveFile;
		// The name is the text after the last slash, e.g. a URL ending in "/dl/app.apk" gives
		// "app.apk".
		String saveFileName = new File(apkUrl).getName();
		if (HardUtil.existSDCard()) {
			saveFile = new File(HardUtil.getSDCardDownloadsDirectory(),
					saveFileName);
		} else {
			saveFile = new File(Environment.DIRECTORY_DOWNLOADS, saveFileName);
		}
		updateVersion(apkUrl, saveFile);
	}

	/***
	 * 进行版本更新的主要方法
	 * 
	 * @param apkUrl
	 *            更新地址
	 * @param saveFile
	 *            保存地址
	 */
	public void updateVersion(String apkUrl, File saveFile) {
		// An AsyncTask runs only once, so a task that has run is replaced by a new one.
		if (mUpdateTask == null || mUpdateTask.getStatus() != AsyncTask.Status.PENDING) {
			mUpdateTask = new UpdateTask(this);
		}
		// The arguments travel as untyped Objects and doInBackground casts them back by position,
		// so the order must stay String first, then File.
		mUpdateTask.execute(apkUrl, saveFile);
	}

	public static class UpdateTask extends AsyncTask<Object, Void, File> {

		private ThreadVersionUpdater versionUpdater;

		public UpdateTask(ThreadVersionUpdater versionUpdater) {
			this.versionUpdater = versionUpdater;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected File doInBackground(Object... params) {
			String apkUrl = (String) params[0];
			File saveFile = (File) params[1];
			// saveFile is returned whatever the outcome, and onPostExecute decides.
			versionUpdater.downloadApk(apkUrl, saveFile);
			return saveFile;
		}

		@Override
		protected void onPostExecute(File result) {
			// Existence is the only success signal, because downloadApk deletes the file on any
			// exception.
			if (result.exists()) {
				versionUpdater.installApk(result);
			}
			super.onPostExecute(result);
		}

	}
}
