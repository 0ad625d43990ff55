/*
 * Adapts four abstract methods into the Collector's function getters through method references
 * bound to this instance, so a subclass writes plain methods and keeps its state in the container
 * A. The characteristics are read from the runtime class each time they are asked for.
 */
package com.ixrerex.acf.util.collectors;

import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

/**
 * A Collector written as four methods. Its characteristics come from the subclass's
 * Characteristics annotation, none where it is absent.
 */
public abstract class SimpleCollector<T, A, R> implements Collector<T, A, R> {
    protected abstract A supply();

    protected abstract void accumulate(A container, T value);

    /**
     * Must return a container that holds the values of both sides; it is used only when a parallel
     * stream merges partial results.
     */
    protected abstract A combine(A left, A right);

    protected abstract R finish(A container);

    @Override
    public Supplier<A> supplier() {
        return this::supply;
    }

    @Override
    public BiConsumer<A, T> accumulator() {
        return this::accumulate;
    }

    @Override
    public BinaryOperator<A> combiner() {
        return this::combine;
    }

    @Override
    public Function<A, R> finisher() {
        return this::finish;
    }

    @Override
    public Set<Characteristics> characteristics() {
        // Characteristics here is Collector.Characteristics; the annotation is named in full.
        com.ixrerex.acf.util.collectors.Characteristics annotation = getClass().getAnnotation(com.ixrerex.acf.util.collectors.Characteristics.class);
        // Set.copyOf drops repeated values: an annotation that lists UNORDERED twice gives
        // {UNORDERED}.
        return annotation == null ? Set.of() : Set.copyOf(List.of(annotation.value()));
    }
}
