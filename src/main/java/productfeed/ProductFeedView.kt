/*
 * A product feed view as its product update names it (StoryLambda kind 1): the store its grouped
 * products go to.
 */
package productfeed

import app.dispatch2.StoryStore

interface ProductFeedView {
    fun dataManager(): StoryStore
}
