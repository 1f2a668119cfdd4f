/*
 * Builds a FrameLayout whose child views are created lazily: each field wraps a factory in a
 * synchronized lazy value, and a view is built only the first time its getter reads it. Each
 * factory gets the context and a number selecting which view it builds; the getters cast the
 * result to the type they expect, so a number and getter that disagree fail with
 * ClassCastException on first access.
 */
package app.animation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.helpers.LazyFactoryKt;
import indicator.ProgressIndicator;
import lazy.LazyValue;
import viewfactory.LayoutViewFactory;

public final class StoryPlayerLayout extends FrameLayout {
    public boolean isExpanded;

    public final LazyValue progressIndicator;
    public final LazyValue prevButton;
    public final LazyValue nextButton;
    public final LazyValue closeIcon;
    public final LazyValue muteIcon;

    public final LazyValue logoView;
    public final LazyValue contentContainer;
    public final LazyValue pauseView;
    public final LazyValue titleText;
    public final LazyValue overlayView;
    public final LazyValue titleIcon;

    public StoryPlayerLayout(Context context) {
        super(context);

        // The synchronized wrapper means concurrent first reads still build each view once.
        this.progressIndicator = LazyFactoryKt.createSynchronizedLazy(new LayoutViewFactory(context, 25));
        this.prevButton = LazyFactoryKt.createSynchronizedLazy(new LayoutViewFactory(context, 26));
        this.nextButton = LazyFactoryKt.createSynchronizedLazy(new LayoutViewFactory(context, 27));
        this.closeIcon = LazyFactoryKt.createSynchronizedLazy(new LayoutViewFactory(context, 28));
        this.muteIcon = LazyFactoryKt.createSynchronizedLazy(new LayoutViewFactory(context, 29));

        // Same lazy scheme with LayerViewFactory2; nothing is built until the matching getter
        // runs.
        this.logoView = LazyFactoryKt.createSynchronizedLazy(new LayerViewFactory2(context, 0));
        this.contentContainer = LazyFactoryKt.createSynchronizedLazy(new LayerViewFactory2(context, 1));
        this.pauseView = LazyFactoryKt.createSynchronizedLazy(new LayerViewFactory2(context, 2));
        this.titleIcon = LazyFactoryKt.createSynchronizedLazy(new LayerViewFactory2(context, 3));
        this.titleText = LazyFactoryKt.createSynchronizedLazy(new LayerViewFactory2(context, 4));
        this.overlayView = LazyFactoryKt.createSynchronizedLazy(new LayerViewFactory2(context, 5));
    }

    /**
     * The first call triggers construction; later calls return the same instance.
     */
    public final ProgressIndicator getProgressIndicator() {
        return (ProgressIndicator) progressIndicator.getValue();
    }

    public final AppCompatImageView getPrevButton() {
        return (AppCompatImageView) prevButton.getValue();
    }

    public final AppCompatImageView getNextButton() {
        return (AppCompatImageView) nextButton.getValue();
    }

    public final AppCompatImageView getCloseIcon() {
        return (AppCompatImageView) closeIcon.getValue();
    }

    public final ImageView getLogoView() {
        return (ImageView) logoView.getValue();
    }

    public final RelativeLayout getContentContainer() {
        return (RelativeLayout) contentContainer.getValue();
    }

    public final ImageView getPauseView() {
        return (ImageView) pauseView.getValue();
    }

    public final TextView getTitleText() {
        return (TextView) titleText.getValue();
    }

    public final View getOverlayView() {
        return (View) overlayView.getValue();
    }

    // The option's parts as its result animation names them: the backdrop, the result border
    // (signal source) and footer, the content faded out, and the view that speaks the result.
    public final AppCompatImageView getBackdropView() {
        return getPrevButton();
    }

    public final AppCompatImageView getSignalSourceView() {
        return getNextButton();
    }

    public final AppCompatImageView getHiddenChild() {
        return getCloseIcon();
    }

    public final AppCompatImageView getFooterView() {
        return (AppCompatImageView) muteIcon.getValue();
    }

    public final RelativeLayout getSecondaryView() {
        return getContentContainer();
    }
}
