package com.megvii.licensemanager;

/** Stand-in for the licence manager SDK's ILicenseManager (megvii licensemanager; not served). */
public interface ILicenseManager {
    String getContext(String uuid);

    long setLicense(String license);
}
