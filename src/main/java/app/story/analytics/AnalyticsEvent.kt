/*
 * The events the story views, layers and feed report to the story tracker: viewing and moving
 * through groups, the interactive layers' answers and reactions, and the product, cart and wishlist
 * actions of a story.
 */
package app.story.analytics

enum class AnalyticsEvent {
    BarViewed,
    LoadCompleted,
    OnScreen,
    ParseFailed,
    Impression,
    Viewed,
    Selected,
    ProgrammaticallySelected,
    DeepLinkOpened,
    Paused,
    Resumed,
    Seeked,
    Dismissed,
    LastGroupCompleted,
    LinkShared,
    ActionClicked,
    ButtonActionClicked,
    ImageButtonActionClicked,
    ReactionClicked,
    QuizAnswered,
    ImageQuizAnswered,
    CommentInputFocus,
    CommentInputFocusClear,
    CommentSent,
    PromoCodeCopied,
    CountdownReminderAdded,
    CountdownReminderRemoved,
    ProductTagClicked,
    ProductCardClicked,
    ProductSheetOpened,
    ProductAdded,
    ProductUpdated,
    ProductRemoved,
    ProductCartAdded,
    ProductCartAddFailed,
    CartButtonClicked,
    CartViewClicked,
    CheckoutButtonClicked,
    WishlistAdded,
    WishlistRemoved,
}
