package cn.melvono.fk.util;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 硬件工具类
 * 
 */
public class HardUtil {

	/**
	 * 获取窗口的度量信息
	 * <p>
	 * 
	 * @return 获得 DisplayMetrics 对象
	 */
	public static DisplayMetrics getWindowMetrics() {
		// Metrics come from the system resources, not from an app Context, so they describe the
		// default display as the system sees it.
		return Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * 判断SDCard是否存在
	 * 
	 * @return SDCard存在返回true，否则返回false
	 */
	public static boolean existSDCard() {
		// Only the fully mounted state counts; read-only mounts and every other state give false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获得SDCard的根目录
	 * 
	 * @return File对象
	 */
	public static File getSDCardDirectory() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * 获得SDCard的下载目录
	 * 
	 * @return File对象
	 */
	public static File getSDCardDownloadsDirectory() {
		return Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	}

	/**
	 * 获取Android SDK的版本号
	 * 
	 * @return Android SDK的版本号.<br/>
	 * 
	 */
	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}
}
