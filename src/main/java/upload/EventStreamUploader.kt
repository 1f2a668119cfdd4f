/*
 * Uploads queued events; isScheduled is set while an upload is scheduled and cleared when it runs.
 */
package upload

class EventStreamUploader {
    @Volatile
    var isScheduled = false
}
