/*
 * Stand-in for the Flutter embedding's PlatformViewsController: keeps the registered view
 * factories and answers the Flutter side's "create" ({id, viewType, params}) and "dispose" ({id})
 * calls on the flutter/platform_views channel. A created view is laid over the attached activity's
 * content, where the real engine composites it into the Flutter UI.
 */
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers only the "create" and "dispose" calls; any other method, such as "resize" or "touch",
 * gets notImplemented here, while Flutter's controller handles them.
 */
public class PlatformViewsController implements PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Activity activity;

    public PlatformViewsController(BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            Map<?, ?> args = (Map<?, ?>) call.arguments;
            int id = ((Number) args.get("id")).intValue();
            if ("create".equals(call.method)) {
                PlatformViewFactory factory = factories.get((String) args.get("viewType"));
                if (factory == null || activity == null || views.containsKey(id)) {
                    result.error("error", "Cannot create platform view " + id + " of type " + args.get("viewType"), null);
                    return;
                }
                PlatformView view = factory.create(activity, id, args.get("params"));
                views.put(id, view);
                activity.addContentView(view.getView(), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                result.success(id);
            } else if ("dispose".equals(call.method)) {
                PlatformView view = views.remove(id);
                if (view != null) {
                    View v = view.getView();
                    if (v != null && v.getParent() instanceof ViewGroup) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    view.dispose();
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void detach() {
        activity = null;
    }

    // Posted when the Flutter view goes away (DispatchRunnable kind 22): disposes every view.
    public static void c(PlatformViewsController controller) {
        for (PlatformView view : controller.views.values()) {
            View v = view.getView();
            if (v != null && v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            view.dispose();
        }
        controller.views.clear();
    }

    public View getPlatformViewById(int viewId) {
        PlatformView view = views.get(viewId);
        return view == null ? null : view.getView();
    }
}
