/*
 * A reference to one view, handed to the code that redraws or measures it later.
 */
package app.capture2

import android.view.View

class ViewReference(val view: View)
