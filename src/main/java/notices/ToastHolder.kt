/*
 * A toast kept to be shown later, if one was made.
 */
package notices

import android.widget.Toast

class ToastHolder(var toast: Toast?)
