/*
 * Builds the car map template for the favorites list. d() assembles a header that holds only the
 * back action, then an action strip with one icon-and-label button. It adds either a loading pane
 * or a list of favorite titles and checks each part against the car app rules before returning the
 * MapTemplate. FavoriteSelectionListener writes selectedIndex, and d() reads favorites and loading
 * each time it runs.
 */
package app.auto;

import android.content.Context;

import androidx.car.app.A_2;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.G;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.L_2;
import androidx.car.app.model.Metadata;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.OnSelectedDelegateImpl;
import androidx.car.app.model.Pane;
import androidx.car.app.model.Place;
import androidx.car.app.model.Row;
import androidx.car.app.model.W_2;
import androidx.car.app.navigation.model.MapTemplate;
import androidx.car.app.s_2;
import androidx.core.graphics.drawable.IconCompat;

import app.core.ItemValidation;

import constraints.ActionRules;
import constraints.IconRules;
import constraints.RowListRules;
import constraints.RowRules;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FavoritesScreen extends A_2 {
    /**
     * Each entry is read as a Map: "title" labels its row and FavoriteSelectionListener sends
     * "id". The list must be non-null whenever loading is false.
     */
    public List favorites;
    /**
     * Written by FavoriteSelectionListener with the position of the tapped row; this class never
     * reads it.
     */
    public int selectedIndex;
    /**
     * When true, d() shows an empty loading pane and never touches favorites.
     */
    public boolean loading;

    @Override
    public final W_2 d() {
        androidx.car.app.navigation.model.c templateBuilder = new androidx.car.app.navigation.model.c();
        androidx.car.app.model.l_2 headerBuilder = new androidx.car.app.model.l_2();
        Action backAction = Action.BACK;
        ActionRules headerRules = ActionRules.HEADER;
        // The null check and the HEADER rule run before the back action is stored, so an invalid
        // header fails here rather than when the template is built.
        Objects.requireNonNull(backAction);
        headerRules.validate(Collections.singletonList(backAction));
        headerBuilder.b = backAction;
        templateBuilder.c = headerBuilder.a();
        androidx.car.app.model.b_2 stripBuilder = new androidx.car.app.model.b_2();
        androidx.car.app.model.a_2 actionBuilder = new androidx.car.app.model.a_2();
        Context context = this.a;
        // The icon and label are loaded from app resources through the screen's context. IconRules
        // checks the icon both before and after it is wrapped in a CarIcon.
        IconCompat iconCompat = IconCompat.e(context, 2131230893);
        IconRules.ANY.validateIcon(iconCompat);
        CarIcon carIcon = new CarIcon(iconCompat, null, 1);
        IconRules.STANDARD.validateCarIcon(carIcon);
        actionBuilder.b = carIcon;
        String string = context.getResources().getString(2131886411);
        Objects.requireNonNull(string);
        actionBuilder.a = CarText.create(string);
        actionBuilder.c = OnClickDelegateImpl.create(new IndexedClickListener(this, 0));
        stripBuilder.a(actionBuilder.a());
        ActionStrip actionStrip = stripBuilder.b();
        // The strip is validated only after it is built, because the MAP_STRIP rule reads its
        // finished action list.
        ActionRules.MAP_STRIP.validate(actionStrip.getActions());
        templateBuilder.d = actionStrip;
        // A pane may be in the loading state only when it has no rows, so the mismatch check
        // throws if any row is present while the flag is true.
        if (this.loading) {
            G g = new G();
            g.c = true;
            if ((!g.a.isEmpty()) == g.c) {
                throw new IllegalStateException("The pane is set to loading but is not empty, or vice versa");
            }
            Pane pane = new Pane(g);
            List<Action> actions = pane.getActions();
            RowListRules paneRules = RowListRules.PANE;
            paneRules.getClass();
            int size = pane.getActions().size();
            int maxActions = paneRules.maxActions;
            // The number of pane actions is capped by paneRules.maxActions. For example, with a
            // cap of 2, a third action throws before row validation runs.
            if (size > maxActions) {
                throw new IllegalArgumentException(org.bouncycastle.jcajce.provider.digest.a_2.c(maxActions, "The number of actions on the pane exceeded the supported max of "));
            }
            paneRules.validateRows(pane.getRows());
            ActionRules.PANE.validate(actions);
            templateBuilder.a = pane;
        } else {
            androidx.car.app.model.q_2 listBuilder = new androidx.car.app.model.q_2();
            listBuilder.e = CarText.create("No favorites");
            ItemList itemList;
            // With no favorites, the list gets no rows and no selection delegate, so nothing can
            // be tapped. Otherwise each favorite becomes one title-only row in list order, so a
            // row's position equals its index in favorites, which FavoriteSelectionListener
            // depends on.
            if (this.favorites.isEmpty()) {
                itemList = listBuilder.a();
            } else {
                listBuilder.c = OnSelectedDelegateImpl.create(new FavoriteSelectionListener(this));
                for (Map favorite : (List<Map>) this.favorites) {
                    L_2 rowBuilder = new L_2();
                    String title = (String) favorite.get("title");
                    // A missing title becomes "No title"; a title whose CarText is empty is
                    // rejected just below.
                    if (title == null) {
                        title = "No title";
                    }
                    CarText text = CarText.create(title);
                    Objects.requireNonNull(text);
                    if (text.isEmpty()) {
                        throw new IllegalArgumentException("The title cannot be null or empty");
                    }
                    RowRules.DEFAULT.validateTitle(text);
                    rowBuilder.a = text;
                    Row row = rowBuilder.a();
                    listBuilder.a.add(row);
                }
                itemList = listBuilder.a();
            }
            List<androidx.car.app.model.p_2> items = itemList.getItems();
            // The finished list must pass the MAP rules and the per-row checks. Then every item
            // must be a Row, and a row with metadata may not carry both an image and a place
            // marker.
            RowListRules.MAP.validate(itemList);
            ItemValidation.validateRows(items);
            for (androidx.car.app.model.p_2 item : items) {
                if (!(item instanceof Row)) {
                    throw new IllegalArgumentException("Item in the list is not a Row");
                }
                Row row = (Row) item;
                Metadata metadata = row.getMetadata();
                if (metadata != null) {
                    boolean hasImage = row.getImage() != null;
                    Place place = metadata.getPlace();
                    boolean hasMarker = place != null && place.getMarker() != null;
                    if (hasImage && hasMarker) {
                        throw new IllegalArgumentException("Rows can't have both a marker and an image");
                    }
                }
            }
            templateBuilder.b = itemList;
        }
        // Exactly one of pane and item list must be set. Each branch above sets just one, and this
        // check enforces that before the template is created.
        if ((templateBuilder.a == null) == (templateBuilder.b == null)) {
            throw new IllegalStateException("Either Pane or Item List must be set but not both");
        }
        return new MapTemplate(templateBuilder);
    }

    public FavoritesScreen(s_2 carContext) {
        super(carContext);
    }
}
