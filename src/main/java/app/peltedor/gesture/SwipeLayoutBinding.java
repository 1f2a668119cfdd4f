/*
 * Keeps ten untyped fields whose meaning depends on how an instance was set up. inflate fills them
 * with the views of a swipe layout. The int constructor fills them either with lazy handlers for
 * touch tracking or with registries of loaders, encoders, decoders and parsers, and other callers
 * fill them with providers or event properties. handleTouch turns a stream of motion events into
 * clicks, double clicks and four swipe directions: rowLayout holds the touch start, titleView the
 * gesture in progress and subtitleView the last finished gesture. The append, register and lookup
 * methods share the registries under each registry's own lock, while get and build assemble a
 * GattClient or an Event. Every method casts fields to the types its own setup stored, so it only
 * works on an instance prepared for that role.
 */
package app.peltedor.gesture;

import dispatch.DismissCallback;

import app.dispatch2.DependencyFactoryLambda;

import app.feed.StoryActionAdapter;
import feed.SwipeCallback;

import encoding.EncoderList;

import codec.Encoder;
import codec.ResourceDecoder;
import codec.ResourceEncoder;

import app.amani.helpers.LazyFactoryKt;
import app.amani.helpers.ViewFinder;

import app.compose.runtime.StringFormatter;

import decoding.KeyedDecoder;
import decoding.DecoderMap;

import modelloader.ModelLoader;
import modelloader.ModelLoaderFactory;
import modelloader.LoaderCacheEntry;
import modelloader.ModelLoaderRegistry;
import modelloader.ModelLoaderList;
import modelloader.ModelLoaderEntry;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.impl.Y_2;
import androidx.camera.core.impl.l0_2;

import app.peltedor.view.GestureRunnable;
import app.peltedor.view.GestureType;

import com.bumptech.glide.Registry;

import pool.LoaderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ble.ConnectionEvents;
import ble.ConnectionOptions;
import ble.GattClient;
import ble.Network;
import ble.RequestQueue;
import ble.Settings;
import ble.State;

import logging.Logger;

import checksum.Checksum;

import kotlin.Pair;
import lang.LazyValue;

import supply.ItemFactory;

import viewbinding.ViewBinding;
import inject.Provider;
import registry.ParserHolder;
import registry.ParserList;
import registry.EncoderEntry;
import registry.DecoderEntry;
import registry.ResourceEncoderEntry;
import transcode.TranscoderFactory;
import transcode.TranscoderEntry;
import event.EncodedPayload;
import event.Event;
import counter.Counter;
import multimap.MultiMap;
import session.Session;
import scheduling.Scheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One instance serves a single role at a time, chosen by which constructor or setup path filled
 * its fields; methods for other roles throw ClassCastException on their casts.
 */
public final class SwipeLayoutBinding implements ViewBinding, Provider {
   /**
    * Fields are typed Object because the same slot holds a view, a handler, a registry, a provider
    * or an event property depending on the role.
    */
   public Object frameLayout;
   public Object compatIconView;
   public Object titleView;
   public Object subtitleView;
   public Object rootLayout;
   public Object contentLayout;
   public Object imageView;
   public Object iconView;
   public Object listLayout;
   public Object rowLayout;

   /**
    * Kind 4 builds empty registries; every other kind, including 3, sets up gesture tracking with
    * lazily created handlers, kind 3 using a different pair of factory lambdas.
    */
   public SwipeLayoutBinding(int kind) {
      switch (kind) {
         case 3:
            frameLayout = LazyFactoryKt.lazy(DependencyFactoryLambda.ALT_LONG_PRESS_HANDLER);
            compatIconView = LazyFactoryKt.lazy(DependencyFactoryLambda.ALT_DOUBLE_TAP_HANDLER);
            return;
         case 4: {
            compatIconView = new Y_2(19);
            // In the registry role titleView holds a ParserHolder, subtitleView the LoaderFactory
            // that rootLayout's ModelLoaderRegistry wraps, contentLayout encoders, imageView
            // decoder buckets, iconView resource encoders, listLayout rewinders, rowLayout
            // transcoders and frameLayout header parsers.
            this.titleView = new ParserHolder();
            Counter counter = new Counter(20);
            ItemFactory itemFactory = new ItemFactory(24);
            Checksum checksum = new Checksum(24);
            LoaderFactory loaderFactory = new LoaderFactory(11, counter, itemFactory, checksum, false);
            subtitleView = loaderFactory;
            rootLayout = new ModelLoaderRegistry(loaderFactory);
            contentLayout = new EncoderList(1);
            MultiMap decoders = new MultiMap(22);
            imageView = decoders;
            iconView = new l0_2(2);
            listLayout = new DecoderMap();
            rowLayout = new l0_2(1);
            frameLayout = new ParserList(0);
            List<String> defaults = Arrays.asList(new String[]{"Gif", "Bitmap", "BitmapDrawable"});
            ArrayList<String> buckets = new ArrayList<>(defaults.size());
            buckets.addAll(defaults);
            // The resulting order is legacy_prepend_all, Gif, Bitmap, BitmapDrawable,
            // legacy_append.
            buckets.add(0, "legacy_prepend_all");
            buckets.add("legacy_append");
            // New bucket order first, then any previously registered buckets not in it
            synchronized (decoders) {
               // Snapshot taken before clearing so older buckets can be re-added after the new
               // order; for example, previous buckets [Bitmap, Custom] give the five names above
               // followed by Custom, since Bitmap is already present.
               ArrayList<String> previous = new ArrayList<>((ArrayList<String>) decoders.buckets);
               ((ArrayList<String>) decoders.buckets).clear();
               for (String bucket : buckets) {
                  ((ArrayList<String>) decoders.buckets).add(bucket);
               }
               for (String bucket : previous) {
                  if (!buckets.contains(bucket)) {
                     ((ArrayList<String>) decoders.buckets).add(bucket);
                  }
               }
            }
            return;
         }
         default:
            // The handlers are created only on first getValue, so an instance that never sees
            // touches never builds them.
            frameLayout = LazyFactoryKt.lazy(DependencyFactoryLambda.LONG_PRESS_HANDLER);
            compatIconView = LazyFactoryKt.lazy(DependencyFactoryLambda.DOUBLE_TAP_HANDLER);
            return;
      }
   }

   public static SwipeLayoutBinding inflate(LayoutInflater inflater) {
      // Inflated without a parent, so the root's layout params are left for the caller to apply
      // when attaching it.
      View view = inflater.inflate(2131559755, null, false);
      // id is updated before each lookup, so when a lookup returns null it still names exactly the
      // view that was missing.
      int id = 2131362592;
      ImageView image = (ImageView) ViewFinder.find(2131362592, view);
      if (image != null) {
         id = 2131362602;
         LinearLayout list = (LinearLayout) ViewFinder.find(2131362602, view);
         if (list != null) {
            id = 2131362607;
            FrameLayout frame = (FrameLayout) ViewFinder.find(2131362607, view);
            if (frame != null) {
               id = 2131362608;
               RelativeLayout content = (RelativeLayout) ViewFinder.find(2131362608, view);
               if (content != null) {
                  id = 2131362621;
                  ImageView icon = (ImageView) ViewFinder.find(2131362621, view);
                  if (icon != null) {
                     id = 2131362627;
                     AppCompatImageView compatIcon = (AppCompatImageView) ViewFinder.find(2131362627, view);
                     if (compatIcon != null) {
                        id = 2131362628;
                        LinearLayout row = (LinearLayout) ViewFinder.find(2131362628, view);
                        if (row != null) {
                           id = 2131362629;
                           TextView title = (TextView) ViewFinder.find(2131362629, view);
                           if (title != null) {
                              id = 2131362638;
                              TextView subtitle = (TextView) ViewFinder.find(2131362638, view);
                              if (subtitle != null) {
                                 // The root of the inflated layout must be a RelativeLayout, or
                                 // this cast throws.
                                 RelativeLayout root = (RelativeLayout) view;
                                 // The no-argument constructor leaves every field null, so only
                                 // the view role is filled here.
                                 SwipeLayoutBinding binding = new SwipeLayoutBinding();
                                 binding.rootLayout = root;
                                 binding.imageView = image;
                                 binding.listLayout = list;
                                 binding.frameLayout = frame;
                                 binding.contentLayout = content;
                                 binding.iconView = icon;
                                 binding.compatIconView = compatIcon;
                                 binding.rowLayout = row;
                                 binding.titleView = title;
                                 binding.subtitleView = subtitle;
                                 return binding;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the nested lookups returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Actions 0 to 3 are MotionEvent's down, up, move and cancel; other action values are ignored.
    */
   public void handleTouch(MotionEvent event) {
      if (event == null) {
         return;
      }

      // Raw coordinates are screen-relative, so the gesture is measured independently of how the
      // view is positioned or scrolled.
      Number x = event.getRawX();
      Number y = event.getRawY();
      Pair current = new Pair(x, y);
      int action = event.getAction();
      // In the gesture role frameLayout holds the lazy long-press handler and compatIconView the
      // lazy double-tap handler.
      LazyValue longPressHandler = (LazyValue) this.frameLayout;
      if (action != 0) {
         if (action != 1) {
            if (action != 2) {
               // Cancel drops the pending long press and clears the start and the current gesture,
               // but leaves subtitleView so click history survives.
               if (action == 3) {
                  ((Handler) longPressHandler.getValue()).removeCallbacksAndMessages(null);
                  this.titleView = null;
                  rowLayout = null;
               }
            } else {
               // A move arriving without a preceding down takes this event as the start, so the
               // first measured distance is zero.
               if (rowLayout == null) {
                  rowLayout = new Pair(event.getRawX(), event.getRawY());
               }

               Pair start = (Pair) rowLayout;
               if (start == null) {
                  return;
               }

               float rawX = event.getRawX();
               float rawY = event.getRawY();
               Number startX = (Number) start.getFirst();
               float startXValue = startX.floatValue();
               Number startY = (Number) start.getSecond();
               float startYValue = startY.floatValue();
               double exponent = 2;
               // Straight-line distance from the start; for example, start (100, 100) and current
               // (130, 140) give sqrt(30² + 40²) = 50.
               float distance = (float) Math.sqrt((float) Math.pow(rawX - startXValue, exponent)
                       + (float) Math.pow(rawY - startYValue, exponent));
               GestureType gesture = (GestureType) this.titleView;
               GestureType swipeDown = GestureType.SwipeDown;
               // Once the gesture is locked as SwipeDown, every move that stays below the start
               // point reports again with the new distance.
               if (gesture == swipeDown && y.floatValue() > startY.floatValue()) {
                  SwipeCallback swipeCallback = (SwipeCallback) listLayout;
                  if (swipeCallback != null) {
                     swipeCallback.invoke(swipeDown, start, current, distance);
                  }
               }

               // The direction is decided once per touch; after that, only the SwipeDown report
               // above repeats.
               if (this.titleView != null) {
                  return;
               }

               // Moving more than 30 pixels from the start cancels the pending long press so a
               // drag is never taken as one.
               if (distance > 30.0F) {
                  ((Handler) longPressHandler.getValue()).removeCallbacksAndMessages(null);
                  float startXAngle = startX.floatValue();
                  float startYAngle = startY.floatValue();
                  float currentX = x.floatValue();
                  // atan2 gives -180 to 180 degrees and abs folds this into 0 to 180; for example,
                  // start (100, 100) and current (160, 120) give about 18 degrees, which is
                  // horizontal, and (110, 160) gives about 80 degrees, which is vertical.
                  int angle = (int) Math.abs(Math.toDegrees((float) Math.atan2(y.floatValue() - startYAngle,
                          currentX - startXAngle)));
                  // Horizontal when the angle is within 45 degrees of the x axis
                  if (angle >= 0 && angle <= 45 || 135 <= angle && angle <= 180) {
                     // Screen y grows downward, so a larger y further down means the finger moved
                     // down.
                     if (x.floatValue() > startX.floatValue()) {
                        GestureType swipeRight = GestureType.SwipeRight;
                        this.titleView = swipeRight;
                        SwipeCallback swipeCallback = (SwipeCallback) listLayout;
                        if (swipeCallback != null) {
                           swipeCallback.invoke(swipeRight, start, current, distance);
                        }
                     } else if (x.floatValue() < startX.floatValue()) {
                        GestureType swipeLeft = GestureType.SwipeLeft;
                        this.titleView = swipeLeft;
                        SwipeCallback swipeCallback = (SwipeCallback) listLayout;
                        if (swipeCallback != null) {
                           swipeCallback.invoke(swipeLeft, start, current, distance);
                        }
                     }
                  } else if (y.floatValue() > startY.floatValue()) {
                     this.titleView = swipeDown;
                     SwipeCallback swipeCallback = (SwipeCallback) listLayout;
                     if (swipeCallback != null) {
                        swipeCallback.invoke(swipeDown, start, current, distance);
                     }
                  } else if (y.floatValue() < startY.floatValue()) {
                     GestureType swipeUp = GestureType.SwipeUp;
                     this.titleView = swipeUp;
                     SwipeCallback swipeCallback = (SwipeCallback) listLayout;
                     if (swipeCallback != null) {
                        swipeCallback.invoke(swipeUp, start, current, distance);
                     }
                  }
               }
            }
         } else {
            ((Handler) longPressHandler.getValue()).removeCallbacksAndMessages(null);
            // Without a start point (for example after a cancel) nothing is reported, and
            // titleView and subtitleView are left as they were.
            Pair start = (Pair) rowLayout;
            if (start == null) {
               return;
            }

            GestureType gesture = (GestureType) this.titleView;
            // No gesture at release means the finger never moved past 30 pixels, so this is a tap.
            // The double-tap handler is reset and a GestureRunnable is posted 350 ms later. A tap
            // after a Click or DoubleClick reports DoubleClick through contentLayout; otherwise it
            // reports Click through rootLayout. For example, tap, tap, tap gives Click,
            // DoubleClick, DoubleClick if subtitleView is not changed in between.
            if (gesture == null) {
               LazyValue doubleTapHandler = (LazyValue) this.compatIconView;
               ((Handler) doubleTapHandler.getValue()).removeCallbacksAndMessages(null);
               ((Handler) doubleTapHandler.getValue()).postDelayed(new GestureRunnable(this, 0), 350L);
               GestureType previous = (GestureType) this.subtitleView;
               GestureType result = GestureType.Click;
               if (previous != result && previous != GestureType.DoubleClick) {
                  StoryActionAdapter clickCallback = (StoryActionAdapter) rootLayout;
                  if (clickCallback != null) {
                     clickCallback.invoke(start);
                  }
               } else {
                  StoryActionAdapter doubleClickCallback = (StoryActionAdapter) this.contentLayout;
                  if (doubleClickCallback != null) {
                     doubleClickCallback.invoke(start);
                  }
                  result = GestureType.DoubleClick;
               }
               this.titleView = result;
            } else {
               // At release a SwipeDown reports once more with a NaN distance, a SwipeUp reports
               // nothing, and any other gesture, including left and right swipes, calls the
               // dismiss callback in iconView.
               GestureType swipeDown = GestureType.SwipeDown;
               if (gesture == swipeDown) {
                  SwipeCallback swipeCallback = (SwipeCallback) listLayout;
                  if (swipeCallback != null) {
                     swipeCallback.invoke(swipeDown, start, current, Float.NaN);
                  }
               } else if (gesture != GestureType.SwipeUp) {
                  DismissCallback dismissCallback = (DismissCallback) iconView;
                  if (dismissCallback != null) {
                     dismissCallback.invoke();
                  }
               }
            }

            // The finished gesture is kept for the next tap's double-click check, and per-touch
            // state is cleared so the next down starts fresh.
            this.subtitleView = (GestureType) this.titleView;
            this.titleView = null;
            rowLayout = null;
         }
      } else {
         // A down records the start and schedules a long press after 200 ms; an up, a cancel or a
         // move past 30 pixels removes it before it runs.
         rowLayout = new Pair(event.getRawX(), event.getRawY());
         ((Handler) longPressHandler.getValue()).postDelayed(new GestureRunnable(this, 1), 200L);
      }
   }

   /**
    * In the event-builder role rowLayout must already hold the metadata map; the message uses its
    * property name, autoMetadata.
    */
   public void addMetadata(String key, String value) {
      Map metadata = (Map) rowLayout;
      if (metadata == null) {
         throw new IllegalStateException("Property \"autoMetadata\" has not been set");
      }
      metadata.put(key, value);
   }

   /**
    * Adds the encoder at the end of the list while holding the list's lock, so registrations from
    * several threads do not interleave.
    */
   public void appendEncoder(Class dataClass, Encoder encoder) {
      EncoderList encoders = (EncoderList) this.contentLayout;
      synchronized (encoders) {
         encoders.entries.add(new EncoderEntry(dataClass, encoder));
      }
   }

   public void appendResourceEncoder(Class resourceClass, ResourceEncoder encoder) {
      l0_2 resourceEncoders = (l0_2) iconView;
      synchronized (resourceEncoders) {
         resourceEncoders.a.add(new ResourceEncoderEntry(resourceClass, encoder));
      }
   }

   /**
    * Locks are taken in the order registry, then loader list; getModelLoaders takes only the
    * registry lock, so the two never wait on each other in reverse order.
    */
   public void appendModelLoader(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
      ModelLoaderRegistry registry = (ModelLoaderRegistry) rootLayout;
      synchronized (registry) {
         ModelLoaderList loaders = registry.factory;
         synchronized (loaders) {
            ModelLoaderEntry entry = new ModelLoaderEntry(modelClass, dataClass, factory);
            ArrayList entries = loaders.entries;
            entries.add(entries.size(), entry);
         }
         ((HashMap) registry.cache.loaders).clear();
      }
   }

   public void appendDecoder(String bucket, Class dataClass, Class resourceClass, ResourceDecoder decoder) {
      MultiMap decoders = (MultiMap) imageView;
      synchronized (decoders) {
         // Decoders are grouped by bucket name; the bucket order set up in the constructor is kept
         // separately from these entries.
         decoders.entriesFor(bucket).add(new DecoderEntry(dataClass, resourceClass, decoder));
      }
   }

   @Override
   public Object get() {
      // Each of the ten providers is asked once, in a fixed order, so any side effects of those
      // providers happen in that order.
      Session session = (Session) ((Provider) rootLayout).get();
      Network network = (Network) ((Provider) contentLayout).get();
      BluetoothGatt gatt = (BluetoothGatt) ((Provider) imageView).get();
      Object settingsValue = ((Provider) iconView).get();
      Object queueValue = ((Provider) listLayout).get();
      Object stateValue = ((Provider) rowLayout).get();
      Object eventsValue = ((Provider) frameLayout).get();
      Logger logger = (Logger) ((Provider) compatIconView).get();
      Scheduler scheduler = (Scheduler) ((Provider) titleView).get();
      ConnectionOptions options = (ConnectionOptions) ((Provider) subtitleView).get();
      Settings settings = (Settings) settingsValue;
      RequestQueue queue = (RequestQueue) queueValue;
      State state = (State) stateValue;
      ConnectionEvents events = (ConnectionEvents) eventsValue;
      return new GattClient(session, network, gatt, settings, queue, logger, scheduler, options);
   }

   @Override
   public View getRoot() {
      // Meaningful only after inflate, which stores the root view in rootLayout.
      return (RelativeLayout) rootLayout;
   }

   /**
    * Names of all missing required properties are collected first, so one exception lists every
    * gap; for example, null rootLayout and iconView give "Missing required properties:
    * transportName eventMillis".
    */
   public Event build() {
      String missing;
      if (rootLayout == null) {
         missing = " transportName";
      } else {
         missing = "";
      }

      if (imageView == null) {
         missing = missing.concat(" encodedPayload");
      }

      if (iconView == null) {
         missing = StringFormatter.append(missing, " eventMillis");
      }

      if (listLayout == null) {
         missing = StringFormatter.append(missing, " uptimeMillis");
      }

      if (rowLayout == null) {
         missing = StringFormatter.append(missing, " autoMetadata");
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      }

      // contentLayout, frameLayout, compatIconView, titleView and subtitleView are optional and
      // may be null; the required ones must already hold a String, EncodedPayload, Long, Long and
      // Map.
      return new Event((String) rootLayout, (Integer) contentLayout, (EncodedPayload) imageView, (Long) iconView,
              (Long) listLayout, (Map) rowLayout, (Integer) frameLayout, (String) compatIconView,
              (byte[]) titleView, (byte[]) subtitleView);
   }

   public ArrayList getImageHeaderParsers() {
      ParserList parsers = (ParserList) this.frameLayout;
      ArrayList list;
      synchronized (parsers) {
         // The live list is returned rather than a copy, so later additions are visible to the
         // caller.
         list = parsers.entries;
      }

      // An empty list throws NoImageHeaderParserException instead of returning an empty result.
      if (list.isEmpty()) {
         throw new Registry.NoImageHeaderParserException();
      }
      return list;
   }

   public List getModelLoaders(Object model) {
      ModelLoaderRegistry registry = (ModelLoaderRegistry) rootLayout;
      // The cache is keyed by the model's class, so model must not be null.
      Class modelClass = model.getClass();
      List loaders;
      synchronized (registry) {
         LoaderCacheEntry cached = (LoaderCacheEntry) ((HashMap) registry.cache.loaders).get(modelClass);
         if (cached == null) {
            loaders = null;
         } else {
            loaders = cached.loaders;
         }
         if (loaders == null) {
            // The list for a class is built once and made unmodifiable, and appendModelLoader
            // clears the cache so it is rebuilt after a change.
            loaders = Collections.unmodifiableList(registry.factory.build(modelClass));
            // This check runs under the same lock as the lookup, so a second thread cannot have
            // stored an entry in between.
            if ((LoaderCacheEntry) ((HashMap) registry.cache.loaders).put(modelClass, new LoaderCacheEntry(loaders)) != null) {
               throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
         }
      }

      // An empty list means no loader is registered for the class at all, which is reported
      // separately from loaders that decline this particular instance.
      if (loaders.isEmpty()) {
         throw new Registry.NoModelLoaderAvailableException("Failed to find any ModelLoaders registered for model class: "
                 + String.valueOf(model.getClass()));
      }

      int size = loaders.size();
      List filtered = Collections.emptyList();
      // The result list is allocated only at the first match, sized for the remaining loaders; for
      // example, with [A, B, C] where only B and C handle the model, it gets capacity 2 and ends
      // as [B, C].
      int firstMatch = 1;
      for (int index = 0; index < size; index++) {
         ModelLoader loader = (ModelLoader) loaders.get(index);
         if (loader.handles(model)) {
            if (firstMatch != 0) {
               filtered = new ArrayList<>(size - index);
               firstMatch = 0;
            }
            filtered.add(loader);
         }
      }

      // Loaders exist for the class, but handles rejected every one of them for this instance.
      if (filtered.isEmpty()) {
         throw new Registry.NoModelLoaderAvailableException("Found ModelLoaders for model class: " + loaders
                 + ", but none that handle this specific model instance: " + model);
      }
      return filtered;
   }

   public void registerRewinder(KeyedDecoder factory) {
      DecoderMap rewinders = (DecoderMap) listLayout;
      synchronized (rewinders) {
         ((HashMap) rewinders.map).put(factory.key(), factory);
      }
   }

   public void registerTranscoder(Class resourceClass, Class transcodeClass, TranscoderFactory transcoder) {
      l0_2 transcoders = (l0_2) rowLayout;
      synchronized (transcoders) {
         // Transcoders are appended while holding the list's lock, like the encoders.
         transcoders.a.add(new TranscoderEntry(resourceClass, transcodeClass, transcoder));
      }
   }

   /** In the gesture role: where the touch started (rowLayout), as the page's touch handler reads it. */
   public kotlin.Pair<Float, Float> getTouchPoint() {
      Pair start = (Pair) rowLayout;
      return start == null ? null : new kotlin.Pair<>(((Number) start.getFirst()).floatValue(), ((Number) start.getSecond()).floatValue());
   }

   public void setTouchPoint(kotlin.Pair<Float, Float> point) {
      rowLayout = point;
   }

   /** In the gesture role: the gesture in progress (titleView). */
   public GestureType getSwipeDirection() {
      return (GestureType) titleView;
   }

   public void setSwipeDirection(GestureType gesture) {
      titleView = gesture;
   }

   /** In the gesture role: the double-tap handler, made on first use. */
   public kotlin.Lazy<Handler> getClickHandler() {
      LazyValue handler = (LazyValue) compatIconView;
      return kotlin.LazyKt.lazy(() -> (Handler) handler.getValue());
   }

   /** In the gesture role: what a tap reports (rootLayout). */
   @SuppressWarnings("unchecked")
   public Function1<Object, ?> getClickListener() {
      return (Function1<Object, ?>) rootLayout;
   }

   /** In the gesture role: the long-press handler. */
   public Handler getHandler() {
      return (Handler) ((LazyValue) frameLayout).getValue();
   }

   /** In the gesture role: the gesture in progress. */
   public Object getLastDirection() {
      return titleView;
   }

   public void setLastDirection(Object gesture) {
      titleView = gesture;
   }

   /** In the gesture role: the last finished gesture, which a following tap reads. */
   public Object getClickRunnable() {
      return subtitleView;
   }

   public void setClickRunnable(Object gesture) {
      subtitleView = gesture;
   }

   /** In the gesture role: what runs on a long press. */
   public Function0<?> getLongPressCallback() {
      return (Function0<?>) imageView;
   }

   /** In the gesture role: what a tap reports (rootLayout). */
   public Object getRootView() {
      return rootLayout;
   }

   public void setRootView(Object callback) {
      rootLayout = callback;
   }

   /** In the gesture role: what a second tap reports (contentLayout). */
   @SuppressWarnings("unchecked")
   public Function1<Object, ?> getDoubleClickListener() {
      return (Function1<Object, ?>) contentLayout;
   }

   public void setDoubleClickListener(Function1<Object, ?> callback) {
      contentLayout = callback;
   }

   /** In the gesture role: what hears the swipes (listLayout). */
   @SuppressWarnings("unchecked")
   public Function4<Object, Object, Object, Object, ?> getSwipeListener() {
      return (Function4<Object, Object, Object, Object, ?>) listLayout;
   }

   public void setSwipeListener(Function4<Object, Object, Object, Object, ?> callback) {
      listLayout = callback;
   }

   /** In the gesture role: what runs when the finger is lifted after a gesture (iconView). */
   public Function0<?> getLongPressAction() {
      return (Function0<?>) iconView;
   }

   public void setLongPressAction(Function0<?> callback) {
      iconView = callback;
   }

   /**
    * Leaves every field null; inflate uses it and then fills the view role itself.
    */
   public SwipeLayoutBinding() {
   }
}
