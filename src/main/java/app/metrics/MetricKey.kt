/*
 * The agent's metric keys, each with the name a beacon carries it under (the code names none yet).
 */
package app.metrics

enum class MetricKey(val internalType: String);
