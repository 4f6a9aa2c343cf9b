/*
 * Listens to the step-counter sensor and stores its readings as SensorSample rows through a small
 * background pool. start registers the listener only on API 19 or later when the step-counter
 * feature is present. With device info enabled it keeps one reading per interval. Otherwise it
 * saves the first reading, then unregisters and shuts the pool down. Once more than 1000 readings
 * have been counted since resetStepCount, SensorSample.clearAll is called.
 */
package com.zaltavel.component.antifraud.step;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.SystemClock;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.data.model.SensorSample;
import com.zaltavel.component.antifraud.device.DeviceInfoUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 负责采集计步传感器数据
 */
public class ReportSender implements SensorEventListener {


    private static final int MAX_STEP_COUNT = 1000;


    private SensorManager sensorManager;

    private int stepCount = 0;

    /**
     * Wall-clock millis of the last kept reading. It is 0 at first, so the first event passes the
     * interval check.
     */
    private volatile long lastStepTime;
    private int intervalSeconds;

    private static volatile ReportSender instance;


    /**
     * Lazy singleton using double-checked locking on the volatile field.
     */
    public static ReportSender getInstance() {
        if (instance == null) {
            synchronized (ReportSender.class) {
                if (instance == null) {
                    instance = new ReportSender();
                }
            }
        }
        return instance;
    }

    public synchronized void resetStepCount() {
        stepCount = 0;
    }

    /**
     * Unregisters this listener from every sensor it holds and shuts the pool down; saves already
     * queued still run after shutdown.
     */
    public void stop(){
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        sensorManager = null;
        StepTaskExecutor.shutdownExecutor();
    }


    public void start(int intervalSeconds) {
        Context context = AntiFraudSdk.getAppContext();
        this.intervalSeconds = intervalSeconds;
        // Both checks must hold: the step-counter sensor type exists from API 19, and the feature
        // flag reports the hardware.
        if ((Build.VERSION.SDK_INT >= 19)
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

            if (sensor != null) {
                if (AntiFraudSdk.isDeviceInfoEnabled()) {
                    // Sampling period of 10,000,000 microseconds, which is ten seconds; the
                    // interval check below still decides which readings are kept.
                    sensorManager.registerListener(this, sensor, 10000000);
                } else {
                    //SensorManager.SENSOR_DELAY_FASTEST可以达到最小的延迟
                    sensorManager.registerListener(this, sensor, 0);
                }
            } else {
                DeviceInfoUtils.logWarn(AntiFraudSdk.getTag(), "StepInfoUtil-->register,系统不含步数传感器");
            }
        } else {
            DeviceInfoUtils.logWarn(AntiFraudSdk.getTag(), "StepInfoUtil-->register,系统版本大于4.4 或者 不含步数传感器");
        }
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        if (event == null ||
                event.sensor == null) {
            return;
        }
        // Wall-clock time captured once and used for both the throttle and the sample's startTime.
        final long now = System.currentTimeMillis();

        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // 过滤掉 NAN 值
            if (Float.isNaN(event.values[0])) {
                return;
            }
            // Copied here: the framework reuses the event object while the save waits in the queue.
            final float steps = event.values[0];
            // While stepCount stays above 1000, every step event calls clearAll again, because
            // only resetStepCount lowers the count.
            if (stepCount > MAX_STEP_COUNT) {
                SensorSample.clearAll();
            }

            if (AntiFraudSdk.isDeviceInfoEnabled()) {
                //按间隔采集步数
                if (now - lastStepTime >= intervalSeconds * 1000) {
                    // With a 60 second interval and a reading kept at 120,000 ms, the next is kept
                    // no earlier than 180,000 ms. The window restarts from now, not from the due
                    // time.
                    lastStepTime = now;
                    stepCount++;
                    StepTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            SensorSample data = new SensorSample();
                            data.value = steps;
                            // startTime is wall-clock millis while endTime is millis since boot
                            // from elapsedRealtime. These are two different time bases, which
                            // StepJsonMapper reports as day_time and elapsed_time.
                            data.startTime = now;
                            data.endTime = SystemClock.elapsedRealtime();
                            SensorSample.save(data);
                        }
                    });
                }
            }else {
                //只记录本次数据后停止采集
                stepCount++;
                StepTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SensorSample data = new SensorSample();
                        data.value = steps;
                        data.startTime = now;
                        data.endTime = SystemClock.elapsedRealtime();
                        SensorSample.save(data);
                    }
                });
                // stop runs right after queuing. Because shutdown lets queued tasks finish, this
                // save is still written.
                stop();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    /**
     * Same pool shape as the motion-sensor pool but smaller: 1 core thread, up to 3, and a 10-slot
     * queue, with the oldest queued save dropped when everything is full.
     */
    public static class StepTaskExecutor {
        private static final int CORE_POOL_SIZE = 1;
        private static final int MAX_POOL_SIZE = 3;
        private static final int KEEP_ALIVE_SECONDS = 30;
        private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
        private static ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger();
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "StepSensorThreadPool:" + threadNumber.getAndIncrement());
            }
        };
        private static volatile ThreadPoolExecutor executor =
                new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

        /**
         * Rebuilds the pool after a shutdown, so a later start can save again.
         */
        public static void execute(Runnable runnable) {
            if (executor == null || executor.isShutdown()) {
                synchronized (StepTaskExecutor.class) {
                    if (executor == null || executor.isShutdown()) {
                        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                                TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
                    }
                }
            }
            executor.execute(runnable);
        }

        public static void shutdownExecutor() {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                executor = null;
            }
        }

        private StepTaskExecutor(){}
    }




}
