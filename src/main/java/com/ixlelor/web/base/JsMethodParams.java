/*
 * Method annotation kept at runtime, so the sample argument strings can be read through
 * reflection.
 */
package com.ixlelor.web.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JS接口的示例参数（调试工具展示用）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethodParams {
    String value();
}
