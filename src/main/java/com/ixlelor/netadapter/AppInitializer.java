/*
 * Registers shared request parameters in ParamStore once per process. app_version and app_channel
 * are stored as plain values read at init time. Each other key gets a ValueBridge whose get()
 * looks up the current user, location or referrer data every time it is called, so later changes
 * show up without running init again. The enabled flag is separate and init does not read it.
 */
package com.ixlelor.netadapter;

import com.ixlelor.base.DeviceIdStore;
import com.ixlelor.base.ReferrerManager;
import com.ixlelor.base.UserDataManager;
import com.ixlelor.net.NetLog;
import com.zaltavel.component.baseinterface.ParamStore;

public class AppInitializer {
    /**
     * enabled is only stored and read here, through its accessors.
     */
    private static volatile boolean enabled;
    private static volatile boolean initialized;

    /**
     * Being synchronized and checking initialized makes repeated or concurrent calls register only
     * once.
     */
    public static synchronized void init() {
        if (initialized) return;
        ParamStore.put("app_version", NetLog.getAppVersion());  //应用版本
        ParamStore.put("app_channel", NetLog.getAppChannel()); //应用包类型
        // Anonymous ValueBridge instances read the manager singleton inside get() rather than
        // capturing a value now.
        ParamStore.put("uid", new ParamStore.ValueBridge() {
            @Override
            public String get() {
                return UserDataManager.getInstance().getUid();
            }
        }); //用户ID
        ParamStore.put("imei", new ParamStore.ValueBridge() {
            @Override
            public String get() {
                return NetLog.getDeviceId();
            }
        });//手机IMEI号
        ParamStore.put("is_login", new ParamStore.ValueBridge() {
            @Override
            public Boolean get() {
                return UserDataManager.getInstance().isLogin();
            }
        }); //登录状态
        ParamStore.put("token_id", new ParamStore.ValueBridge() {
            @Override
            public String get() {
                return UserDataManager.getInstance().getTokenId();
            }
        });
        ParamStore.put("city", new ParamStore.ValueBridge() {
            @Override
            public String get() {
                return DeviceIdStore.getInstance().getCity();
            }
        });
        ParamStore.put("longitude", new ParamStore.ValueBridge() {
            @Override
            public String get() {
                return DeviceIdStore.getInstance().getLongitude();
            }
        });
        ParamStore.put("latitude", new ParamStore.ValueBridge() {
            @Override
            public String get() {
                return DeviceIdStore.getInstance().getLatitude();
            }
        });
        ParamStore.put("lbs_update_time", new ParamStore.ValueBridge() {
            @Override
            public Long get() {
                return DeviceIdStore.getInstance().getLbsUpdateTime();
            }
        });
        ParamStore.put("refer_url", new ParamStore.ValueBridge() {
            @Override
            public String get() {
                return ReferrerManager.getInstance().getReferUrl();
            }
        });

        // The flag is set only after every put has run, so if a put throws, a later call repeats
        // the whole registration.
        initialized = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
