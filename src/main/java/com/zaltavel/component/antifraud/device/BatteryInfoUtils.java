/*
 * Reads the system's last battery-changed broadcast once and copies its status, level and scale
 * into a plain holder, adding a whole-number percentage string.
 */
package com.zaltavel.component.antifraud.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * 这个类专门用来获取电池信息
 */
public class BatteryInfoUtils {

  /**
   * Passing a null receiver to registerReceiver only fetches the sticky broadcast, so nothing
   * stays registered. If no broadcast is returned, the holder keeps its defaults: unknown status,
   * level 0, scale 0 and an empty percent.
   */
  public static BatteryStatus readBatteryStatus(Context context) {

    BatteryStatus status = new BatteryStatus();

    Intent batteryIntent = context.registerReceiver(null,
        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    int statusCode = BatteryManager.BATTERY_STATUS_UNKNOWN;
    int level = 0;
    int scale = 0;
    if (batteryIntent != null) {
      //获取当前电池状态
        statusCode = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

      //获取电池电量
      level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      //获取最大电池电量
      scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
      status.status = statusCode;
      status.level = level;
      status.scale = scale;
      // This check guards the division. The percent uses integer division, so level 1 with scale 3
      // gives "33%".
      if (scale != 0) {
        // 公式为：电池的电量通过位于广播接收器中的extra中的电量/最大电量*100来计算的。  level / scale * 100%
        status.percent = level * 100 / scale + "%";
      }
    }
    return status;

  }

  public static class BatteryStatus {
    public int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    public int level = 0;
    public int scale = 0;
    public String percent = "";
  }
}
