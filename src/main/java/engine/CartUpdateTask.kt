/*
 * A media source's event step, with the collector it reports to.
 */
package engine

import events.EventCollector

class CartUpdateTask(val collector: EventCollector)
