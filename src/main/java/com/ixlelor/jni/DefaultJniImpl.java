/*
 * Supplies the request signature used by the network layer by handing the data to
 * SecurityFacade.getSign.
 */
package com.ixlelor.jni;

import com.ixlelor.net.impl.JNIImpl;
import com.zaltavel.component.baseinterface.security.SecurityFacade;

/**
 * 默认签名实现，交给 SecurityFacade
 */
public class DefaultJniImpl implements JNIImpl {
    @Override
    public String getSign(String data) {
        return SecurityFacade.getSign(data, "", "");
    }
}
