/*
 * Holds an image quiz layer's settings and turns them into a StoryImageQuizComponent for a given
 * context. Every field except the image list has a default, and the serializer in this package
 * starts its decoding from matching values.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryImageQuizComponent

data class PeltedorImageQuizLayer(
    val imageUrlList: List<String>,
    val quizTitle: String? = "",
    val optionTextList: List<String>? = null,
    val altTextList: List<String>? = null,
    val quizAnswer: Int? = null,
    val quizOptionVoteCounts: List<Int>? = null,
    val quizBgColor: ColorWrapper? = null,
    val quizTitleColor: ColorWrapper? = null,
    val quizTitleBgColor: ColorWrapper? = null,
    val correctOptionBorderColor: ColorWrapper? = null,
    val wrongOptionBorderColor: ColorWrapper? = null,
    val pollBarBorderColor: ColorWrapper? = null,
    val pollBarSelectionBorderColor: ColorWrapper? = null,
    val imageQuizBorderColor: ColorWrapper? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false,
    val isResult: Boolean = false,
    val _percentVisible: Boolean? = null
) : StoryBase() {

    // Kept out of the constructor so it takes no part in equals, hashCode and toString.
    var options: List<String> = when {
        // Uses the option texts when there is at least one, else the image URLs. For example, null
        // or [] texts with images [a, b] give [a, b].
        optionTextList.isNullOrEmpty().not() -> optionTextList!!
        else -> imageUrlList
    }
        /**
         * Only code in the same module, such as the serializer restoring a decoded list, may
         * replace it.
         */
        internal set

    /**
     * Passes -1 as the index, where toComponentAt passes the caller's index.
     */
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent {
        return StoryImageQuizComponent(
            peltedorLayerItem.id, quizTitle, options,
            quizAnswer, -1, peltedorLayerItem.payload
        )
    }

    override fun toComponentAt(cartContext: CartContext, index: Int): StoryComponent {
        return StoryImageQuizComponent(
            cartContext.id, quizTitle, options,
            quizAnswer, index, cartContext.payload
        )
    }

    /**
     * An explicit flag wins. Otherwise percentages show only when there is no quiz answer; for
     * example, a null flag with answer 2 gives false.
     */
    fun isPercentVisible(): Boolean {
        return _percentVisible ?: (quizAnswer == null)
    }
}
