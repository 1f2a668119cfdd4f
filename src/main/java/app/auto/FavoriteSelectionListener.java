/*
 * Sends list selections on the car favorites screen to Flutter. Selecting a row records its
 * position on FavoritesScreen and sends that favorite's "id" as "lookAtFavorite". The other
 * callback takes a nullable Integer: null or a negative value sends "clearRoutes", any other value
 * becomes the screen's result, and both paths then finish the screen.
 */
package app.auto;

import app.amani.helpers.FlutterChannelHolder;

import androidx.car.app.OnScreenResultListener;
import androidx.car.app.Screen;
import androidx.car.app.model.ItemList;

import com.synomex.toggmobile.auto.HereMobileNavigationService;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public final class FavoriteSelectionListener implements ItemList.OnSelectedListener, OnScreenResultListener {
    public final FavoritesScreen screen;

    public FavoriteSelectionListener(FavoritesScreen favoritesScreen) {
        this.screen = favoritesScreen;
    }

    @Override
    public void onSelected(int favoriteIndex) {
        FavoritesScreen screen = this.screen;
        screen.selectedIndex = favoriteIndex;
        MethodChannel channel = HereMobileNavigationService.methodChannel;
        FlutterChannelHolder.getChannel().invokeMethod(
            "lookAtFavorite",
            ((Map) screen.favorites.get(favoriteIndex)).get("id")
        );
    }

    @Override
    public void onScreenResult(Object obj) {
        Screen screen = this.screen;
        // Null becomes -1 and takes the clearing branch; for example, 2 becomes the screen's result.
        int selectedIndex = (obj == null) ? -1 : (Integer) obj;
        screen.getClass();

        if (selectedIndex < 0) {
            MethodChannel channel = HereMobileNavigationService.methodChannel;
            FlutterChannelHolder.getChannel().invokeMethod("clearRoutes", null);
            screen.finish();
        } else {
            screen.setResult(selectedIndex);
            screen.finish();
        }
    }
}
