/*
 * The code's name for FirebaseApp (one configured Firebase app).
 */
package Za

typealias f = com.google.firebase.FirebaseApp
