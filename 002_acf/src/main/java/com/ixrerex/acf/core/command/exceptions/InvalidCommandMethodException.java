/*
 * Checked, so the Command constructor and its callers must declare or handle it.
 */
package com.ixrerex.acf.core.command.exceptions;

/**
 * A command method that cannot become a node.
 */
public class InvalidCommandMethodException extends Exception {
    public InvalidCommandMethodException(String message) {
        super(message);
    }
}
