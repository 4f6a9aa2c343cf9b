/*
 * Parses one scene's collection settings from a JSON object.
 */
package com.zaltavel.component.antifraud.core;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个场景的采集配置：场景值与需要采集的数据类型
 */
public class AntiConfigItem {
    public int sceneType;
    public int[] dataTypes = new int[0];

    public static AntiConfigItem fromJson(JSONObject json) {
        AntiConfigItem item = new AntiConfigItem();
        // optInt yields 0 for a missing or non-numeric scene_type.
        item.sceneType = json.optInt("scene_type");
        JSONArray types = json.optJSONArray("data_types");
        // Without a data_types array the empty default stays, so dataTypes is never null.
        // Non-numeric entries become 0.
        if (types != null) {
            item.dataTypes = new int[types.length()];
            for (int i = 0; i < types.length(); i++) {
                item.dataTypes[i] = types.optInt(i);
            }
        }
        return item;
    }
}
