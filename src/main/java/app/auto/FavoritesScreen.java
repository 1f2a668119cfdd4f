/*
 * Builds the car map template for the favorites list. onGetTemplate() assembles a header that
 * holds only the back action, then an action strip with one icon-and-label button. It adds either
 * a loading pane or a list of favorite titles and checks each part against the car app rules
 * before returning the MapTemplate. FavoriteSelectionListener writes selectedIndex, and
 * onGetTemplate() reads favorites and loading each time it runs.
 */
package app.auto;

import android.content.Context;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Header;
import androidx.car.app.model.Item;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Metadata;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.OnSelectedDelegateImpl;
import androidx.car.app.model.Pane;
import androidx.car.app.model.Place;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.navigation.model.MapTemplate;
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

public final class FavoritesScreen extends Screen {
    /**
     * Each entry is read as a Map: "title" labels its row and FavoriteSelectionListener sends
     * "id". The list must be non-null whenever loading is false.
     */
    public List<Map> favorites;
    /**
     * Written by FavoriteSelectionListener with the position of the tapped row; this class never
     * reads it.
     */
    public int selectedIndex;
    /**
     * When true, onGetTemplate() shows an empty loading pane and never touches favorites.
     */
    public boolean loading;

    @Override
    public final Template onGetTemplate() {
        MapTemplate.Builder templateBuilder = new MapTemplate.Builder();
        Header.Builder headerBuilder = new Header.Builder();
        Action backAction = Action.BACK;
        ActionRules headerRules = ActionRules.HEADER;
        // The null check and the HEADER rule run before the back action is stored, so an invalid
        // header fails here rather than when the template is built.
        Objects.requireNonNull(backAction);
        headerRules.validate(Collections.singletonList(backAction));
        headerBuilder.setStartHeaderAction(backAction);
        templateBuilder.setHeader(headerBuilder.build());
        ActionStrip.Builder stripBuilder = new ActionStrip.Builder();
        Action.Builder actionBuilder = new Action.Builder();
        Context context = getCarContext();
        // The icon and label are loaded from app resources through the screen's context. IconRules
        // checks the icon both before and after it is wrapped in a CarIcon.
        IconCompat iconCompat = IconCompat.createWithResource(context, 2131230893);
        IconRules.ANY.validateIcon(iconCompat);
        CarIcon carIcon = new CarIcon.Builder(iconCompat).build();
        IconRules.STANDARD.validateCarIcon(carIcon);
        actionBuilder.setIcon(carIcon);
        String string = context.getResources().getString(2131886411);
        Objects.requireNonNull(string);
        actionBuilder.setTitle(CarText.create(string));
        actionBuilder.setOnClickListener(new IndexedClickListener(this, 0));
        stripBuilder.addAction(actionBuilder.build());
        ActionStrip actionStrip = stripBuilder.build();
        // The strip is validated only after it is built, because the MAP_STRIP rule reads its
        // finished action list.
        ActionRules.MAP_STRIP.validate(actionStrip.getActions());
        templateBuilder.setActionStrip(actionStrip);
        // A pane may be in the loading state only when it has no rows, so build() throws if any
        // row is present while the flag is true.
        if (this.loading) {
            Pane.Builder g = new Pane.Builder();
            g.setLoading(true);
            Pane pane = g.build();
            List<Action> actions = pane.getActions();
            RowListRules paneRules = RowListRules.PANE;
            paneRules.getClass();
            int size = pane.getActions().size();
            int maxActions = paneRules.maxActions;
            // The number of pane actions is capped by paneRules.maxActions. For example, with a
            // cap of 2, a third action throws before row validation runs.
            if (size > maxActions) {
                throw new IllegalArgumentException("The number of actions on the pane exceeded the supported max of " + maxActions);
            }
            paneRules.validateRows(pane.getRows());
            ActionRules.PANE.validate(actions);
            templateBuilder.setPane(pane);
        } else {
            ItemList.Builder listBuilder = new ItemList.Builder();
            listBuilder.setNoItemsMessage("No favorites");
            ItemList itemList;
            // With no favorites, the list gets no rows and no selection delegate, so nothing can
            // be tapped. Otherwise each favorite becomes one title-only row in list order, so a
            // row's position equals its index in favorites, which FavoriteSelectionListener
            // depends on.
            if (this.favorites.isEmpty()) {
                itemList = listBuilder.build();
            } else {
                listBuilder.setOnSelectedListener(new FavoriteSelectionListener(this));
                for (Map favorite : (List<Map>) this.favorites) {
                    Row.Builder rowBuilder = new Row.Builder();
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
                    rowBuilder.setTitle(text);
                    Row row = rowBuilder.build();
                    listBuilder.addItem(row);
                }
                itemList = listBuilder.build();
            }
            List<Item> items = itemList.getItems();
            // The finished list must pass the MAP rules and the per-row checks. Then every item
            // must be a Row, and a row with metadata may not carry both an image and a place
            // marker.
            RowListRules.MAP.validate(itemList);
            ItemValidation.validateRows(items);
            for (Item item : items) {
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
            templateBuilder.setItemList(itemList);
        }
        // Exactly one of pane and item list must be set. Each branch above sets just one, and
        // build() enforces that before the template is created.
        return templateBuilder.build();
    }

    public FavoritesScreen(CarContext carContext) {
        super(carContext);
    }
}
