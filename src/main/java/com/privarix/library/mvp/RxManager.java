package com.privarix.library.mvp;

import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseData;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs a presenter's requests: each call is made on the io scheduler and answered on the main
 * thread; the subscriptions are kept so they can all be cancelled when the view goes away.
 */
public class RxManager {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The subscriber's type argument is not tied to the observable's: some presenters read a
     * {@code ResponseData<String>} answer with an {@code ApiSubscriber<ResponseData>}. Both only
     * hand the envelope to the callback, so the answer reaches it either way.
     */
    @SuppressWarnings("unchecked")
    public <T> void addIoSubscriber(Observable<ResponseData<T>> observable, ApiSubscriber<?> subscriber) {
        mSubscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Subscriber<ResponseData<T>>) (Subscriber<?>) subscriber));
    }

    /**
     * Cancels every request still running; the manager can be used again afterwards.
     */
    public void clear() {
        mSubscriptions.clear();
    }
}
