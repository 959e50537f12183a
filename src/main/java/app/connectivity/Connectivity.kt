package app.connectivity

import kotlinx.coroutines.flow.Flow

/**
 * Reports whether the device can reach the network (also named AppDependency in the Hilt graph).
 */
interface Connectivity {
    fun observe(): Flow<ConnectivityStatus>
}

enum class ConnectivityStatus { Available, Unavailable, Losing, Lost }
