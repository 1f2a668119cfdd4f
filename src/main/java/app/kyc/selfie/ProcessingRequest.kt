/*
 * Where the selfie instructions stand: the first instruction shown (FaceIdle), the second one
 * shown (FaceSearching), and the instructions done, so the selfie type goes on to navigation
 * (FaceFound).
 */
package app.kyc.selfie

sealed class ProcessingRequest

object FaceIdle : ProcessingRequest()

object FaceSearching : ProcessingRequest()

object FaceFound : ProcessingRequest()
