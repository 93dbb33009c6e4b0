/*
 * Adapts RxJava's Observer for ResponseMode results: each emitted item goes to onSuss, and an
 * error goes to onErr followed by a short toast. Subscription and completion are ignored.
 */
package com.alnora.net;

import com.blankj.utilcode.util.ToastUtils;
import com.alnora.model.ResponseMode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxJavaObserver<T extends ResponseMode> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(T responseMode) {
        onSuss(responseMode);
    }

    @Override
    public void onError(Throwable e) {
        onErr(e);
        ToastUtils.showShort("网络请求错误");
    }
    @Override public void onComplete() { }

    public abstract void onSuss(T responseMode);
    public abstract void onErr(Throwable e);
}
