package com.QuaneVo.bullandro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads photos from the assets off the main thread and keeps the loaded ones in a memory cache
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Resources resources;

    /**
     * Loaded photos by asset path, sized in bytes up to an eighth of the heap
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns the cached photo, or starts the task that loads it and returns null
     *
     * @param assetPath Asset path of the photo
     * @param task      Task that loads the photo and shows it
     * @return The cached photo, or null while it loads
     */
    public BitmapDrawable loadDrawable(String assetPath, ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(assetPath);
        if (drawable == null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        }
        return drawable;
    }

    /**
     * Decodes a photo from the assets and caches it; called off the main thread
     *
     * @param assetPath Asset path of the photo
     * @return The photo, or null when it can't be read
     */
    BitmapDrawable decode(String assetPath) {
        try (InputStream is = resources.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            cache.put(assetPath, drawable);
            return drawable;
        } catch (IOException ex) {
            return null;
        }
    }
}
