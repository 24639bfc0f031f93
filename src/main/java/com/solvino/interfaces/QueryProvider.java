/*
 * Exposes an RxJava PublishSubject of query strings for subscribers.
 */
package com.solvino.interfaces;

import io.reactivex.subjects.PublishSubject;

public interface QueryProvider {

    PublishSubject<String> getQueryObservable();
}
