/*
 * Unchecked, message-only exception that the argument constructors here may throw.
 */
package com.ixrerex.acf.core.command.arguments.parameters.exceptions;

public class ArgumentParameterException extends RuntimeException {
    public ArgumentParameterException(String message) {
        super(message);
    }
}
