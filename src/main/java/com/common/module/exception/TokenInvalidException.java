/*
 * Final unchecked exception with a message only; it cannot be subclassed.
 */
package com.common.module.exception;

public final class TokenInvalidException extends RuntimeException {
    public TokenInvalidException(String s) {
        super(s);
    }
}
