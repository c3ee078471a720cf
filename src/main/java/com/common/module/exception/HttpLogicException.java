/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.common.module.exception;

public class HttpLogicException extends RuntimeException {

    public HttpLogicException(String msg) {
        super(msg);
    }
}
