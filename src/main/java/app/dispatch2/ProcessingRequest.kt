/*
 * One step of the story data processing that the data manager runs: read the data kept on the
 * device, fetch it from the story API, fetch the products the host did not hydrate, fill in the
 * user data, refresh seen state, hydrate products, pre-cache, or re-read the client's shoppable
 * products.
 */
package app.dispatch2

class ProcessingRequest(val type: Type) {
    enum class Type {
        ReadLocalData,
        FetchData,
        TryFallback,
        ProcessUserData,
        SetSeenState,
        HydrateProducts,
        PreCacheData,
        ClientShoppableProcessing,
    }
}
