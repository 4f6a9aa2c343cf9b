/*
 * Carries download progress as current and total byte counts plus a finished flag, and renders
 * them as readable sizes and a percentage. It is Parcelable, so instances can be passed through
 * Android Parcels. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zaltavel.component.baseinterface.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DownloadStatus implements Parcelable {
    /**
     * Set independently of the byte counts; isComplete does not consult it.
     */
    public boolean finished = false;

    private long totalBytes;

    private long currentBytes;

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    /**
     * False for an empty download where both counts are 0, because currentBytes must be positive.
     */
    public boolean isComplete() {
        return currentBytes > 0 && currentBytes == totalBytes;
    }

    public String getTotalSize() {
        return formatSize(totalBytes);
    }

    public String getCurrentSize() {
        return formatSize(currentBytes);
    }

    public String getProgressText() {
        return getCurrentSize() + "/" + getTotalSize();
    }

    public String getPercent() {
        float percent;
        // A zero total gives 0% instead of dividing by zero.
        if (totalBytes == 0) {
            percent = 0;
        } else {
            percent = currentBytes * 1.0f / totalBytes;
        }
        // Uses the default locale's percent style with at least two decimals. For example, 512 of
        // 2048 bytes gives 0.25, shown as 25.00% in an English locale.
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(2);
        return percentInstance.format(percent);
    }

    public static final Creator<DownloadStatus> CREATOR = new Creator<DownloadStatus>() {
        @Override
        public DownloadStatus createFromParcel(Parcel in) {
            return new DownloadStatus(in);
        }

        @Override
        public DownloadStatus[] newArray(int size) {
            return new DownloadStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order finished, total, current must match the Parcel constructor; the boolean
        // travels as one byte.
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeLong(this.totalBytes);
        dest.writeLong(this.currentBytes);
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is strictly greater than
     * 1. For example, 1536 bytes gives 1.5 KB, printed as "1.50 KB".
     */
    public String formatSize(long size) {
        double kiloByte = size / 1024d;
        double megaByte = kiloByte / 1024d;
        double gigaByte = megaByte / 1024d;
        double teraBytes = gigaByte / 1024d;
        DecimalFormat format = new DecimalFormat("0.00");
        if (teraBytes > 1) {
            return format.format(teraBytes).concat(" TB");
        }
        if (gigaByte > 1) {
            return format.format(gigaByte).concat(" GB");
        }
        if (megaByte > 1) {
            return format.format(megaByte).concat(" MB");
        }
        if (kiloByte > 1) {
            return format.format(kiloByte).concat(" KB");
        }
        // Sizes up to and including 1024 stay in bytes, because each test is strict: exactly 1024
        // prints "1024.00 B".
        return format.format((double) size).concat(" B");
    }

    public DownloadStatus() {
    }

    public DownloadStatus(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    public DownloadStatus(boolean finished, long currentBytes, long totalBytes) {
        this.finished = finished;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    public DownloadStatus(Parcel in) {
        // Reads in the same order writeToParcel wrote.
        this.finished = in.readByte() != 0;
        this.totalBytes = in.readLong();
        this.currentBytes = in.readLong();
    }
}
