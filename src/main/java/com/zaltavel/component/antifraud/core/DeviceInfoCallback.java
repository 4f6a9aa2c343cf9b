/*
 * Callback that receives the loaded configuration items as a SparseArray of AntiConfigItem.
 */
package com.zaltavel.component.antifraud.core;

import android.util.SparseArray;

/**
 * 配置项的回调函数
 */

public interface DeviceInfoCallback {
    void onConfigItems(SparseArray<AntiConfigItem> configItems);
}
