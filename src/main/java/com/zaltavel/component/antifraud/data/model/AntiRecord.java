/*
 * Carries one anti-fraud record (scene, uid, data, time) with its row id and a flag, and wraps
 * AntiRecordDao calls on a new DAO built from AntiFraudSdk's app context. The instance methods
 * save and deleteById act on this object. The static methods query all records, all ids, or one
 * record by id.
 */
package com.zaltavel.component.antifraud.data.model;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.dao.AntiRecordDao;

import java.util.List;

/**反作弊打包记录类
 */
public class AntiRecord {
    private long id;
    public int scene;
    public String uid;
    public String data;
    public long time;
    /**
     * Only the DAO's read methods set this to true, so it is false on any record built with new.
     */
    private boolean flag;

    public static List<AntiRecord> queryAll() {
        return new AntiRecordDao(AntiFraudSdk.getAppContext()).queryAll();
    }

    public static List<Long> queryIds() {
        return new AntiRecordDao(AntiFraudSdk.getAppContext()).queryIds();
    }

    public AntiRecord() {
    }

    /**
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * @return scene
     */
    public int getScene() {
        return scene;
    }

    /**
     * @return uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @return data
     */
    public String getData() {
        return data;
    }

    /**
     * @return time
     */
    public long getTime() {
        return time;
    }

    /**
     * @return flag
     */
    public boolean isFlag() {
        return flag;
    }

    /**保存这条反作弊打包记录
     */
    public void save() {
        // Goes through save, not saveWithId, so this.id is not stored and the row's id is left to
        // the table. The boolean result is discarded.
        new AntiRecordDao(AntiFraudSdk.getAppContext()).save(this);
    }

    /**根据这条反作弊打包记录的id从数据库中删除
     */
    public void deleteById() {
        // Uses this.id, which is 0 unless it was set or loaded from the database.
        new AntiRecordDao(AntiFraudSdk.getAppContext()).deleteById(this.id);
    }

    /**根据id查询反作弊打包记录
     * @param id
     * @return
     */
    public static AntiRecord queryById(long id) {
        return new AntiRecordDao(AntiFraudSdk.getAppContext()).queryById(id);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
