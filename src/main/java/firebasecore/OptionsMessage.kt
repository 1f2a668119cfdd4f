/*
 * The Firebase options of an app as the Flutter side sends them.
 */
package firebasecore

class OptionsMessage(val appName: String, val apiKey: String, val appId: String, val projectId: String?)
