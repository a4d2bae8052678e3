package net.peltetor.liw3.connComon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Empty flow used when the file count cannot be observed
fun flowFileCountFallback(): Flow<Int> {

    // The empty block completes at once without emitting any count.
    return flow {



    }
}
