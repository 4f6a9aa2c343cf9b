/*
 * Holds one accelerometer reading (x, y, z and a time) plus its row id. Static shortcuts build a
 * new AccelSampleDao from AntiFraudSdk's app context for each save, query and clear. The DAO's
 * boolean results are dropped, so save and clearAll report no failure.
 */
package com.zaltavel.component.antifraud.data.model;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.dao.AccelSampleDao;

import java.util.List;

public class AccelSample {
    /**
     * A boxed Long, null until set or read from a query. save never writes it, because the DAO
     * leaves the id column unbound.
     */
    private Long id;
    private float x , y, z;
    private long time;

    public AccelSample(Long id, float x, float y, float z, long time) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.time = time;
    }

    public AccelSample() {
    }

    /**清除所有的数据
     */
    public static void clearAll() {
        new AccelSampleDao(AntiFraudSdk.getAppContext()).clearAll();
    }

    /**获取这条数据在表中的主键
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**x轴加速度
     * @return x
     */
    public float getX() {
        return x;
    }

    /**y轴加速度
     * @return y
     */
    public float getY() {
        return y;
    }

    /**z轴加速度
     * @return z
     */
    public float getZ() {
        return z;
    }

    /**返回这条数据的时间
     * @return time
     */
    public long getTime() {
        return time;
    }

    /**设置这条数据在表中的主键
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**保存这个加速度计数据
     * @param accelSample
     */
    public static void save(AccelSample accelSample) {
        new AccelSampleDao(AntiFraudSdk.getAppContext()).save(accelSample);
    }

    /**查询开始和结束时间段内的加速度计数据
     * @param start
     * @param end
     * @return List<AccelSample>
     */
    public static List<AccelSample> queryBetween(long start, long end) {
        // Passes the DAO result through unchanged: null for a reversed or empty range or a read
        // failure, otherwise samples ordered newest first.
        return new AccelSampleDao(AntiFraudSdk.getAppContext()).queryBetween(start, end);
    }
}
