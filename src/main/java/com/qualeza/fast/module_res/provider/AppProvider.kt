/*
 * Exposes app files to other apps through AndroidX FileProvider, adding nothing of its own.
 */
package com.qualeza.fast.module_res.provider

import androidx.core.content.FileProvider

class AppProvider : FileProvider();
