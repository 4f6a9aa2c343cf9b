/*
 * Groups the numeric result codes of the identity card scan under ResultCodes.
 */
package com.ixlelor.face.idcard;

public interface IDCardCodes {
    // 身份证识别结果码
    interface ResultCodes {
        /**
         * Underscores only group digits, so 9_0110_000 is 90110000; CODE_1 through CODE_8 equal
         * the same-named values in IDCardConstants.ErrorCodes, while CODE_0 appears only here.
         */
        public static final int CODE_0 = 9_0110_000;
        public static final int CODE_1 = 9_0110_001;
        public static final int CODE_2 = 9_0110_002;
        public static final int CODE_3 = 9_0110_003;
        public static final int CODE_4 = 9_0110_004;
        public static final int CODE_5 = 9_0110_005;
        public static final int CODE_6 = 9_0110_006;
        public static final int CODE_7 = 9_0110_007;
        public static final int CODE_8 = 9_0110_008;
    }
}
