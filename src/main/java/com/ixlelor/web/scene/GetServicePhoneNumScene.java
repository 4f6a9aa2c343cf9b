/*
 * Fixed request that passes "productInterface" and "getCustomerServiceTellPhone" to the base
 * request bean.
 */
package com.ixlelor.web.scene;

import com.ixlelor.net.bean.BaseRequestBean;

public class GetServicePhoneNumScene extends BaseRequestBean {
    public GetServicePhoneNumScene() {
        super("productInterface", "getCustomerServiceTellPhone");
    }
}
