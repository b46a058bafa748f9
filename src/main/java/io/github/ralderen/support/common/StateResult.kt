/*
 * Models four load states; Failure can carry optional data with its throwable.
 */
package io.github.ralderen.support.common

sealed class StateResult<out T> {
    class Init<out T> : StateResult<T>()
    class Loading<out T> : StateResult<T>()
    class Success<out T>(val date: T) : StateResult<T>()
    class Failure<out T>(val date: T? = null, val throwable: Throwable) : StateResult<T>()
}
