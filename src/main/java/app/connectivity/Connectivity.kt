package app.connectivity

import kotlinx.coroutines.flow.Flow

/**
 * Reports whether the device can reach the network.
 */
interface Connectivity {
    fun observe(): Flow<ConnectivityStatus>
}

enum class ConnectivityStatus { Available, Unavailable, Losing, Lost }
