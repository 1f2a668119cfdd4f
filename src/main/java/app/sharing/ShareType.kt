/*
 * How a story is shared, in the order the share sheet lists the targets (the story actions branch
 * on this order).
 */
package app.sharing

enum class ShareType { Link, Screenshot, CopyLink, InstagramStories, Instagram, WhatsApp, Twitter, Facebook, Disabled }
