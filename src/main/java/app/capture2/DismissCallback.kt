/*
 * The no-argument gesture callbacks of a story page's gesture binding (PropertyObserver kinds 7
 * and 12): a long press and the finger lifted after it, forwarded to the bound receiver's method.
 * Kinds 15 and 16 go to StoryOwnerRefs, 17 and 18 to the page's TapHandler.
 */
package app.capture2

import app.peltedor.view.StoryOwnerRefs
import app.story.ui.TapHandler
import kotlin.jvm.internal.FunctionReferenceImpl

class DismissCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any?, dispatch.DismissCallback {

    override fun invoke() {
        when (kind) {
            15 -> (receiver as StoryOwnerRefs).onLongPress()
            16 -> (receiver as StoryOwnerRefs).onTouchUp()
            17 -> (receiver as TapHandler).onLongPress()
            else -> (receiver as TapHandler).onTouchUp()
        }
    }
}
