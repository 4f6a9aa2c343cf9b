/*
 * Something that can describe an error as one short string.
 */
package com.ixlelor.report;

/**
 * 一条错误的简述
 */
public interface ErrorInfo {
    String describe();
}
