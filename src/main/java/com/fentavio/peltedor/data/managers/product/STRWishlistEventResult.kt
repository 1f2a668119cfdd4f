/*
 * A failed wishlist update as the host app reports it: the message shown to the user.
 */
package com.fentavio.peltedor.data.managers.product

class STRWishlistEventResult(val message: String?)
