/*
 * Stands for webview_flutter's WebViewClient proxies (not served): each client hands a request the
 * web view is about to load to the Flutter side, which here is the list of URLs it was told.
 */
package io.flutter.plugins.webviewflutter;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl {
        public final List<String> requestedUrls = new ArrayList<>();

        public static void o(WebViewClientImpl client, WebView view, WebResourceRequest request) {
            client.requestedUrls.add(request.getUrl().toString());
        }
    }

    public static class WebViewClientCompatImpl {
        public final List<String> requestedUrls = new ArrayList<>();

        public static void j(WebViewClientCompatImpl client, WebView view, WebResourceRequest request) {
            client.requestedUrls.add(request.getUrl().toString());
        }
    }
}
