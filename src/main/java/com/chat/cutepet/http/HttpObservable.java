/*
 * An Observable that subscribes to its source on the io scheduler and unsubscribes there too. It
 * delivers every event on the Android main thread.
 */
package com.chat.cutepet.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpObservable<T> extends Observable<T> {

    /**
     * unsafeSubscribe hands the subscriber straight to the scheduled chain without wrapping it in
     * a SafeSubscriber.
     */
    public HttpObservable(OnSubscribe<T> f) {
        super(subscriber -> Observable.unsafeCreate(f).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsafeSubscribe(subscriber));
    }
}
