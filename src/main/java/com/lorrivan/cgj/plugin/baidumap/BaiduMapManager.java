/*
 * Creates the Baidu map engine manager for the application and initializes it with a listener that
 * records whether key verification succeeded. The constructor runs initialization at once. Calling
 * initEngineManager again reuses the existing BMapManager but calls init again with a new
 * listener. Status messages go through showMessage, which shows a toast only while mDebug is true.
 */
package com.lorrivan.cgj.plugin.baidumap;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class BaiduMapManager {
    private Application mApplication;
    private boolean mDebug = false;

    public BaiduMapManager(Application application) {
        mApplication = application;

        initEngineManager();
    }

    /**
     * Set by the permission callback: false after any non-zero permission code and true after code
     * 0. It starts true before any callback arrives.
     */
    public boolean mBKeyRight = true;
    public BMapManager mBMapManager = null;

    public void initEngineManager() {
        initEngineManager(mApplication);
    }

    public void initEngineManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        if (!mBMapManager.init(new MyGeneralListener())) {
            showMessage("BMapManager初始化错误!");
        }
    }

    // 常用事件监听，用来处理通常的网络错误，授权验证错误等
    class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetNetworkState(int iError) {
            // Only codes 2 and 3 produce a message; any other network state is ignored.
            if (iError == 2) {
                showMessage("您的网络出错啦！");
            } else if (iError == 3) {
                showMessage("输入正确的检索条件！");
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            if (iError != 0) {
                // 授权Key错误：
                mBKeyRight = false;
                showMessage("请输入正确的授权Key,并检查您的网络连接是否正常!error: " + iError);
            } else {
                mBKeyRight = true;
                showMessage("key认证成功");
            }
        }
    }

    private void showMessage(String message) {
        if (mDebug) {
            Toast.makeText(mApplication.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
