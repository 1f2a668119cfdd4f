/*
 * Carries out one of three UI or camera steps for a SydeVioFragment, chosen by action.
 * Action 0 sizes, styles and shows the OK button and camera icon from the screen dimensions, and
 * action 1 reposts follow-up work onto contentView's message queue. Any other action blocks on the
 * camera-provider future and binds the camera with its result.
 */
package app.camera;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.compose.runtime.HandlerAdapter;
import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.concurrent.ExecutionException;

public final class OverlayUpdateTask implements Runnable {

    public final int action;
    public final SydeVioFragment owner;

    public OverlayUpdateTask(SydeVioFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Task to place the OK button on the screen
                SydeVioFragment controllerFragment = owner;

                // Calculate left margin for the OK button
                int leftMargin = Double.valueOf(controllerFragment.screenHeight / 3.42).intValue();
                // For example, a screenWidth of 1080 gives a height of 154, a width of (int) 200.2
                // = 200 and a top margin of 135.
                int buttonHeight = controllerFragment.screenWidth / 7; // Set button height based on screen width
                int buttonWidth  = (int) (buttonHeight * 1.3);
                int topMargin = controllerFragment.screenWidth / 8; // Vertical margin near the top

                // Create layout parameters for OK button
                LinearLayout.LayoutParams okBtnParams = new LinearLayout.LayoutParams(
                        buttonWidth, buttonHeight
                ); // Set width and height of the button
                // The left and right margins are equal, so the button sits centred between them,
                // and the bottom margin is 0.
                okBtnParams.setMargins(leftMargin, topMargin, leftMargin, 0); // Set margins for positioning

                // Apply layout parameters to the OK button
                controllerFragment.binding.cardFrame.setLayoutParams(okBtnParams);

                // Style the OK button with a white border and transparent background
                GradientDrawable shape = new GradientDrawable();
                // No fill colour is set, so only the 4-pixel white stroke is drawn over a
                // transparent interior.
                shape.setStroke(4, Color.parseColor("#ffffff")); // White border for the button
                controllerFragment.binding.cardFrame.setBackground(shape);

                // Set the icon's animation resource
                controllerFragment.binding.arrowAnimation.setAnimation(2131820549);
                // This animates from the icon's current rotation to 90 degrees.
                controllerFragment.binding.arrowAnimation.animate().rotation(90f).start(); // Rotate icon for visual effect

                // Make the OK button and its icon visible
                controllerFragment.binding.cardFrame.setVisibility(View.VISIBLE);
                controllerFragment.binding.arrowAnimation.setVisibility(View.VISIBLE);
                break;

            case 1:
                // Task that posts a follow-up task to the view's message queue
                SydeVioFragment fragment = owner;

                // Run it in a later UI thread cycle
                fragment.binding.getRoot().post(new HandlerAdapter(this,12));
                break;

            default:
                // Task to bind the camera to the fragment and handle exceptions
                SydeVioFragment cameraFragment = owner;
                try {
                    // Bind the camera to the fragment's lifecycle
                    SydeVioFragment.bindCamera(cameraFragment, (ProcessCameraProvider) cameraFragment.cameraProviderFuture.get());
                } catch (ExecutionException | InterruptedException e) {
                    // Handle any potential exceptions and print the stack trace
                    e.printStackTrace();
                }
        }
    }
}
