/*
 * Holds the identity card result: the citizen number, the name and the links to the two card
 * sides. It fills these from a JSON reply in parseData and carries them between screens as a
 * Parcelable. Only the four card fields travel through the parcel; the inherited result and
 * resInfo are not written.
 */
package com.ixlelor.face.idcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlelor.net.bean.BaseCompatibleResultData;

import org.json.JSONObject;

public class IDCardBean extends BaseCompatibleResultData implements Parcelable {

    //公民身份号码
    public String citizenId;
    //姓名
    public String name;
    //人像面链接
    public String creditFront;
    //国徽面的链接
    public String creditBack;

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // getInt and getString throw JSONException when "result" or "res_info" is missing, so a
        // malformed reply surfaces as an exception rather than a false return.
        result = jsonObject.getInt("result");
        resInfo = jsonObject.getString("res_info");
        if (result != 0) return false;
        // A nonzero result has already returned false above; a missing "result_rows" object also
        // returns false, leaving all four fields unset.
        JSONObject json = jsonObject.optJSONObject("result_rows");
        if (json != null) {
            citizenId = json.optString("citizen_id");
            name = json.optString("name");
            creditFront = json.optString("credit_front_url");
            creditBack = json.optString("credit_back_url");
            return true;
        }
        return false;
    }

    public IDCardBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below, because
        // Parcel strings are read back by position, not by name.
        dest.writeString(citizenId);
        dest.writeString(name);
        dest.writeString(creditFront);
        dest.writeString(creditBack);
    }

    /**
     * Reads the strings in the same order writeToParcel wrote them; reordering either side would
     * put, for example, the name into citizenId.
     */
    public IDCardBean(Parcel in) {
        citizenId = in.readString();
        name = in.readString();
        creditFront = in.readString();
        creditBack = in.readString();
    }

    public static final Creator<IDCardBean> CREATOR = new Creator<IDCardBean>() {
        public IDCardBean createFromParcel(Parcel in) {
            return new IDCardBean(in);
        }

        public IDCardBean[] newArray(int size) {
            return new IDCardBean[size];
        }
    };
}
