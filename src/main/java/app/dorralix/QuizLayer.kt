/*
 * A quiz layer of a story: the question, its options and the index of the right answer (null: no right answer).
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class QuizLayer(val title: String, val options: List<String>, val rightAnswerIndex: Int? = null) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "quiz")
}
