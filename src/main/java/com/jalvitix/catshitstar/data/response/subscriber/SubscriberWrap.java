/*
 * Base RxJava subscriber whose completion and error callbacks do nothing, so subclasses need only
 * implement onNext; errors are ignored unless onError is overridden.
 */
package com.jalvitix.catshitstar.data.response.subscriber;

import rx.Subscriber;

public abstract class SubscriberWrap<T>  extends Subscriber<T>{

    public void onCompleted(){}

    public void onError(Throwable e) {}
}
