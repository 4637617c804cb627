// Stand-in for RxLife (com.rxjava.rxlife): delivers on the main thread and drops the stream when its owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxLife {

    private RxLife() {
    }

    /** Subscribe on the main thread: the owner's lifecycle can only be observed from there. */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> Observable.create(emitter -> {
            Disposable disposable = upstream.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(emitter::onNext, emitter::tryOnError, emitter::onComplete);
            // Once destroyed nothing more reaches the observer, not even an error or completion.
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                }
            };
            owner.getLifecycle().addObserver(observer);
            emitter.setCancellable(() -> {
                disposable.dispose();
                owner.getLifecycle().removeObserver(observer);
            });
        });
    }
}
