/*
 * A failed cart update as the host app reports it: the message shown to the user.
 */
package com.fentavio.peltedor.data.managers.product

class STRCartEventResult(val message: String?)
