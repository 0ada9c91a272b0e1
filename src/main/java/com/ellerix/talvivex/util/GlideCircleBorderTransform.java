/*
 * Glide bitmap transformation whose output is whatever TransUtil.centerCrop returns for the
 * requested width and height.
 */
package com.ellerix.talvivex.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleBorderTransform extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransUtil.centerCrop(pool, toTransform, outWidth, outHeight);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name's UTF-8 bytes are the only input to the cache key, so every instance
        // yields the same key and shares cached results.
        messageDigest.update("com.ellerix.talvivex.util.GlideCircleBorderTransform".getBytes(java.nio.charset.Charset.forName("UTF-8")));
    }
}
