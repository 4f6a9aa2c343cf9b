package com.megvii.idcardquality.bean;

/** Stand-in for the ID-card quality SDK's IDCardAttr (megvii idcardquality; not served). */
public class IDCardAttr {
    public enum IDCardSide {
        IDCARD_SIDE_FRONT,
        IDCARD_SIDE_BACK
    }
}
