/*
 * Looks up a bitmap by URL through two cache tiers and then the network: the memory cache is
 * checked first, then the file cache, and only after both miss is ImageHttpLoader asked to
 * download it. Each hit or download is copied up into the faster tiers. The setters each pass a
 * sizing option to one tier.
 */
package cn.melvono.fk.cache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片管理器，同时提供内存缓存和文件缓存的机制
 */
public class ImageManager 
{
	private ImageMemoryCache mMemoryCache;
	private ImageFileCache mFileCache;

	public ImageManager(Context context) 
	{
		mMemoryCache = new ImageMemoryCache(context);
		mFileCache = new ImageFileCache();
	}

	// 从缓存中获取图片
	public Bitmap getBitmap(final String url) 
	{
		// 先从内存缓存中获取图片
		Bitmap result = mMemoryCache.getBitmapFromCache(url);

		if (result == null) 
		{
			// 文件缓存中获取
			result = mFileCache.getImage(url);

			if (result == null) 
			{
				// 从网络获取
				result = ImageHttpLoader.downloadBitmap(url);

				// A failed download (null) is returned as is and is stored in neither tier.
				if (result != null) 
				{
					mFileCache.saveBitmap(url, result);
					mMemoryCache.addBitmapToCache(url, result);
				}
			} 
			else 
			{
				// 添加到内存缓存
				mMemoryCache.addBitmapToCache(url, result);
			}
		}

		return result;
	}

	public void setSoftCacheSize(int softCacheSize) 
	{
		mMemoryCache.setSoftCacheSize(softCacheSize);
	}

	public void setLruCacheSizeRatio(float lruCacheSizeRatio) 
	{
		mMemoryCache.setLruCacheSizeRatio(lruCacheSizeRatio);
	}

	public void setCacheDir(String cacheDir) 
	{
		mFileCache.setCacheDir(cacheDir);
	}

	public void setCacheSize(int cacheSize) 
	{
		mFileCache.setCacheSize(cacheSize);
	}

	public void setRequireMinSDFreeSpace(int requireMinSDFreeSpace) 
	{
		mFileCache.setRequireMinSDFreeSpace(requireMinSDFreeSpace);
	}

	public void clear() 
	{
		// Only the file tier is cleared here; the memory cache keeps its entries.
		mFileCache.clearCache();
	}

}
