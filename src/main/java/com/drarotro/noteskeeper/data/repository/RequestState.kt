/*
 * Sealed result type. With out T and Nothing, Idle, Loading and Error fit any RequestState<T>,
 * while only Success carries data.
 */
package com.drarotro.noteskeeper.data.repository

/**
 * The state of a load or a write, as the screens show it.
 */
sealed class RequestState<out T> {
    data object Idle : RequestState<Nothing>()
    data object Loading : RequestState<Nothing>()
    data class Success<T>(val data: T) : RequestState<T>()
    data class Error(val error: Throwable) : RequestState<Nothing>()
}
