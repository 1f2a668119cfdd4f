/*
 * Stand-in for the Flutter embedding's FlutterFragmentActivity. On its first start it takes the
 * engine as the real host does (the cached engine named by getCachedEngineId, else
 * provideFlutterEngine, else a new one), runs configureFlutterEngine on it, and shows a plain view
 * in place of the Flutter UI. configureFlutterEngine registers the generated plugins, found by
 * name as the real embedding finds them. The engine's platform views are laid over this activity
 * while it hosts the engine. Activity results go to the listeners added through
 * addActivityResultListener, as the embedding hands them to its plugins' ActivityResultListeners.
 * While it hosts the engine, the engine's ActivityAware plugins are attached to it and get its new
 * intents (before the activity's own onNewIntent work).
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.PluginRegistry;
import java.util.ArrayList;
import java.util.List;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private final List<PluginRegistry.ActivityResultListener> resultListeners = new ArrayList<>();

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(resultListeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Flutter UI");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (flutterEngine == null) {
            String id = getCachedEngineId();
            FlutterEngine engine = id != null ? FlutterEngineCache.getInstance().get(id) : null;
            if (engine == null) {
                engine = provideFlutterEngine(this);
            }
            flutterEngine = engine != null ? engine : new FlutterEngine(this);
            configureFlutterEngine(flutterEngine);
        }
        flutterEngine.getPlatformViewsController().attach(this);
        flutterEngine.attachToActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (flutterEngine != null) {
            flutterEngine.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.getPlatformViewsController().detach();
            flutterEngine.detachFromActivity(this);
        }
        if (flutterEngine != null && shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getCachedEngineId() {
        return null;
    }

    public boolean shouldDestroyEngineWithHost() {
        return getCachedEngineId() == null;
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (ClassNotFoundException e) {
            // no plugins
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register the generated plugins", e);
        }
    }
}
