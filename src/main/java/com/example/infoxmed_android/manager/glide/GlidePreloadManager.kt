/*
 * Warms Glide's cache with the fixed image URLs from ImageUrlProvider and offers calls to empty
 * Glide's memory and disk caches.
 */
package com.example.infoxmed_android.manager.glide

import android.content.Context
import com.bumptech.glide.Glide

class GlidePreloadManager(private val context: Context) {

    private val requestManager = Glide.with(context)

    private val imageUrls = listOf(
        ImageUrlProvider.HOME_BANNER,
        ImageUrlProvider.STANDARD_TRAINING_TOPICS1,
        ImageUrlProvider.STANDARD_TRAINING_TOPICS2,
        ImageUrlProvider.IDENTITY_FRONT,
        ImageUrlProvider.IDENTITY_BACK,
        ImageUrlProvider.PRACTICING_CERTIFICATE,
        ImageUrlProvider.TITLE_CERTIFICATE,
        ImageUrlProvider.MEDICAL_QUALIFICATION
    )

    /**
     * Each URL is requested with preload(), which fetches it into Glide's cache without a display
     * target.
     */
    fun preloadAllImages() {
        // 从统一管理类获取所有图片URL
        val imageUrls = ImageUrlProvider.allImageUrls
        
        // 预加载所有图片
        imageUrls.forEach { url ->
            requestManager.load(url).preload()
        }
    }

    fun clearMemoryCache() {
        Glide.get(context).clearMemory()
    }

    fun clearDiskCache() {
        // Glide requires this call to run on a background thread; calling it on the main thread
        // throws.
        Glide.get(context).clearDiskCache()
    }
}
