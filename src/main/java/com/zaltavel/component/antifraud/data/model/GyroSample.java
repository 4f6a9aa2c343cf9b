package com.zaltavel.component.antifraud.data.model;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.dao.GyroSampleDao;

import java.util.List;

/**
 * Entity for one gyroscope row; the static helpers open a new DAO on the SDK app context for each
 * call.
 */
public class GyroSample {
    private Long id;
    private float x , y, z;
    private long time;

    public GyroSample(Long id, float x, float y, float z, long time) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.time = time;
    }

    public GyroSample() {
    }

    /**清除所有的数据
     */
    public static void clearAll() {
        // Deletes every gyroscope row; the DAO's success flag is dropped.
        new GyroSampleDao(AntiFraudSdk.getAppContext()).clearAll();
    }

    /**获得这条陀螺仪记录的id 即主键
     * @return 这条陀螺仪记录的id
     */
    public Long getId() {
        return id;
    }

    /**获得这条陀螺仪记录x轴的原始数据
     * @return x轴的原始数据
     */
    public float getX() {
        return x;
    }

    /**获得这条陀螺仪记录y轴的原始数据
     * @return y轴的原始数据
     */
    public float getY() {
        return y;
    }

    /**获得这条陀螺仪记录z轴的原始数据
     * @return z轴的原始数据
     */
    public float getZ() {
        return z;
    }

    /**获得这条陀螺仪记录的时间戳
     * @return 这条陀螺仪记录的时间戳
     */
    public long getTime() {
        return time;
    }

    /**设置这条陀螺仪记录的id 即主键
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**设置这条陀螺仪记录y轴的原始数据
     * @param y
     */
    public void setY(float y) {
        this.y = y;
    }

    /**设置这条陀螺仪记录z轴的原始数据
     * @param z
     */
    public void setZ(float z) {
        this.z = z;
    }

    /**设置这条陀螺仪记录x轴的原始数据
     * @param x
     */
    public void setX(float x) {
        this.x = x;
    }

    /**设置这条陀螺仪记录的时间戳
     * @param time
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**根据这个对象保存这条陀螺仪数据
     * @param gyroSample
     */
    public static void save(GyroSample gyroSample) {
        // Any id set on the object is ignored by the insert, so each call adds a new row.
        new GyroSampleDao(AntiFraudSdk.getAppContext()).save(gyroSample);
    }

    /**查询两个时间戳之间的陀螺仪数据
     * @param start
     * @param end
     * @return 查询到的陀螺仪数据
     */
    public static List<GyroSample> queryBetween(long start, long end) {
        // Null rather than an empty list when start is not before end, the database is
        // unavailable, or reading fails.
        return new GyroSampleDao(AntiFraudSdk.getAppContext()).queryBetween(start, end);
    }
}
