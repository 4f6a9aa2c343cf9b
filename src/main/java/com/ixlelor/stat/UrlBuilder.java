/*
 * Builds query strings and sends page-view statistics. reportPage queues work on a ThreadUtils
 * worker that nests the caller's data, led by the client id, into one qs value. It appends that
 * value and the page URL to a base URL from NetUtils2 and sends the result through
 * StatReporter.sendStat. joinParams joins pairs without encoding while appendQuery URL-encodes
 * each value, so the nested query is encoded once as a whole.
 */
package com.ixlelor.stat;

import android.text.TextUtils;

import com.ixlelor.report.ErrorReporter;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.core.NetUtils2;
import com.ixlelor.tools.ThreadUtils;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {

    public static String buildQuery(Map param) {
        return joinParams(param);
    }


    /**
     * An empty page URL is dropped before any work is queued.
     */
    private static void reportPageAsync(final String url, final LinkedHashMap<String, String> data) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> param = new LinkedHashMap<String, String>();
                    param.put("cep", "Android");
                    param.put("ht", url);
                    //业务的query
                    //公用的客户端参数
                    LinkedHashMap<String, String> mapObj = new LinkedHashMap<String, String>();
                    // Inserted first, so it leads the nested query. A data entry with the same key
                    // replaces its value but keeps that first position, as LinkedHashMap does on
                    // overwrite.
                    mapObj.put("client_id", FqlPaySDK.getEffectiveClientId());

                    if (data != null && data.size() > 0) {
                        mapObj.putAll(data);
                    }

                    // Example: data {k: v} and client id C give qs client_id=C&k=v, which
                    // appendQuery later encodes as client_id%3DC%26k%3Dv.
                    param.put("qs", buildQuery(mapObj));
                    String finalUrl = appendQuery(NetUtils2.getUrl(2), param, "UTF-8");
                    StatReporter.sendStat(finalUrl);
                } catch (Throwable t) {
                    // Any failure while building or sending is reported here and not rethrown.
                    ErrorReporter.report(90001600, t, 0);
                }
            }
        });
    }

    public static void reportPage(String url) {
        reportPageAsync(url, null);
    }

    public static void reportPage(String url, LinkedHashMap<String, String> obj) {
        reportPageAsync(url, obj);
    }

    /**
     * Joins pairs as key=value&, skipping empty keys and writing null values as empty. The last
     * character is then dropped to remove the trailing &.
     */
    private static String joinParams(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        String key, value;
        try {
            if (map != null && map.size() != 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    key = entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    value = entry.getValue();
                    if (value == null) {
                        value = "";
                    }
                    builder.append(key).append("=").append(value).append("&");
                }
                // If every key was skipped, the builder is empty, so this call throws and the
                // catch returns the empty string after reporting.
                builder.deleteCharAt(builder.length() - 1);
            }
        } catch (Throwable t) {
            ErrorReporter.report(90030003, t, 3);
        }
        return builder.toString();
    }

    /**
     * A null url counts as empty, and an empty map returns the URL unchanged. Example: base with
     * {a: "x y"} gives base?a=x+y.
     */
    public static String appendQuery(String url, Map<String, String> map, String charset) {
        StringBuilder result;
        String key, value;
        String link = url != null ? url : "";
        result = new StringBuilder(link);
        try {
            if (map != null && map.size() > 0) {
                // A question mark is added unless the URL already ends with one.
                if (!link.endsWith("?")) {
                    result.append("?");
                }
                if (TextUtils.isEmpty(charset)) {
                    charset = "UTF-8";
                }
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    key = entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    value = entry.getValue();
                    if (value == null) {
                        value = "";
                    }
                    // Keys are added as given and only values are encoded. An unsupported charset
                    // throws into the catch, which returns what was built so far.
                    result.append(key)
                            .append("=")
                            .append(URLEncoder.encode(value, charset))
                            .append("&");
                }
                // Drops the trailing & after the last pair.
                result.deleteCharAt(result.length() - 1);
            }
        } catch (Throwable t) {
            ErrorReporter.report(90030003, t, 3);
        }
        return result.toString();
    }

}
