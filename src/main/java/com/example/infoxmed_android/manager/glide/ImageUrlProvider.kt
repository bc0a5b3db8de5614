/*
 * Holds eight fixed image URLs, grouped into home resource images and personal information
 * collection images, and keeps them in one ordered list. Both list properties return that same
 * list. The two lookup functions search it by position or by substring and return null when
 * nothing matches.
 */
package com.example.infoxmed_android.manager.glide

/**
 * 图片URL提供类
 */
object ImageUrlProvider {
    
    // 统一资源位图片
    const val HOME_BANNER = "https://img.cdn-assets.example/ai_home_banner.png"
    const val STANDARD_TRAINING_TOPICS1 = "https://img.cdn-assets.example/icon_ai_home_standard_raining_topics1.png"
    const val STANDARD_TRAINING_TOPICS2 = "https://img.cdn-assets.example/icon_ai_home_standard_raining_topics2.png"
    
    // 个人信息收集资源位图片
    const val IDENTITY_FRONT = "https://img.cdn-assets.example/icon_information_identity_front.png"
    const val IDENTITY_BACK = "https://img.cdn-assets.example/icon_information_identity_back.png"
    const val PRACTICING_CERTIFICATE = "https://img.cdn-assets.example/icon_information_practicing_certificate.png"
    const val TITLE_CERTIFICATE = "https://img.cdn-assets.example/icon_information_title_certificate.png"
    const val MEDICAL_QUALIFICATION = "https://img.cdn-assets.example/icon_information_medical_qualification.png"
    
    // 所有图片URL列表
    private val urls = listOf(
        // 统一资源位图片
        HOME_BANNER,
        STANDARD_TRAINING_TOPICS1,
        STANDARD_TRAINING_TOPICS2,
        
        // 个人信息收集资源位图片
        IDENTITY_FRONT,
        IDENTITY_BACK,
        PRACTICING_CERTIFICATE,
        TITLE_CERTIFICATE,
        MEDICAL_QUALIFICATION
    )

    // 获取所有图片URL列表
    val imageUrls: List<String>
        get() = urls

    // 获取所有图片URL列表（明确返回非空类型）
    val allImageUrls: List<String>
        get() = urls

    // 根据索引获取特定图片URL
    fun getImageUrlByIndex(index: Int): String? {
        // The range check avoids IndexOutOfBoundsException: indices run from 0 to 7, so an index
        // of 8 or -1 returns null.
        return if (index in urls.indices) urls[index] else null
    }

    // 根据关键字获取特定图片URL
    fun getImageUrlByKeyword(keyword: String): String? {
        // Returns the first match in list order, ignoring case. A keyword found in several URLs,
        // such as identity, yields IDENTITY_FRONT because it comes before IDENTITY_BACK.
        return urls.find { url ->
            url.contains(keyword, ignoreCase = true)
        }
    }
}
