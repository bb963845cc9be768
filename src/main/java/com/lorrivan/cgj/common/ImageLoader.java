/*
 * Loads images from URLs into ImageViews in the background, tracking the latest request per view
 * so that only it updates the view. displayImage percent-encodes the URL and starts an
 * ImageLoadTask, which fetches through an ImageManager cached under the app's image directory and
 * falls back to a not-found bitmap. Empty URLs and displayDefaultImage cancel the view's pending
 * update and show the default image if one was set.
 */
package com.lorrivan.cgj.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import cn.melvono.fk.cache.ImageManager;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
	private static final String TAG = ImageLoader.class.getSimpleName();
	
	private ImageManager mImageManager;
	private int mNotFoundImageId;
	private Bitmap mNotFoundImageBitmap;
	/**
	 * -1 means no default image: an empty URL then leaves the view's current image unchanged.
	 */
	private int mDefaultImageId = -1;
	private Activity mActivity;
	// The pending load of each view; one that a newer load or the default image replaced must
	// not overwrite the view when it ends.
	private Map<ImageView, ImageLoadTask> mLatestTasks = new HashMap<ImageView, ImageLoadTask>();

	private static final String ENCODING = "UTF-8";
	
	public ImageLoader(Activity activity) {
		mActivity = activity;
		mImageManager = new ImageManager(activity);
		mImageManager.setCacheDir(Config.getAppDir(Config.image_cache_dir));
		mImageManager.clear();
		setNotFoundImageId(R.drawable.not_found_pic);
	}
	
	public void setNotFoundImageId(int notFoundImageId) {
		mNotFoundImageId = notFoundImageId;
		// Decoded once and shared by every failed load; changing the ID decodes it again.
		mNotFoundImageBitmap = BitmapFactory.decodeResource(mActivity.getResources(), mNotFoundImageId);
	}

	public void setDefaultImageId(int defaultImageId) {
		mDefaultImageId = defaultImageId;
	}
	
    /**
     * Returns true only when a load task was started; an empty URL or an unsupported encoding
     * returns false.
     */
    public boolean displayImage(String url, ImageView imageView) {
        boolean isDownloadImage = false;
        if (!CommonUtil.isEmpty(url)) {
        	ImageLoadTask imageLoadTask = new ImageLoadTask(mActivity, imageView);
        	// Registered before execute so that a later call for the same view replaces this task
        	// and makes its result stale.
        	mLatestTasks.put(imageView, imageLoadTask);
        	try {
				imageLoadTask.execute(encodeUrl(url, ENCODING));
				isDownloadImage = true;
			} catch (UnsupportedEncodingException e) {
				Log.d(TAG, "Unsupported Encoding", e);
			}
        } else {
	        mLatestTasks.remove(imageView);
	        if(mDefaultImageId != -1) {
	        	imageView.setImageResource(mDefaultImageId);
	        }
        }

        return isDownloadImage;
    }
    
    public void displayDefaultImage(ImageView imageView) {
        mLatestTasks.remove(imageView);
        if(mDefaultImageId != -1) {
        	imageView.setImageResource(mDefaultImageId);
        }
    }
    
    // Percent-encodes each path segment and query value, keeping scheme, host and separators as they are
    private static String encodeUrl(String url, String encoding) throws UnsupportedEncodingException {
        StringBuffer encodeUrl = new StringBuffer();
        String path, queryString;
        int schemeIndex = url.indexOf("://");
        if(schemeIndex > -1) {
            encodeUrl.append(url.substring(0, schemeIndex));
            encodeUrl.append("://");
            url = url.substring(schemeIndex + 3);
        }
 
        // Without a slash after the host, the remainder is appended unchanged.
        int ipIndex = url.indexOf('/');
        if(ipIndex > -1) {
            encodeUrl.append(url.substring(0, ipIndex));
            encodeUrl.append("/");
            url = url.substring(ipIndex + 1);
            
            queryString = null;
            
            int queryIndex = url.indexOf('?');
            if(queryIndex > -1) {
            	path = url.substring(0, queryIndex);
            	queryString = url.substring(queryIndex + 1);
            } else {
            	path = url;
            }
            
            // split drops trailing empty strings, so a path ending in "/" loses its last slash
            // here and regains it from the appended separator, which the check below then keeps.
            String[] pathArray = path.split("/");
            for(String p : pathArray) {
                String value = encode(p, encoding);
                encodeUrl.append(value).append("/");
            }
            
            if(!path.endsWith("/"))
            	encodeUrl.deleteCharAt(encodeUrl.length() - 1);
            
            if(queryIndex > -1) {
                encodeUrl.append("?");
            }
            
            if(queryString != null && queryString.length() > 0) {
                String[] queryStringArray = queryString.split("&");
                for(String q : queryStringArray) {
                    // The limit of 2 keeps any later "=" inside the value, where it is encoded.
                    String[] nvArray = q.split("=", 2);
                    String name = nvArray[0];
                    encodeUrl.append(name);
                    
                    if(nvArray.length > 1) {
                        String value = nvArray[1];
                        value = encode(value, encoding);
                        encodeUrl.append("=").append(value);
                    }
                    encodeUrl.append("&");
                }
                
                if(!queryString.endsWith("&"))
                	encodeUrl.deleteCharAt(encodeUrl.length() - 1);
            }
            
            return encodeUrl.toString();
        } else {
            encodeUrl.append(url);
 
            return encodeUrl.toString();
        }
    }
 
    private static String encode(String str, String encoding) throws UnsupportedEncodingException {
        // URLEncoder encodes spaces as "+", which this turns into "%20"; a literal "+" in the
        // input was already encoded as "%2B", so it is not touched.
        return URLEncoder.encode(str, encoding).replaceAll("\\+", "%20");
    }
    
    class ImageLoadTask extends BaseAsyncTask<String, Void, Bitmap> {
    	private ImageView imageView;
    	public ImageLoadTask(Activity activity, ImageView imageView) {
			super(activity);
			this.imageView = imageView;
		}

		@Override
		public Bitmap inBackground(String... urls) throws Exception {
			return null;
		}
		
    	@Override
		protected Bitmap doInBackground(String... urls) {
			String url = urls[0];
			// A null result from the manager is replaced by the not-found bitmap, so a failed
			// fetch still shows the not-found image.
			Bitmap bitmap = mImageManager.getBitmap(url);
			if(bitmap == null)
				bitmap = mNotFoundImageBitmap;
			
			return bitmap;
		}
    	
    	@Override
    	protected void onPostExecute(Bitmap result) {
			// A newer load or a default image has taken over this view since this task started, so
			// its result is dropped.
			if (mLatestTasks.get(imageView) != this) {
				return;
			}
			mLatestTasks.remove(imageView);
			if (result != null) {
    			imageView.setImageBitmap(result);
    		}
    	}

    }
}
