/*
 * Base of the story layer models (price helper, ad holder, quiz layers). Its component builders
 * and serializer base fields come with CartContext and StoryComponent.
 */
package app.dorralix

abstract class StoryBase
