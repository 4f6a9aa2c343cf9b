/*
 * Entry points that wrap a request in its task type and hand it to ThreadUtils.execute. Callers
 * return at once, and the queued ApiNetScene or RequestTask handles the outcome.
 */
package com.ixlelor.net;

import com.ixlelor.net.bean.BaseRequestBean;
import com.ixlelor.net.bean.ResultBean;
import com.ixlelor.net.core.ApiNetScene;
import com.ixlelor.netadapter.NetworkRequest;
import com.ixlelor.netadapter.RequestTask;
import com.ixlelor.tools.ThreadUtils;

/**
 * 在后台线程执行网络请求
 */
public class NetworkRequests {
    public static void send(ApiRequest request) {
        ThreadUtils.execute(new ApiNetScene(request));
    }

    public static void request(CheckCallback callback, BaseRequestBean bean, Class<? extends ResultBean> resultClass) {
        // Convenience form that builds the ApiRequest from its three parts.
        send(new ApiRequest(callback, bean, resultClass));
    }

    public static void send(NetworkRequest request) {
        ThreadUtils.execute(new RequestTask(request));
    }
}
