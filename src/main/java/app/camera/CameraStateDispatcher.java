/*
 * Acts as the single CameraDevice.StateCallback for three kinds of owner, chosen by mode, with
 * target cast to a different type in each. In mode 0 it releases the CameraController's open/close
 * lock on every outcome, and on open it stores the device and builds the preview request and
 * session. In mode 1 it fans each event out, in list order, to a filtered copy of the given
 * callbacks. For other modes, target is a CaptureSessionRegistry, and on close, disconnect or
 * error its live and creating sessions are snapshotted for the executor before closeAll empties
 * the registry.
 */
package app.camera;

import app.compose.runtime.PendingCaptureSession;
import app.compose.runtime.PlaceholderStateCallback;
import app.compose.runtime.CaptureSessionRegistry;
import app.dispatch.DeferredTask;
import app.zentabex.TaskRunnable;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class CameraStateDispatcher extends CameraDevice.StateCallback {

    // 0: drives a CameraController, 1: forwards to a list of callbacks, 2: closes the sessions of a CaptureSessionRegistry
    public final int mode;
    public final Object target;

    public CameraStateDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Always produces a mode-1 dispatcher over a new list, so later changes to the caller's list
     * have no effect here; PlaceholderStateCallback entries are dropped, so they never receive
     * events.
     */
    public CameraStateDispatcher(ArrayList callbacks) {
        mode = 1;
        target = new ArrayList<CameraDevice.StateCallback>();
        // The unchecked cast means an element that is not a StateCallback throws
        // ClassCastException while this loop runs.
        for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) callbacks) {
            if (!(callback instanceof PlaceholderStateCallback)) ((ArrayList) target).add(callback);
        }
    }

    @Override
    public void onClosed(CameraDevice camera) {
        switch (mode) {
            case 1:
                for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) target) {
                    callback.onClosed(camera);
                }
                return;
            case 2:
                // Must run before closeAll, because closeAll clears captureSessions and
                // creatingSessions, and the snapshot taken here would then be empty.
                dispatchPending();
                closeAll();
                return;
            default:
                // Mode 0 has no close handling of its own, so only the base callback runs.
                super.onClosed(camera);
                return;
        }
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        switch (mode) {
            case 0:
                CameraController controller = (CameraController) target;
                controller.cameraOpenCloseLock.release();  // Release the camera open/close lock
                if (controller.cameraDevice != null) {
                    controller.cameraDevice.close();  // Close the camera if it's not null
                }
                return;
            case 1:
                for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) target) {
                    callback.onDisconnected(camera);
                }
                return;
            default:
                // Reached by mode 2 and by any mode value other than 0 or 1.
                dispatchPending();
                closeAll();
        }
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        switch (mode) {
            case 0:
                CameraController controller = (CameraController) this.target;
                controller.cameraOpenCloseLock.release();  // Release the camera open/close lock

                if (controller.cameraDevice != null) {
                    controller.cameraDevice.close();  // Close the camera if it's not null
                    controller.cameraDevice = null;
                }
                return;
            case 1:
                for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) target) {
                    callback.onError(camera, error);
                }
                return;
            default:
                dispatchPending();
                // The live and creating sessions are copied under the registry lock, and the error
                // code is handed to the executor, so that work runs off the lock and before
                // closeAll clears both sets.
                LinkedHashSet collection = new LinkedHashSet();
                synchronized (((CaptureSessionRegistry) target).lock) {
                    collection.addAll((LinkedHashSet) ((CaptureSessionRegistry) target).captureSessions);
                    collection.addAll((LinkedHashSet) ((CaptureSessionRegistry) target).creatingSessions);
                }
                ((Executor) ((CaptureSessionRegistry) target).executor).execute(new TaskRunnable(collection, error, 3));
                closeAll();
        }
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        switch (mode) {
            case 0:
                // A one-element array, so that Arrays.asList below gives the single-surface list
                // that createCaptureSession expects.
                Surface[] surfaces = new Surface[1];
                CameraController cameraController = (CameraController) this.target;

                Log.e("tag", "onOpened");  // Log the event for debugging purposes
                // The lock is released before any setup, so it stays free even if the preview code
                // below throws CameraAccessException.
                cameraController.cameraOpenCloseLock.release();  // Release the lock after camera opens
                // Stored first because the request and session below are created through
                // cameraController.cameraDevice, not through the camera parameter.
                cameraController.cameraDevice = camera;  // Store reference to the opened camera device

                try {
                    SurfaceTexture texture = cameraController.textureView.getSurfaceTexture();  // Get the surface texture from the TextureView
                    // For example, a 1920x1080 previewSize makes the texture produce 1920x1080
                    // buffers, so preview frames match the chosen size.
                    texture.setDefaultBufferSize(cameraController.previewSize.getWidth(), cameraController.previewSize.getHeight()); // Set the buffer size to match the chosen preview size
                    Surface surface = new Surface(texture);
                    surfaces[0] = surface;

                    // Create a preview capture request template
                    cameraController.previewRequestBuilder = cameraController.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    // JPEG_QUALITY takes values from 1 to 100, so 100 is the highest quality.
                    cameraController.previewRequestBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) 100);
                    cameraController.previewRequestBuilder.addTarget(surface);

                    // Create a camera capture session for the preview
                    cameraController.cameraDevice.createCaptureSession(Arrays.asList(surfaces), new CaptureSessionCallback(cameraController, 0), null);

                } catch (CameraAccessException e) {
                    // The failure is printed and the device closed: previewRequestBuilder may
                    // already be set, but no session exists.
                    e.printStackTrace();
                    cameraController.cameraDevice.close();
                    cameraController.cameraDevice = null;
                }

                return;
            case 1:
                for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) target) {
                    callback.onOpened(camera);
                }
                return;
            default:
                // Mode 2 takes no action when a camera opens.
                return;
        }
    }

    private final void handleDevice(CameraDevice camera) {
        switch (this.mode) {
            default:
        }
    }

    /**
     * The ordered session list is taken and all three registry sets are cleared in a single locked
     * step, so no session is added between the two; the per-session work then runs outside the
     * registry lock.
     */
    public void closeAll() {
        ArrayList list;
        synchronized (((CaptureSessionRegistry) target).lock) {
            list = ((CaptureSessionRegistry) target).getSessionsInOrder();
            ((LinkedHashSet) ((CaptureSessionRegistry) target).captureSessions).clear();
            ((LinkedHashSet) ((CaptureSessionRegistry) target).creatingSessions).clear();
            ((LinkedHashSet) ((CaptureSessionRegistry) target).closingSessions).clear();
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PendingCaptureSession session = (PendingCaptureSession) it.next();
            // heldSurfaces is nulled under the session's own lock, so b() runs once per entry even
            // if closeAll is reached again for the same session.
            synchronized (session.lock) {
                List list2 = session.heldSurfaces;
                if (list2 != null) {
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) ((DeferrableSurface) it2.next()).decrementUseCount();
                    session.heldSurfaces = null;
                }
            }
            // Called for every session, including those with no held surfaces, and after the
            // session lock has been released.
            session.sessionCallback.onSessionClosed();
        }
    }

    /**
     * Live sessions are added before creating ones, and the LinkedHashSet keeps that insertion
     * order while listing a session that appears in both sets only once.
     */
    public void dispatchPending() {
        LinkedHashSet set = new LinkedHashSet();
        synchronized (((CaptureSessionRegistry) target).lock) {
            set.addAll((LinkedHashSet) ((CaptureSessionRegistry) target).captureSessions);
            set.addAll((LinkedHashSet) ((CaptureSessionRegistry) target).creatingSessions);
        }
        ((Executor) ((CaptureSessionRegistry) target).executor).execute(new DeferredTask(set, 22));
    }
}
