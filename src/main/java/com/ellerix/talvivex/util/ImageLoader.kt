/*
 * Loads an image with Glide into an ImageView, cropped to a circle with a coloured border. Both
 * public overloads go through one private builder and use the same border colour. The first
 * overload fixes the border at 3 and requires a placeholder. The second takes the border size and
 * an optional placeholder.
 */
package com.ellerix.talvivex.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

object ImageLoader {

    private fun loadCircleImageWithBorder(
        url: Any?,
        imageView: ImageView,
        @DrawableRes placeholder: Int?,
        borderSize: Int,
        borderColor: Long
    ) {
        // The ARGB colour is written as a Long literal because it exceeds Int.MAX_VALUE. toInt
        // keeps the low 32 bits, which is the ARGB int the transformation takes.
        val options: RequestOptions = RequestOptions()
            .transform(CropCircleWithBorderTransformation(borderSize, borderColor.toInt()))
            .priority(Priority.HIGH)
        // One drawable serves as both the loading placeholder and the error image; when it is
        // null, neither is set.
        if (placeholder != null) {
            options.placeholder(placeholder)
            options.error(placeholder)
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(imageView.context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    fun loadCircleBorderImage(
        url: Any?,
        @DrawableRes placeholder: Int,
        imageView: ImageView
    ) {
        loadCircleImageWithBorder(
            url,
            imageView,
            placeholder,
            3,
            0xff093f68
        )
    }

    fun loadCircleBorderImage(
        url: Any?,
        @DrawableRes placeholder: Int? = null,
        borderSize: Int,
        imageView: ImageView
    ) {
        loadCircleImageWithBorder(
            url,
            imageView,
            placeholder,
            borderSize,
            0xff093f68
        )
    }
}
