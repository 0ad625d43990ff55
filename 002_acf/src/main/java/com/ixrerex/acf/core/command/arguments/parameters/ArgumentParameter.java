package com.ixrerex.acf.core.command.arguments.parameters;

/**
 * A parameter that an argument is created with.
 */
public interface ArgumentParameter<T> {
}
