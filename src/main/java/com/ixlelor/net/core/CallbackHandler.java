/*
 * Runs scene callbacks on the looper the handler was built with. msg.obj must be the NetSceneBase,
 * and msg.what selects which of its methods runs.
 */
package com.ixlelor.net.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程分发请求的开始、成功、失败与结果
 */
public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        NetSceneBase scene = (NetSceneBase) msg.obj;
        switch (msg.what) {
            case NetSceneBase.MSG_SUCCESS:
                scene.onSuccess();
                break;
            case NetSceneBase.MSG_FAILURE:
                scene.onFailure();
                break;
            case NetSceneBase.MSG_RETRY:
                // MSG_RETRY maps to onDelivered.
                scene.onDelivered();
                break;
            case NetSceneBase.MSG_START:
                scene.onStart();
                break;
            default:
                // Unknown codes are ignored.
                break;
        }
    }
}
