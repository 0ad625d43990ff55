/*
 * Loads only the classes in the package and its subpackages that carry CommandDefinition, which is
 * kept at runtime.
 */
package com.ixrerex.acf.core.command.scanners;

import com.ixrerex.acf.core.annotations.CommandDefinition;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.util.Collection;

/**
 * The classes of a package that carry CommandDefinition.
 */
public class PackagedCommandScanner implements CommandScanner {
    private final String pkg;

    public PackagedCommandScanner(String pkg) {
        this.pkg = pkg;
    }

    @Override
    public Collection<Class<?>> scan() {
        // enableAnnotationInfo is required, because ClassGraph rejects getClassesWithAnnotation
        // without it.
        try (ScanResult result = new ClassGraph().enableAnnotationInfo().acceptPackages(pkg).scan()) {
            return result.getClassesWithAnnotation(CommandDefinition.class).loadClasses();
        }
    }
}
