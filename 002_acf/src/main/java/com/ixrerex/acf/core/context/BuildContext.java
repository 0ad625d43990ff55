/*
 * Has a single method, so ExampleLoader can supply it as the lambda () -> this.
 */
package com.ixrerex.acf.core.context;

import com.ixrerex.acf.core.CommandLoader;

/**
 * What command trees are built with. The library's caller implements it.
 */
public interface BuildContext<Loader extends CommandLoader<?, ?, ?>> {
    Loader getLoader();
}
