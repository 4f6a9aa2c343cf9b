/*
 * Builds a snapshot of the serving cell and writes it as JSON fields. getCellLocationInfo checks
 * location permissions, reads the operator code and the current CellLocation, and fills a
 * CellLocationInfo. At each step it prefers values held in the shared AntiFraudConfig singleton
 * and writes freshly read values back there, so later calls reuse the first reading.
 * putCellLocationInfo maps a null result, a valid result or an invalid result to a status code and
 * copies only the fields that apply.
 */
package com.zaltavel.component.antifraud.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.zaltavel.component.antifraud.config.AntiFraudConfig;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

public class CellLocationUtils {

  /**
   * Null arguments make this a no-op. Any Throwable is passed to DeviceInfoUtils.reportError
   * instead of propagating.
   */
  public static void putCellLocationInfo(Context context, JSONObject jsonObject) {
    try {
      if (context == null || jsonObject == null) {
        return;
      }

      CellLocationInfo mCellLocationInfo =
          getCellLocationInfo(context);

      // 0: 未判断，1: 无权限，2: 有基站位置，3: 无基站位置
      int cellLocationAuthorization = 0;

      // Below API 23 the status stays 0 even when data exists. Any null result maps to 1, whatever
      // caused it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (mCellLocationInfo == null) {
          cellLocationAuthorization = 1;
          DeviceInfoUtils.logWarn(AntiFraudSdk.getTag(),"cell location denied !");
        } else if (mCellLocationInfo.valid) {
          cellLocationAuthorization = 2;
        } else {
          cellLocationAuthorization = 3;
        }
      }

      jsonObject.put("base_station_authorization_status",
          cellLocationAuthorization);

      // Country and network codes are written whenever a result exists, even an invalid one. They
      // are -1 when the operator string was empty or could not be parsed.
      if (mCellLocationInfo != null) {
        jsonObject.put("base_station_mobile_country_code",
            mCellLocationInfo.mcc);
        jsonObject.put("base_station_mobile_network_code",
            mCellLocationInfo.mnc);

        // The type, area, cell id and coordinates are written only when a CellLocation was found.
        // Coordinates stay null unless the CDMA path or the cache supplied them.
        if (mCellLocationInfo.valid) {
          jsonObject.put("base_station_mobile_network_type",
              mCellLocationInfo.type);
          jsonObject.put("base_station_location_area_code",
              mCellLocationInfo.lac);
          jsonObject.put("base_station_id", mCellLocationInfo.cid);
          jsonObject.put("base_station_longitude",
              mCellLocationInfo.longitude);
          jsonObject.put("base_station_latitude",
              mCellLocationInfo.latitude);
        }
      }
    } catch (Throwable throwable) {
      DeviceInfoUtils.reportError(throwable);
    }
  }


  /**
   * Returns null when the coarse or fine location permission is missing, there is no telephony
   * service, the location is neither GSM nor CDMA, or anything throws. A result with valid false
   * means only the operator codes are filled.
   */
  public static CellLocationInfo getCellLocationInfo(Context context) {
    try {
      context = context.getApplicationContext();
      CellLocationInfo cellLocationInfo = new CellLocationInfo();

      boolean hasGPS =
          (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
              == PackageManager.PERMISSION_GRANTED)
              && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
              == PackageManager.PERMISSION_GRANTED);
      if (!hasGPS) {
        return null;
      }
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      if (telephonyManager == null) {
        return null;
      }

      // 运营商信息
      String operator = null;
      if (AntiFraudConfig.getInstance().getNetworkOperatorCache() != null) {
        operator = AntiFraudConfig.getInstance().getNetworkOperatorCache().getValue();
      } else {
        operator = telephonyManager.getNetworkOperator();
      }
      // The first three characters become mcc and the rest become mnc. For example "46001" gives
      // mcc 460 and mnc 1. A string shorter than four characters makes one or both parses throw;
      // the error is logged and the field stays -1.
      if (!TextUtils.isEmpty(operator)) {
        try {
          cellLocationInfo.mcc = Integer.valueOf(operator.substring(0, 3));
        } catch (Throwable t) {
          DeviceInfoUtils.logErrorWithThrowable(AntiFraudSdk.getTag(),"",t);
        }

        try {
          cellLocationInfo.mnc = Integer.valueOf(operator.substring(3));
        } catch (Throwable t) {
          DeviceInfoUtils.logErrorWithThrowable(AntiFraudSdk.getTag(),"",t);
        }
      }

      CellLocation cellLocation = null;
      // A freshly read location is stored in the cache before the null check below.
      if (AntiFraudConfig.getInstance().getCellLocationCache() != null) {
        cellLocation = AntiFraudConfig.getInstance().getCellLocationCache();
      } else {
        cellLocation = telephonyManager.getCellLocation();
        AntiFraudConfig.getInstance().setCellLocationCache(cellLocation);
      }
      if (cellLocation == null) {
        cellLocationInfo.valid = false;
        return cellLocationInfo;
      }
      cellLocationInfo.valid = true;

      // Cached values are used only when all three of type, area code and cell id are present. A
      // cached value that is not numeric throws, which the outer catch turns into a null result.
      if (AntiFraudConfig.getInstance().getCellType() != null &&
          AntiFraudConfig.getInstance().getLacCache() != null &&
          AntiFraudConfig.getInstance().getCidCache() != null) {
        cellLocationInfo.lac =
            Integer.parseInt(AntiFraudConfig.getInstance().getLacCache());
        cellLocationInfo.cid =
            Integer.parseInt(AntiFraudConfig.getInstance().getCidCache());
        cellLocationInfo.type = AntiFraudConfig.getInstance().getCellType();
        if (AntiFraudConfig.getInstance().getLongitudeCache() != null &&
        AntiFraudConfig.getInstance().getLatitudeCache() != null) {
          int longitude =
              Integer.parseInt(AntiFraudConfig.getInstance().getLongitudeCache());
          int latitude =
              Integer.parseInt(AntiFraudConfig.getInstance().getLatitudeCache());

          // Integer.MAX_VALUE in either coordinate means unavailable, so neither one is kept.
          if (latitude != Integer.MAX_VALUE && longitude != Integer.MAX_VALUE) {
            cellLocationInfo.longitude = "" + longitude;
            cellLocationInfo.latitude = "" + latitude;
          }
        }
        return cellLocationInfo;
      }
      // The GSM path caches area code, cell id and type but never coordinates.
      if (cellLocation instanceof GsmCellLocation) {
        GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
        cellLocationInfo.lac = gsmCellLocation.getLac();
        cellLocationInfo.cid = gsmCellLocation.getCid();
        cellLocationInfo.type = "GSM";
        AntiFraudConfig.getInstance().setLacCache("" + gsmCellLocation.getLac());
        AntiFraudConfig.getInstance().setCidCache("" + gsmCellLocation.getCid());
        AntiFraudConfig.getInstance().setCellType("GSM");
      } else if (cellLocation instanceof CdmaCellLocation) {
        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
        cellLocationInfo.lac = cdmaCellLocation.getNetworkId();
        cellLocationInfo.cid = cdmaCellLocation.getBaseStationId();
        cellLocationInfo.type = "CDMA";
        AntiFraudConfig.getInstance().setLacCache("" + cdmaCellLocation.getNetworkId());
        AntiFraudConfig.getInstance().setCidCache("" + cdmaCellLocation.getBaseStationId());
        AntiFraudConfig.getInstance().setCellType("CDMA");
        int longitude = cdmaCellLocation.getBaseStationLongitude();
        int latitude = cdmaCellLocation.getBaseStationLatitude();
        if (latitude != Integer.MAX_VALUE && longitude != Integer.MAX_VALUE) {
          cellLocationInfo.longitude = "" + longitude;
          cellLocationInfo.latitude = "" + latitude;
          AntiFraudConfig.getInstance().setLongitudeCache("" + longitude);
          AntiFraudConfig.getInstance().setLatitudeCache("" + latitude);
        }
      } else {
        // Other CellLocation subclasses yield null, which drops the already parsed mcc and mnc.
        return null;
      }
      return cellLocationInfo;
    } catch (Throwable th) {
      DeviceInfoUtils.logErrorWithThrowable(AntiFraudSdk.getTag(),"",th);
      return null;
    }
  }

  /**
   * Default values mark fields that were never filled: -1 for the numbers, "unknown" for the type
   * and null for the coordinates.
   */
  public static class CellLocationInfo {

    public boolean valid = true;

    public String type = "unknown";
    public int mcc = -1;
    public int mnc = -1;
    public int lac = -1;
    public int cid = -1;
    public String longitude = null;
    public String latitude = null;

    @Override
    public String toString() {
      return "MyCellLocationInfo{" +
          "TYPE='" + type + '\'' +
          ", MCC='" + mcc + '\'' +
          ", MNC='" + mnc + '\'' +
          ", LAC='" + lac + '\'' +
          ", CID='" + cid + '\'' +
          ", longitude='" + longitude + '\'' +
          ", latitude='" + latitude + '\'' +
          '}';
    }
  }

}
