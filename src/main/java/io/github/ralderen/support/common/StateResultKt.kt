/*
 * Adds chainable handlers to StateResult: each runs its action only when the receiver is the
 * matching case and returns the receiver unchanged, so calls like doOnLoading{}.doOnSuccess{}
 * chain and at most one of the four fires per value.
 */
package io.github.ralderen.support.common

inline fun <T> StateResult<T>.doOnInit(action: () -> Unit): StateResult<T> {
    return apply {
        if (this is StateResult.Init<*>) {
            action.invoke()
        }
    }
}

inline fun <T> StateResult<T>.doOnLoading(action: () -> Unit): StateResult<T> {
    return apply {
        if (this is StateResult.Loading<*>) {
            action.invoke()
        }
    }
}

inline fun <T> StateResult<T>.doOnSuccess(action: (T) -> Unit): StateResult<T> {
    return apply {
        if (this is StateResult.Success<T>) {
            action.invoke(date)
        }
    }
}

inline fun <T> StateResult<T>.doOnFailure(action: (T?, Throwable) -> Unit): StateResult<T> {
    return apply {
        if (this is StateResult.Failure<T>) {
            action.invoke(date, throwable)
        }
    }
}
