/*
 * The story layer views under the names ViewBuilderAction's layer kinds give them: each kind is
 * named for the view that the story loader (LayerLoadTask) hands it, and LayerContainer is the
 * player page those views report to.
 */
package app.layers

typealias LayerContainer = app.animation.PeltedorView
typealias PollLayerView = app.animation.SwipeActionLayerView
typealias QuizLayerView = app.animation.QuizLayerView
typealias EmojiLayerView = app.animation.RatingLayerView
typealias ImageQuizLayerView = app.animation.ButtonHolder
typealias CountdownLayerView = app.animation.ImageLayerView
typealias PromoCodeLayerView = app.animation.EmojiLayerView
typealias RatingLayerView = app.animation.ProductCatalogLayerView
typealias ProductTagLayerView = app.animation.ButtonLayerView
typealias OverlayLayerView = app.animation.ProductTagLayerView
typealias ButtonLayerView = app.animation.ButtonLayerView
typealias TapLayerView = app.productcard.ProductCardLayerView
typealias MediaLayerView = app.animation.PeltedorAdLayout
typealias InputLayerView = app.animation.CommentInputPanel
typealias SliderLayerView = app.animation.RatingLayerView
