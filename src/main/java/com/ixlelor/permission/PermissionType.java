/*
 * Maps an H5 authority type to Android permissions. getPermissionList reads the digits of the
 * authority value as 1-based indexes into this type's list. It appends each permission that is in
 * range, not already in the output and not yet granted, so one list can be built across several
 * types.
 */
package com.ixlelor.permission;

import android.Manifest;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ixlelor.core.FqlPaySDK;

import java.util.List;

/**
 * H5申请权限的类型（authorityType）；authorityValue 每一位是该类型下的一项权限（从1起），只列出尚未授予的
 */
public enum PermissionType {
    CAMERA(1, Manifest.permission.CAMERA),
    LOCATION(2, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    STORAGE(3, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    PHONE(4, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
    CONTACTS(5, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
    MICROPHONE(6, Manifest.permission.RECORD_AUDIO),
    SMS(7, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS),
    CALENDAR(8, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

    /**
     * The authorityType code sent from H5.
     */
    public final int value;
    private final String[] permissions;

    PermissionType(int value, String... permissions) {
        this.value = value;
        this.permissions = permissions;
    }

    public void getPermissionList(List<String> out, String items) {
        if (items == null) {
            return;
        }
        Context context = FqlPaySDK.getAppContext();
        for (int i = 0; i < items.length(); i++) {
            // Each character is one index, so only '1' to '9' can select a permission. For
            // example, LOCATION with "12" selects fine and then coarse location, while "3" or "0"
            // fall out of range and are skipped.
            int index = items.charAt(i) - '1';
            if (index >= 0 && index < permissions.length && !out.contains(permissions[index])
                    && (context == null || ContextCompat.checkSelfPermission(context, permissions[index]) != PackageManager.PERMISSION_GRANTED)) {
                out.add(permissions[index]);
            }
        }
    }
}
