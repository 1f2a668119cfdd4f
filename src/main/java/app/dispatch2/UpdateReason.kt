/*
 * Why story data is requested or updated: the load requests (remote, local, conditional), product
 * and seen-state updates. Its name is also a key part of the load-completed store.
 */
package app.dispatch2

enum class UpdateReason {
    PeltedorData,
    PeltedorLocalData,
    ConditionalDataUpdate,
    ProductDataUpdate,
    ProductFallbackUpdate,
    ClientAutomatedShoppableUpdate,
    SeenStateUpdate,
}
