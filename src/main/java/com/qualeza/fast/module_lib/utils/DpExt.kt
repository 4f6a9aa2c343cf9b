package com.qualeza.fast.module_lib.utils

import android.content.Context

/**
 * dp 转 px（Kotlin 写法，同 ColorUtils.dpToPx）
 */
fun Context.dpToPx(dp: Int): Int = ColorUtils.dpToPx(this, dp.toFloat())
