/*
 * Applied through compose, it makes subscription and all upstream work run on the io pool, while
 * every item, error and completion reaches subscribers on the main thread.
 */
package com.jalvitix.catshitstar.data.response.trans;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the upstream work on the io scheduler and delivers the items on the main thread.
 */
public class UITransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
