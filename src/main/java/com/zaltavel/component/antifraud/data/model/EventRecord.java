package com.zaltavel.component.antifraud.data.model;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.dao.WifiDao;

import java.util.List;

/**
 * Event entity kept through WifiDao; label holds an identifier such as a MAC or SSID.
 */
public class EventRecord {
    private Long id;
    private int kind;
    private String label;
    private String detail;
    /**
     * duration is stored as its own value and is not worked out from startTime and endTime here.
     */
    private long startTime, endTime, duration;

    public EventRecord(Long id, int kind, String label, String detail, long startTime, long endTime, long duration) {
        this.id = id;
        this.kind = kind;
        this.label = label;
        this.detail = detail;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public EventRecord() {
    }

    /**清除所有的数据
     */
    public static void clearAll() {
        new WifiDao(AntiFraudSdk.getAppContext()).clear();
    }

    /**获得这条事件Record在表中的主键id
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**获得这条事件Record的分类
     * @return 事件分类
     */
    public int getKind() {
        return kind;
    }

    /**获得事件的mac 或 ssid等标识
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**事件的详情
     * @return detail
     */
    public String getDetail() {
        return detail;
    }

    /**这条事件的开始时间戳
     * @return startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**这条事件的结束时间戳
     * @return endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**这条事件的持续时间
     * @return duration
     */
    public long getDuration() {
        return duration;
    }

    /**查询在截止时间之后保存的Record数据
     * @param end 截止时间
     * @return 满足的数据集
     */
    public static List<EventRecord> querySince(long end) {
        // Delegates to WifiDao.queryEndedSince.
        return new WifiDao(AntiFraudSdk.getAppContext()).queryEndedSince(end);
    }

    /**设置这条事件Record在表中的id主键
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**设置这条事件的详情
     * @param detail
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**设置这条事件的持续时间
     * @param duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**根据标识查询事件记录
     * @param label 标识
     * @return 查询到的事件记录
     */
    public static List<EventRecord> queryByLabel(String label) {
        // The label is passed as WifiDao's bssid key, so it must match the form saved in that
        // column.
        return new WifiDao(AntiFraudSdk.getAppContext()).queryByBssid(label);
    }

    /**设置事件的分类
     * @param kind
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    /**设置事件的结束时间
     * @param endTime
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**按id保存数据
     * @param eventRecord
     */
    public static void saveWithId(EventRecord eventRecord) {
        // Keeps the caller's id, unlike save, so it can be used to write over an existing row.
        new WifiDao(AntiFraudSdk.getAppContext()).insertWithId(eventRecord);
    }

    /**设置事件的标识
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**设置事件的开始时间
     * @param startTime
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**保存数据
     * @param eventRecord
     */
    public static void save(EventRecord eventRecord) {
        // Plain insert; whether the id is used depends on WifiDao.insert.
        new WifiDao(AntiFraudSdk.getAppContext()).insert(eventRecord);
    }

}
