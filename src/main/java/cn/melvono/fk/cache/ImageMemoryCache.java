package cn.melvono.fk.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片内存缓存
 */
public class ImageMemoryCache 
{
	private Context mContext;
	private static final int MB = 1024 * 1024;
	/**
	 * Both caches are static, so every ImageMemoryCache instance shares them, and re-initialising
	 * one drops entries for all.
	 */
	private static LinkedHashMap<String, SoftReference<Bitmap>> mSoftCache;
	private static LruCache<String, Bitmap> mLruCache;

	/** 软引用缓存容量 */
	private int mSoftCacheSize = 15;
	/** LruCache占用内存占虚拟机内存的比例 */
	private float mLruCacheSizeRatio = 1f / 4f;

	public ImageMemoryCache(Context context) 
	{
		mContext = context;

		initSoftCache();
		initLruCache();
	}

	/**
	 * Rebuilding discards every soft-cached entry, not just those beyond the new capacity.
	 */
	public void setSoftCacheSize(int softCacheSize) 
	{
		mSoftCacheSize = softCacheSize;
		initSoftCache();
	}

	/**
	 * Rebuilding the LruCache drops all of its entries.
	 */
	public void setLruCacheSizeRatio(float lruCacheSizeRatio) 
	{
		mLruCacheSizeRatio = lruCacheSizeRatio;
		initLruCache();
	}

	/**
	 * LruCache的容量按虚拟机内存的一定比例分配，默认为1/4
	 */
	private void initLruCache() 
	{
		// init LruCache
		final ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);

		int memoryClass = activityManager.getMemoryClass();

		// With a memory class of 64 and the default ratio of 1/4, the limit is 64 * 1048576 * 0.25
		// = 16777216 bytes.
		int maxSize = (int) (memoryClass * MB * mLruCacheSizeRatio);

		mLruCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) 
			{
				// Size is counted in bytes, matching the byte-based maxSize.
				if (value != null)
					return value.getRowBytes() * value.getHeight();
				else
					return 0;
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				// Evicted bitmaps move into the soft cache instead of being dropped, so they stay
				// reachable until the GC reclaims them. The soft cache is changed under its lock.
				if (evicted && oldValue != null) {
					synchronized (mSoftCache) {
						mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
					}
				}
			}
		};
	}

	/**
	 * 使用SoftReference做缓存的时候只会考虑内存空间的需求，当需要得到更多的内存空间时就会将SoftReference的对象给移除。
	 */
	private void initSoftCache() 
	{
		// The third argument puts the map in access order, so the least recently read entry is the
		// eldest one removed.
		mSoftCache = new LinkedHashMap<String, SoftReference<Bitmap>>(
				mSoftCacheSize, 0.75f, true) 
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(
					Map.Entry<String, SoftReference<Bitmap>> eldest) 
			{
				// Once the map holds more than mSoftCacheSize entries, the least recently used one
				// is dropped on each insert.
				if (size() > mSoftCacheSize) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * 从缓存中获取图片
	 */
	public Bitmap getBitmapFromCache(String url) 
	{
		Bitmap bitmap;

		// 先从mLruCache中获取bitmap
		synchronized (mLruCache)
		{
			bitmap = mLruCache.get(url);
			if (bitmap != null) 
			{
				// Removing before putting moves the entry to the most recently used end; neither
				// is an eviction, so the bitmap is not copied into the soft cache.
				mLruCache.remove(url);
				mLruCache.put(url, bitmap);
				return bitmap;
			}

			// 如果mLruCache中没获取到，则从mSoftCache中获取
			// mLruCache stays locked, as in addBitmapToCache, so the locks are always taken in the
			// same order.
			synchronized (mSoftCache) 
			{
				SoftReference<Bitmap> bitmapReference = mSoftCache.get(url);
				if (bitmapReference != null) 
				{
					bitmap = bitmapReference.get();
					if (bitmap != null) 
					{
						// 将最常用的数据保存到mLruCache中，以提高命中率
						mLruCache.put(url, bitmap);
						// The bitmap is removed from the soft cache after promotion, so it is held in
						// only one tier.
						mSoftCache.remove(url);
						return bitmap;
					} 
					else 
					{
						// 已经被GC
						mSoftCache.remove(url);
					}
				}
			}
		}

		return null;
	}

	// 添加图片到缓存
	public void addBitmapToCache(String url, Bitmap bitmap) 
	{
		if (bitmap != null) 
		{
			synchronized (mLruCache) 
			{
				mLruCache.put(url, bitmap);
			}
		}
	}

	// 清除缓存
	public void clearCache() 
	{
		// Only the soft cache is cleared; the LruCache keeps its entries.
		synchronized (mSoftCache) {
			mSoftCache.clear();
		}
	}

}
