/*
 * A session subclass that records the navigation service it is given, exposing it through the
 * public service field, and makes NavigationScreen its first screen.
 */
package app.auto;

import android.content.Intent;

import androidx.car.app.Screen;
import androidx.car.app.Session;

import com.synomex.toggmobile.auto.HereMobileNavigationService;

public final class NavigationSession extends Session {
    public final HereMobileNavigationService service;

    public NavigationSession(HereMobileNavigationService service) {
        super();
        this.service = service;
    }

    @Override
    public Screen onCreateScreen(Intent intent) {
        return new NavigationScreen(getCarContext());
    }
}
