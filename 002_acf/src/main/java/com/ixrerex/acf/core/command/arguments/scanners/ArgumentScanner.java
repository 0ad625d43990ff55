package com.ixrerex.acf.core.command.arguments.scanners;

import com.ixrerex.acf.util.Scanner;

/**
 * Finds argument classes; the loader skips those that are no argument.
 */
public interface ArgumentScanner extends Scanner {
}
