package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the licence manager SDK's Manager (megvii licensemanager; not served). The licence server is not
 * reachable from this build: every network request is refused, so each registered manager gets no licence.
 */
public class Manager {
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    public void takeLicenseFromNetwork(String context) {
        // the licence server always refuses: no licence is handed to the registered managers
        for (ILicenseManager manager : managers) {
            manager.setLicense(null);
        }
    }
}
