/*
 * Firebase's ComponentContainer, under the name the hubs use.
 */
package gb

typealias q_2 = com.google.firebase.components.ComponentContainer
