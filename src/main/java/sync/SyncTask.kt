/*
 * A task whose outcome is set once into result (a CaptureHelper used as a latch: flag set when
 * done, payload the outcome), waking those that wait on it.
 */
package sync

import app.capture2.CaptureHelper

class SyncTask(@JvmField val result: CaptureHelper)
