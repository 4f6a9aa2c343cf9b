/*
 * Contract for a liveness data provider: prepare delivers data or an error through
 * DataPrepareCallback, and getSupportedVerifyTypes lists the verify types it can produce.
 */
package com.ixlelor.face.live.source;

import android.content.Context;

import com.ixlelor.face.live.FaceRecognizeItem;
import com.ixlelor.face.live.callback.DataPrepareCallback;

import java.util.List;

/**
 * 活体数据来源接口
 */
public interface FaceDataSource {

    void prepare(Context context, FaceRecognizeItem item, DataPrepareCallback callback);

    List<String> getSupportedVerifyTypes();

}
