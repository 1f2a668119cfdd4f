/*
 * Holds the SDK's configuration and runtime state as public fields on a single object. The
 * constructor builds four final components with fixed settings and a retryPolicy entry whose flags
 * all start cleared. Most other fields start as null, false or zero until a setter or direct
 * assignment fills them. The synchronized methods each write one field, or one pair of fields,
 * under this instance's lock. The flag methods only ever turn a flag on.
 */
package app.runtime;

import android.app.Application;
import android.content.Context;

import app.capture2.CaptureHelper;
import app.compose.runtime.CaptureSessionRegistry;
import app.compress.Compressor;
import app.dispatch.AnimationEndAction;
import app.http.HttpClient;
import app.listener.ConfigListener;
import app.media.MediaHelper;
import app.util3.ProtocolAdapter;
import bridge.adapter.BridgeDispatcher;
import remoteconfig.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Internal SDK configuration and global state holder.
 */
public final class SdkConfig {

    // --- Core components (standard initialization) ---
    public final CaptureSessionRegistry clock;
    public final CaptureHelper threadPool;
    public final HttpClient httpClient;
    public final Compressor compressor;
    /**
     * autoStart and enabledByDefault are final and initialised to true, so they hold the same
     * value for every instance.
     */
    public final boolean autoStart = true;
    public SessionTracker storage;
    public boolean sendOnExit = false;
    /**
     * sampleRate and retryLimit are boxed Integers, so their unset state is null rather than zero.
     */
    public Integer sampleRate = null;
    public Application application = null;

    // --- Lifecycle flags ---
    public boolean ready = false;
    public boolean trackingEnabled = false;
    public boolean reportingEnabled = false;
    public boolean samplingEnabled = false;
    public boolean retryEnabled = false;

    // --- Configuration ---
    public String packageName = null;
    public String buildType = null;
    public String locale = null;
    public String appName = null;
    /**
     * This default of 1000 is separate from httpClient.timeout, which the constructor sets to 30;
     * changing one leaves the other untouched.
     */
    public int timeoutMs = 1000;
    public String projectId = null;
    public String projectSecret = null;
    public Map configValues = null;
    public final boolean enabledByDefault = true;

    // --- State ---
    public int batchSize = 0;
    public final LocalDataEntry retryPolicy;
    public RemoteConfig remoteConfig = null;
    public CameraSession listener = null;
    public ReplyCallback eventSink = null;
    public CameraSession fallbackListener = null;
    public GestureType consentManager = null;
    public FocusController sessionState = null;
    /**
     * The list reference is final and only its contents change; the initial capacity of 2 grows as
     * listeners are added.
     */
    public final ArrayList listeners = new ArrayList(2);
    public CameraSession errorListener = null;
    public ProcessingRequest network = null;
    public SidebarController logger = null;
    public String[] blockedHosts = null;
    public Integer retryLimit = null;

    // --- ReportingConfig ---
    public ProfileRegistry userProfile = null;
    public AnimationEndAction deviceInfo = null;
    public DataAdapter adapter = null;
    public MediaHelper cacheManager = null;
    public ProtocolAdapter requestQueue = null;
    public ConfigProvider provider = null;
    public String sessionToken = null;
    public String apiKey = null;
    public String endpointUrl = null;
    public String userAgent = null;
    public String region = null;
    public String sdkVersion = null;
    public String appVersion = null;
    public boolean debugEnabled = false;
    public Map headers = null;
    public Map extras = null;
    public boolean optedOut = false;
    public boolean paused = false;
    public boolean initialized = false;
    public Map customParams = null;
    public BridgeDispatcher timer = null;
    public Context context = null;

    public SdkConfig() {
        // The entry's flags are cleared and its value nulled before it is published in the final
        // retryPolicy field.
        LocalDataEntry entry = new LocalDataEntry();
        entry.enabled = false;
        entry.loaded = false;
        entry.expired = false;
        entry.value = null;
        retryPolicy = entry;
        clock = new CaptureSessionRegistry();
        CaptureHelper helper = new CaptureHelper(9);
        helper.payload = null;
        helper.flag = false;
        threadPool = helper;
        // The timeout and delegate are written after construction, so these values replace
        // whatever the constructor set.
        HttpClient client = new HttpClient(11, false);
        client.timeout = 30;
        client.delegate = null;
        httpClient = client;
        Compressor newCompressor = new Compressor();
        newCompressor.enabled = false;
        newCompressor.active = false;
        compressor = newCompressor;
    }

    // --- Methods with synchronized for thread safety ---

    public final synchronized void addListener(ConfigListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Stores the caller's map by reference, so later changes the caller makes to that map show
     * through this field; setHeaders, setConfigValues and setCustomParams behave the same way.
     */
    public final synchronized void setExtras(HashMap extras) {
        this.extras = extras;
    }

    /**
     * optOut, markInitialized, pause and enableReporting only set their flag to true, and no
     * method in this class sets them back to false.
     */
    public final synchronized void optOut() {
        this.optedOut = true;
    }

    public final synchronized void markInitialized() {
        this.initialized = true;
    }

    public final synchronized void pause() {
        this.paused = true;
    }

    public final synchronized void enableReporting() {
        this.reportingEnabled = true;
    }

    public final synchronized void setApplication(Application application) {
        this.application = application;
    }

    public final synchronized void setContext(Context context) {
        this.context = context;
    }

    public final synchronized void setListener(CameraSession listener) {
        this.listener = listener;
    }

    /**
     * Both values are written under one lock, so another synchronized method on this instance
     * never runs between the two assignments.
     */
    public final synchronized void setProject(String s, String s2) {
        this.projectId = s;
        this.projectSecret = s2;
    }

    public final synchronized void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public final synchronized void setConfigValues(HashMap configValues) {
        this.configValues = configValues;
    }

    /**
     * No range check is made, so zero or a negative value is stored as given; setBatchSize behaves
     * the same way.
     */
    public final synchronized void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public final synchronized void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public final synchronized void setCustomParams(HashMap customParams) {
        this.customParams = customParams;
    }
}
