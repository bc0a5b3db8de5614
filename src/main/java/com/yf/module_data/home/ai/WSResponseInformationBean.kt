/*
 * Serializable holder of one item's id, title, cover, subtitle, publish time and view count.
 */
package com.yf.module_data.home.ai

import java.io.Serializable

data class WSResponseInformationBean (
    val id: Int,
    val title: String,
    val cover: String,
    val subtitle: String,
    val publishDate: Long,
    val viewcount: Int
            ): Serializable
