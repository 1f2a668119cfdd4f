/*
 * The HLS playlist tracker's pieces as kind 23 of TaskRunner reaches them (library internals): a
 * holder of the tracker, the tracker with its media playlist bundles by URL, and a playlist
 * request carrying its URL.
 */
package m2

import android.net.Uri

class p_2(val c_2: Tracker)

class Tracker(val a: Any)

class j_2(val b: Bundles)

class Bundles(val d: HashMap<Uri, n2.b_2>)

class i_2(val m: Uri)
