/*
 * Samples the accelerometer and gyroscope through one shared listener and stores throttled
 * readings as AccelSample and GyroSample rows. Each start method sets a seconds interval.
 * onSensorChanged drops events that arrive sooner than that after the last kept one, copies the
 * axis values and hands the save to a background pool. A static counter caps kept readings until
 * resetEventCount is called. Stopping both sensors shuts the pool down, and the next save rebuilds
 * it.
 */
package com.zaltavel.component.antifraud.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.data.model.AccelSample;
import com.zaltavel.component.antifraud.data.model.GyroSample;
import com.zaltavel.component.antifraud.device.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * 采集重力加速度与陀螺仪传感器数据
 */
public class SensorCollector implements SensorEventListener {
    /**
     * Time ranges keyed by window id; a second put for the same id replaces the earlier range.
     */
    public Map<Integer, SensorTimeRange> accelRanges = new HashMap<>(4);
    public Map<Integer, SensorTimeRange> gyroRanges = new HashMap<>(4);

    private SensorManager sensorManager;
    private Sensor accelerometer; // 重力加速度
    private Sensor gyroscope;  // 陀螺仪


    /**
     * Wall-clock millis of the last kept event for each sensor. Both start at 0, so the first
     * event passes the interval check.
     */
    private volatile long lastAccelTime;
    private volatile long lastGyroTime;

    private int accelIntervalSeconds;
    private int gyroIntervalSeconds;

    private static volatile SensorCollector instance;

    /**
     * Readings scheduled across both sensors since resetEventCount. The check in onSensorChanged
     * rejects events once this exceeds MAX_EVENT_COUNT, so at most 2001 are scheduled per cycle.
     */
    private static int eventCount = 0;

    private static final int MAX_EVENT_COUNT = 2000;




    private SensorCollector(){

    }

    /**
     * The volatile field and the second null check inside the lock ensure only one instance is
     * created.
     */
    public static SensorCollector getInstance() {
        if (instance == null) {
            synchronized (SensorCollector.class) {
                if (instance == null) {
                    instance = new SensorCollector();
                }
            }
        }
        return instance;
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            if( sensor == null) return;
            if ( eventCount > MAX_EVENT_COUNT) return;
            int type = sensor.getType();
            final long now = System.currentTimeMillis();
            if (type == Sensor.TYPE_ACCELEROMETER) {
                // With a 5 second interval and the last kept event at 10,000 ms, an event at
                // 14,999 ms is skipped and one at 15,000 ms is kept. An interval of 0 keeps every
                // delivered event.
                if (now - lastAccelTime >= accelIntervalSeconds * 1000){
                    lastAccelTime = now;
                    eventCount++;
                    // Copied because the framework may reuse the event's values array before the
                    // pooled save runs.
                    final float[] values = event.values.clone();
                    // now was captured when the event arrived, so the stored time does not depend
                    // on queue delay.
                    SensorTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // 过滤掉 NAN 值
                            if (Float.isNaN(values[0])
                                    || Float.isNaN(values[1])
                                    || Float.isNaN(values[2])) return;
                            // A NaN reading returns before this point, yet it has already counted
                            // toward eventCount and moved lastAccelTime.
                            AccelSample data = new AccelSample();
                            data.setX(values[0]);
                            data.setY(values[1]);
                            data.setZ(values[2]);
                            data.setTime(now);
                            AccelSample.save(data);
                        }
                    });
                }
            } else if (type == Sensor.TYPE_GYROSCOPE) {
                // Same throttle, using the gyroscope's own time and interval; both branches share
                // eventCount.
                if (now - lastGyroTime >= gyroIntervalSeconds * 1000) {
                    lastGyroTime = now;
                    eventCount++;
                    final float[] values = event.values.clone();
                    SensorTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // 过滤掉 NAN 值
                            if (Float.isNaN(values[0])
                                    || Float.isNaN(values[1])
                                    || Float.isNaN(values[2])) return;
                            GyroSample data = new GyroSample();
                            data.setX(values[0]);
                            data.setY(values[1]);
                            data.setZ(values[2]);
                            data.setTime(now);
                            GyroSample.save(data);
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Save pool with 2 core threads, growing to 4 once the 10-slot queue is full. When all threads
     * are busy and the queue is full, DiscardOldestPolicy drops the oldest queued save, so newer
     * readings win.
     */
    public static class SensorTaskExecutor {
        private static final int CORE_POOL_SIZE = 2;
        private static final int MAX_POOL_SIZE = 4;
        private static final int KEEP_ALIVE_SECONDS = 30;
        private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
        private static ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger();
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "SensorThreadPool:" + threadNumber.getAndIncrement());
            }
        };
        private static volatile ThreadPoolExecutor executor =
                new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

        /**
         * Rebuilds a shut-down pool, rechecking under the lock so concurrent callers create only
         * one. The same static queue and thread factory are reused.
         */
        public static void execute(Runnable runnable) {
            if (executor == null || executor.isShutdown()) {
                synchronized (SensorTaskExecutor.class) {
                    if (executor == null || executor.isShutdown()) {
                        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                                TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
                    }
                }
            }
            executor.execute(runnable);
        }

        /**
         * Saves already queued still finish after shutdown; nulling the field makes the next
         * execute build a fresh pool.
         */
        public static void shutdownExecutor() {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                executor = null;
            }
        }



        private SensorTaskExecutor(){}
    }

    /**
     * Starts a new cycle, so the cap in onSensorChanged admits readings again.
     */
    public static synchronized void resetEventCount() {
        eventCount = 0;
    }

    public static boolean isCreated() {
        return  instance != null;
    }

    /**
     * The pool is shut down only when the accelerometer is not registered either, since its saves
     * still need the pool. Nulling gyroscope lets startGyroscope register it again.
     */
    public synchronized void stopGyroscope(){
        if (sensorManager != null && this.gyroscope != null) {
            sensorManager.unregisterListener(this, this.gyroscope);
            gyroscope = null;
        }
        if (accelerometer == null){
            //两个都没数据采集后就销毁线程池
            SensorTaskExecutor.shutdownExecutor();
        }
    }

    public synchronized void stopAccelerometer(){

        if (sensorManager != null && this.accelerometer != null) {
            sensorManager.unregisterListener(this, this.accelerometer);
            accelerometer = null;
        }
        if (gyroscope == null){
            //两个都没数据采集后就销毁线程池
            SensorTaskExecutor.shutdownExecutor();
        }
    }

    /**
     * The interval updates even if the gyroscope is already registered, which changes the throttle
     * without re-registering. On a device without a gyroscope the field stays null, so the next
     * call looks it up again.
     */
    public synchronized void startGyroscope(int intervalSeconds) {
        Context context = AntiFraudSdk.getAppContext();
        gyroIntervalSeconds = intervalSeconds;
        //有则复用没则创建，
        if (this.sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        if (this.gyroscope == null) {
            this.gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (this.gyroscope != null) {
                // Sampling period in microseconds, half a second; the interval check still decides
                // which events are kept.
                this.sensorManager.registerListener(this, this.gyroscope, 500000);
            } else {
                DeviceInfoUtils.logWarn(AntiFraudSdk.getTag(), "该手机不含有陀螺仪传感器");
            }
        }
    }

    public synchronized void startAccelerometer(int intervalSeconds) {
        Context context = AntiFraudSdk.getAppContext();
        accelIntervalSeconds = intervalSeconds;
        //有则复用没则创建，
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        if (this.accelerometer == null) {
            this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (this.accelerometer != null) {
                // One-second sampling period in microseconds.
                this.sensorManager.registerListener(this, this.accelerometer, 1000000);
            }else {
                DeviceInfoUtils.logWarn(AntiFraudSdk.getTag(), "该手机不含有重力加速度传感器");
            }
        }
    }


    /**
     * A zero or negative value leaves that interval unchanged.
     */
    public void setIntervals(int accel, int gyro) {
        if (accel > 0) {
            this.accelIntervalSeconds = accel;
        }
        if (gyro > 0) {
            this.gyroIntervalSeconds = gyro;
        }
    }

    public void putAccelRange(Integer windowId, SensorTimeRange timeRange) {
        accelRanges.put(windowId, timeRange);
    }

    public void putGyroRange(Integer windowId, SensorTimeRange timeRange) {
        gyroRanges.put(windowId, timeRange);
    }

    public SensorTimeRange removeAccelRange(Integer windowId) {
        return accelRanges.remove(windowId);
    }

    public SensorTimeRange removeGyroRange(Integer windowId) {
        return gyroRanges.remove(windowId);
    }

    public SensorTimeRange getGyroRange(Integer windowId) {
        return gyroRanges.get(windowId);
    }

    public SensorTimeRange getAccelRange(Integer windowId) {
        return accelRanges.get(windowId);
    }

    /**
     * 行为采集开始时按配置的间隔同时开启两个传感器
     */
    public void start(Context context) {
        startAccelerometer(AntiFraudSdk.getIntervalSeconds());
        startGyroscope(AntiFraudSdk.getIntervalSeconds());
    }

    /**
     * stopAccelerometer leaves the pool running while the gyroscope is still registered, and
     * stopGyroscope then shuts it down. Clearing sensorManager makes the next start fetch it
     * again.
     */
    public synchronized void stop() {
        stopAccelerometer();
        stopGyroscope();
        sensorManager = null;
    }
}
