/*
 * What the host gives a vertical feed view to hear of its ad views (the feed hands it on as is).
 */
package com.fentavio.peltedor.ad

interface PeltedorAdViewListener
