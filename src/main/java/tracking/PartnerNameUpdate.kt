/*
 * A change of the push SDK's partner name, with the session manager that restarts the session.
 */
package tracking

class PartnerNameUpdate(val partnerName: Any?, val sessionManager: Any?)
