/*
 * Ends an RxJava Observable when a Lifecycle reaches ON_DESTROY. The constructor registers an
 * observer that pushes every lifecycle event into a BehaviorSubject. apply wraps the upstream with
 * takeUntil on a stream derived from that subject, and that stream also unregisters the observer
 * once destroy is seen. One instance can be applied to several streams, and all of them share the
 * same subject.
 */
package com.belralor.csp.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * RxJava在Lifecycle(可感知生命周期时)可以自动取消订阅，避免内存泄漏
 */
public class AutoDisposeTransformer<T> implements ObservableTransformer<T, T> {
    private final Lifecycle mLifecycle;
    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a stream composed later
     * first receives the current state.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    private final LifecycleEventObserver mLifecycleEventObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            lifecycleSubject.onNext(event);
        }
    };


    public AutoDisposeTransformer(Lifecycle lifecycle) {
         this.mLifecycle = lifecycle;
        // Registering makes the lifecycle dispatch catch-up events for its current state, so the
        // subject already holds an event when apply runs.
        lifecycle.addObserver(mLifecycleEventObserver);
    }

    private Observable<Boolean> takeUntilDestroyEvent(final Observable<Lifecycle.Event> lifecycle) {
        // skip(1) drops the replayed latest event, so a destroy recorded before subscribing does
        // not end the stream; only an ON_DESTROY arriving later does.
        return lifecycle
                .skip(1L)
                .filter(event -> (event.equals(Lifecycle.Event.ON_DESTROY)))
                .map(new Function<Lifecycle.Event, Boolean>() {
                    @Override
                    public Boolean apply(Lifecycle.Event event) throws Throwable {
                        // When several streams use this instance, this runs once for each of them.
                        mLifecycle.removeObserver(mLifecycleEventObserver);
                        return true;
                    }
                });
    }

    @NonNull
    @Override
    public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
        // At the first true, takeUntil completes the downstream and disposes the upstream
        // subscription.
        return upstream.takeUntil(takeUntilDestroyEvent(lifecycleSubject));
    }
}
