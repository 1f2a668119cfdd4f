/*
 * A session subclass that only records the navigation service it is given, exposing it through the
 * public service field.
 */
package app.auto;

import androidx.car.app.D_2;

import com.synomex.toggmobile.auto.HereMobileNavigationService;

public final class NavigationSession extends D_2 {
    public final HereMobileNavigationService service;

    public NavigationSession(HereMobileNavigationService service) {
        super();
        this.service = service;
    }
}
