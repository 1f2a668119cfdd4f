/*
 * Names of the KYC screens' button events (the key each tap is reported under).
 */
package app.events;

public enum EventKeys {
    ClearButton("clear_button"),
    Confirm("confirm"),
    DownloadButton("download_button"),
    OpenCameraButton("open_camera_button"),
    TakePhoto("take_photo"),
    UploadButton("upload_button");

    public final String key;

    public String getValue() {
        return key;
    }

    EventKeys(String key) {
        this.key = key;
    }
}
