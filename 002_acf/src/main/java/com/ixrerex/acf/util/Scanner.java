/*
 * The common contract of the command scanner and the argument scanner.
 */
package com.ixrerex.acf.util;

import java.util.Collection;

/**
 * Finds the classes that the loader reads.
 */
public interface Scanner {
    Collection<Class<?>> scan();
}
