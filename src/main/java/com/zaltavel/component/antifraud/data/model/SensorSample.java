/*
 * Holds one sensor value with a start time, an end time and its row id, and routes storage through
 * a new StepDao built from AntiFraudSdk's app context on each call. Clearing resets the step count
 * held by ReportSender before the stored rows are emptied. The static methods return whatever
 * StepDao gives back and add no checks of their own.
 */
package com.zaltavel.component.antifraud.data.model;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.dao.StepDao;
import com.zaltavel.component.antifraud.step.ReportSender;

import java.util.List;

public class SensorSample {
    /**
     * A boxed Long, null on an object from the no-argument constructor until setId or a database
     * read fills it in.
     */
    private Long id;
    public float value;
    public long startTime, endTime;

    public SensorSample(Long id, float value, long startTime, long endTime) {
        this.id = id;
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public SensorSample() {
    }

    /**清除所有的数据
     */
    public static void clearAll() {
        // Runs before the table is cleared. StepDao's outcome is not checked, so the counter is
        // reset whatever the clear does.
        ReportSender.getInstance().resetStepCount();
        new StepDao(AntiFraudSdk.getAppContext()).clear();
    }

    /**获得这条数据在表格中的id主键
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**获得这条数据的value值
     * @return value
     */
    public float getValue() {
        return value;
    }

    /**获得这条数据采集时的开始时间
     * @return startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**获得这条数据采集时的结束时间
     * @return endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**查询截止时间之后的sensor数据
     * @param end
     * @return 查询数据的list
     */
    public static List<SensorSample> querySince(long end) {
        return new StepDao(AntiFraudSdk.getAppContext()).queryStepsSince(end);
    }

    /**设置这条数据在表中的id主键
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**设置这条数据的value值
     * @param value
     */
    public void setValue(float value) {
        this.value = value;
    }

    /**设置这条数据的结束时间
     * @param endTime
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**设置这条数据的开始时间
     * @param startTime
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**以此实体类保存数据到数据库中
     * @param stepSample
     */
    public static void save(SensorSample stepSample) {
        // Returns nothing, so callers cannot learn from this method whether the insert stored a
        // row.
        new StepDao(AntiFraudSdk.getAppContext()).insert(stepSample);
    }

}
