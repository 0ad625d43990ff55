/*
 * Loads every class that ClassGraph finds in the package and its subpackages, nested ones such as
 * the Gift record included; the loader filters out those that are no argument.
 */
package com.ixrerex.acf.core.command.arguments.scanners;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.util.Collection;

/**
 * Every class of a package.
 */
public class PackagedArgumentScanner implements ArgumentScanner {
    private final String pkg;

    public PackagedArgumentScanner(String pkg) {
        this.pkg = pkg;
    }

    @Override
    public Collection<Class<?>> scan() {
        try (ScanResult result = new ClassGraph().enableAnnotationInfo().acceptPackages(pkg).scan()) {
            // The classes are loaded before the try block closes the ScanResult.
            return result.getAllClasses().loadClasses();
        }
    }
}
