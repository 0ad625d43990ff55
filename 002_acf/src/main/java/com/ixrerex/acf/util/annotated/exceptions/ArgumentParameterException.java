package com.ixrerex.acf.util.annotated.exceptions;

/**
 * Unchecked, so it can be thrown without being declared.
 */
public class ArgumentParameterException extends RuntimeException {
    public ArgumentParameterException(String message) {
        super(message);
    }
}
