package com.ixrerex.acf.core.command.scanners;

import com.ixrerex.acf.util.Scanner;

/**
 * Finds command classes.
 */
public interface CommandScanner extends Scanner {
}
