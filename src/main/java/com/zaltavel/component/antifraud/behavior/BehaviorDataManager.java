/*
 * Buffers behavior records as JSON objects in one queue per active scene id, and starts or stops
 * the shared sensor and collector services as scenes begin and end. startScene registers a scene,
 * gives it a queue, and starts the collectors only when they are not already running. addData
 * copies each incoming record into the queue of every registered scene. drainScene hands a scene's
 * buffered records out as a JSONArray and drops that queue. endScene unregisters a scene and stops
 * every collector once no scene is left. All shared state is guarded by the instance lock.
 */
package com.zaltavel.component.antifraud.behavior;

import android.content.Context;
import android.util.SparseArray;

import com.zaltavel.component.antifraud.behavior.queue.BoundedQueue;
import com.zaltavel.component.antifraud.behavior.collector.CollectorHub;
import com.zaltavel.component.antifraud.sensor.SensorCollector;
import com.zaltavel.component.antifraud.behavior.collector.CollectorController;
import com.zaltavel.component.antifraud.behavior.collector.manager.CollectorManager;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.device.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class BehaviorDataManager {

    public static final String TAG = "BehaviorDataManager";

    // capacity of each scene's queue
    public static final int MAX_SIZE = 1000;

    /**
     * The holder class is initialized only on first use, so INSTANCE is created lazily and
     * thread-safely by class loading, without any lock.
     */
    public static class SingletonHolder {
        private static final BehaviorDataManager INSTANCE = new BehaviorDataManager();

        private SingletonHolder() {
        }

        public static BehaviorDataManager getInstance() {
            return INSTANCE;
        }
    }

    public static BehaviorDataManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Keyed by scene id. A queue stays here after endScene and is only deleted by drainScene.
     */
    private final SparseArray<BoundedQueue<JSONObject>> queues = new SparseArray<>();
    /**
     * Active scene ids in start order. Duplicates never occur because startScene checks contains
     * first.
     */
    private final List<Integer> scenes = new ArrayList<>();
    /**
     * True while the collectors are running. It is read and written only inside synchronized
     * methods.
     */
    private AtomicBoolean listening = new AtomicBoolean(false);


    /**
     * Returns null rather than an empty array when the scene has no queue or its queue is empty.
     * Records are copied in the queue's iteration order.
     */
    public synchronized JSONArray drainScene(int sceneId) {
        if (queues.size() == 0 || queues.get(sceneId) == null || queues.get(sceneId).size() == 0) {
            if (AntiFraudSdk.isSceneDataReady()) {
                DeviceInfoUtils.logWarn(TAG, "场景值：" + sceneId + " 没有数据");
            }
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (JSONObject jsonObject : queues.get(sceneId)) {
            jsonArray.put(jsonObject);
        }
        // The queue is removed, not cleared, so a second drain returns null until addData creates
        // a new queue for a still-active scene.
        queues.remove(sceneId);
        if (AntiFraudSdk.isSceneDataReady()) {
            DeviceInfoUtils.logWarn(TAG, "场景值：" + sceneId + " 获取行为数据上报:" + jsonArray.toString());
        }
        return jsonArray;
    }

    private BehaviorDataManager() {
    }

    /**
     * The same object reference goes into every active scene's queue, so a later change to it
     * shows up in all of them. Data that arrives while no scene is active is dropped.
     */
    public synchronized void addData(JSONObject data) {
        if (data == null || scenes.size() == 0) {
            return;
        }
        for (int i = 0; i < scenes.size(); i++) {
            int scene = scenes.get(i);
            // The queue can be missing here because drainScene removed it.
            if (queues.get(scene) == null) {
                queues.put(scene, new BoundedQueue<JSONObject>(MAX_SIZE));
            }
            if (AntiFraudSdk.isSceneDataReady()) {
                log("场景：" + scene + " 添加数据：" + data.toString());
            }
            queues.get(scene).offer(data);
        }
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public synchronized void startScene(Context context, int scene) {
        if(context == null){
            return;
        }
        if (!scenes.contains(scene)) {
            scenes.add(scene);
        } else {
            if (AntiFraudSdk.isSceneDataReady()) {
                log("------>>已经涵盖此场景");
            }
        }
        if (queues.get(scene) == null) {
            queues.put(scene, new BoundedQueue<JSONObject>(MAX_SIZE));
        }
        // Collectors start only for the first scene since the last full stop. Later scenes just
        // get their own queue.
        if (listening.get()) {
            log("------>>监听已经开启过了");
            return;
        }
        listening.set(true);
        SensorCollector.getInstance().start(context);
        CollectorHub.getInstance().start(context);
        CollectorManager.getInstance().start(context);
        CollectorController.getInstance().start();
        log("------>>开启监听");
    }

    public synchronized void endScene(int scene) {
        if (scenes.contains(scene)) {
            // The Integer cast picks remove(Object) instead of remove(int index).
            scenes.remove((Integer) scene);
            if (AntiFraudSdk.isSceneDataReady()) {
                StringBuilder sceneStr = new StringBuilder();
                for (int i = 0; i < scenes.size(); i++) {
                    sceneStr.append(scenes.get(i)).append(",");
                }
                log("------>>结束场景：" + scene + " 尚在监控场景：" + sceneStr.toString());
            }
        }
        // This runs even when the given scene was not active. For example, after starting 3 and 5,
        // ending 3 keeps the collectors running, and ending 5 stops them.
        if (scenes.size() == 0) {
            log("------>>结束所有监听");
            SensorCollector.getInstance().stop();
            CollectorHub.getInstance().stop();
            CollectorManager.getInstance().stop();
            CollectorController.getInstance().stop();
            listening.set(false);
        }
        if (AntiFraudSdk.isSceneDataReady()) {
            // The ended scene's queue is only logged, not removed, so its data can still be
            // drained afterward.
            if (queues.get(scene) != null) {
                StringBuilder data = new StringBuilder();
                for (JSONObject jsonObject : queues.get(scene)) {
                    if (jsonObject != null)
                        data.append(jsonObject.toString()).append(",");
                }
                log("------>>结束场景：" + scene + "的监听 当前数据：" + data.toString());
            }
        }
    }

    public static void log(String s) {
        if (AntiFraudSdk.isSceneDataReady()) {
            DeviceInfoUtils.logWarn(TAG, "thread:" + Thread.currentThread());
            DeviceInfoUtils.logWarn(TAG, "tips:" + s);
        }
    }
}
