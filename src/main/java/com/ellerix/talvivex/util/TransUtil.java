package com.ellerix.talvivex.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Bitmap steps for Glide transformations.
 */
public class TransUtil {

    /** Scales the bitmap to cover width x height and crops the middle, reusing pooled bitmaps. */
    public static Bitmap centerCrop(BitmapPool pool, Bitmap toTransform, int width, int height) {
        return TransformationUtils.centerCrop(pool, toTransform, width, height);
    }
}
