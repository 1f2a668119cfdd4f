/*
 * The story data's nudge settings that come with the story groups they apply to (PeltedorNudgeData);
 * nothing reads a setting of it yet.
 */
package app.dorralix

class NudgeSettings
