/*
 * Sends list selections on the car favorites screen to Flutter. Selecting a row records its
 * position on FavoritesScreen and sends that favorite's "id" as "lookAtFavorite". The other
 * callback takes a nullable Integer: null or a negative value sends "clearRoutes", any other value
 * is stored on the screen, and both paths then call the screen's b().
 */
package app.auto;

import app.amani.helpers.FlutterChannelHolder;

import androidx.car.app.A_2;
import androidx.car.app.model.s_2;
import androidx.car.app.z_2;

import com.synomex.toggmobile.auto.HereMobileNavigationService;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public final class FavoriteSelectionListener implements s_2, z_2 {
    public final FavoritesScreen screen;

    public FavoriteSelectionListener(FavoritesScreen favoritesScreen) {
        this.screen = favoritesScreen;
    }

    @Override
    public void a(int favoriteIndex) {
        FavoritesScreen screen = this.screen;
        screen.selectedIndex = favoriteIndex;
        MethodChannel channel = HereMobileNavigationService.methodChannel;
        FlutterChannelHolder.getChannel().invokeMethod(
            "lookAtFavorite",
            ((Map) screen.favorites.get(favoriteIndex)).get("id")
        );
    }

    @Override
    public void b(Object obj) {
        A_2 screen = this.screen;
        // Null becomes -1 and takes the clearing branch; for example, 2 is stored as d_2 = 2.
        int selectedIndex = (obj == null) ? -1 : (Integer) obj;
        screen.getClass();

        if (selectedIndex < 0) {
            MethodChannel channel = HereMobileNavigationService.methodChannel;
            FlutterChannelHolder.getChannel().invokeMethod("clearRoutes", null);
            screen.b();
        } else {
            screen.d_2 = selectedIndex;
            screen.b();
        }
    }
}
