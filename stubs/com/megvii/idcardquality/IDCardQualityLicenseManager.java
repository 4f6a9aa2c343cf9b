package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

/**
 * Stand-in for the ID-card quality SDK's licence manager (megvii idcardquality; not served). No licence is ever
 * granted: the cached licence is always missing and a licence given to it is refused.
 */
public class IDCardQualityLicenseManager implements ILicenseManager {
    public IDCardQualityLicenseManager(Context context) {
    }

    /** Seconds the cached licence is still valid; 0 = none. */
    public long checkCachedLicense() {
        return 0;
    }

    @Override
    public String getContext(String uuid) {
        return "idcard_quality;" + uuid;
    }

    @Override
    public long setLicense(String license) {
        return 0;
    }
}
