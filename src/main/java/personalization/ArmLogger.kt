/*
 * Logs which arm of a personalized configuration a user was given: holder's primary provides the
 * analytics sink, its secondary keeps the choice last logged per parameter.
 */
package personalization

import common.ValueHolder

class ArmLogger(val holder: ValueHolder)
