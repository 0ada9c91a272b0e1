/*
 * Wraps Glide loading in one-call helpers that build a RequestOptions, apply it, and load a string
 * model into an ImageView. The helpers differ in the lifecycle owner passed to Glide.with, which
 * is either a Context or the target view. They also differ in the crop applied (center, rounded or
 * circular) and in what shows on failure, either a fixed drawable or a caller-supplied
 * placeholder. One overload also replaces the cache key.
 */
package com.ellerix.talvivex.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ellerix.talvivex.R;

public class GlideUtil {

    public static void DisplayImagesLoad(Context mContext,String imageUrl, ImageView ImageView){
        RequestOptions requestOptions = new RequestOptions();
        // The options are configured by successive calls on one instance, then applied. ALL stores
        // both the source data and the transformed result on disk.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.priority(Priority.HIGH);
        requestOptions.centerCrop();
        // No placeholder is set here; ic_loading_faild appears only when the load fails.
        requestOptions.error(R.drawable.ic_loading_faild);
        Glide.with(mContext)
                .load(imageUrl)
                .apply(requestOptions)
                .into(ImageView);

    }

    public static void displayImagePlaceHolder(Context context, String object, ImageView imageView, int placeHolder) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(false);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.priority(Priority.HIGH);
        requestOptions.centerCrop();
        // placeHolder is used both while loading and after a failure, so it must be a valid
        // drawable resource id.
        requestOptions.error(placeHolder);
        requestOptions.placeholder(placeHolder);
        Glide.with(context)
                .load(object)
                .apply(requestOptions)
                .into(imageView);
    }


    public static void DisplayImagesLoad(String imageUrl, ImageView ImageView){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.priority(Priority.HIGH);
        requestOptions.centerCrop();
        requestOptions.error(R.drawable.ic_loading_faild);
        // Using the view as the lifecycle owner ties the request to the Activity or Fragment that
        // hosts it, so the request is paused or cleared along with that host.
        Glide.with(ImageView)
                .load(imageUrl)
                .apply(requestOptions)
                .into(ImageView);

    }

    public static void DisplayImagesLoadRound(String imageUrl, ImageView ImageView){
        RequestOptions requestOptions = new RequestOptions();
        // Transformations run in order: the image is first center-cropped to the target size, then
        // its corners are rounded with a radius of 15 pixels.
        requestOptions.transform(new CenterCrop(),new RoundedCorners(15));
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.priority(Priority.HIGH);
        requestOptions.error(R.drawable.ic_loading_faild);
        Glide.with(ImageView)
                .load(imageUrl)
                .apply(requestOptions)
                .into(ImageView);
    }

    public static void DisplayImagesLoad(Context mContext,String imageUrl,final String cacheKey, ImageView ImageView){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(false);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.priority(Priority.HIGH);
        requestOptions.centerCrop();
        requestOptions.error(R.drawable.ic_loading_faild);
        Glide.with(mContext)
                .load(new GlideUrl(imageUrl) {
                    @Override
                    public String getCacheKey() {
                        return cacheKey;
                    }
                })
                .apply(requestOptions)
                .into(ImageView);

    }

    public static  void displayCircleImage(ImageView imageView, String resource, int placeHolder) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.priority(Priority.HIGH);
        // Both calls request a circular crop. placeHolder is shown while loading and again if the
        // load fails.
        requestOptions.circleCrop();
        requestOptions.optionalCircleCrop();
        requestOptions.error(placeHolder);
        requestOptions.placeholder(placeHolder);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(imageView)
                .load(resource)
                .apply(requestOptions)
                .into(imageView);
    }
}
