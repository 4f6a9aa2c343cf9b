/*
 * A result type whose subclasses fill themselves by parsing a raw JSONObject.
 */
package com.zaltavel.component.baseinterface.net;

import org.json.JSONObject;

public abstract class BaseCompatibleResultData extends ResultData {
    public abstract boolean parseData(JSONObject data) throws Exception;
}
