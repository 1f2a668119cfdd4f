/*
 * Views of the address step (address_form) as the step and its observers hold them: the continue
 * and capture buttons, the step text, the country, city and province selectors with their labels,
 * the four free-text inputs, the container and the seven divider lines.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.meltenia.R;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

/**
 * Being abstract, it holds the views only and leaves executeBindings and the other ViewDataBinding
 * hooks to a concrete subclass.
 */
public abstract class AddressFormBinding extends ViewDataBinding {
    public final AmaniButton continueButton;
    public final AmaniTextView basicInfoText;
    public final AmaniButton captureDocumentButton;
    public final AmaniTextView countrySelector;
    public final AmaniTextView citySelector;
    public final EditText neighborhoodInput;
    public final EditText mainRoadInput;
    public final EditText exteriorDoorInput;
    public final AmaniTextView provinceSelector;
    public final RelativeLayout container;
    public final EditText interiorDoorInput;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final AmaniTextView countryLabel;
    public final AmaniTextView cityLabel;
    public final AmaniTextView provinceLabel;
    public final RelativeLayout rootLayout;

    /**
     * The caller passes each view already resolved, in this order, which does not follow the field
     * grouping. Several arguments share a type: four EditText inputs, four AmaniTextView views and
     * seven View dividers. Swapping two of them still compiles but binds the wrong view.
     */
    public AddressFormBinding(Object bindingComponent, View root, AmaniButton continueButton, AmaniTextView basicInfoText,
                              AmaniButton captureDocumentButton, AmaniTextView countrySelector, AmaniTextView citySelector,
                              EditText neighborhoodInput, EditText mainRoadInput, EditText exteriorDoorInput,
                              AmaniTextView provinceSelector, RelativeLayout container, EditText interiorDoorInput,
                              View divider1, View divider2, View divider3, View divider4, View divider5, View divider6,
                              View divider7) {
        // The 0 tells ViewDataBinding that no observable local fields are watched, so nothing here
        // can raise a field change.
        super(bindingComponent, root, 0);
        this.continueButton = continueButton;
        this.basicInfoText = basicInfoText;
        this.captureDocumentButton = captureDocumentButton;
        this.countrySelector = countrySelector;
        this.citySelector = citySelector;
        this.neighborhoodInput = neighborhoodInput;
        this.mainRoadInput = mainRoadInput;
        this.exteriorDoorInput = exteriorDoorInput;
        this.provinceSelector = provinceSelector;
        this.container = container;
        this.interiorDoorInput = interiorDoorInput;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        // The selectors' labels are no binding slots: they are looked up under the root.
        this.countryLabel = root.findViewById(R.id.country_label);
        this.cityLabel = root.findViewById(R.id.city_label);
        this.provinceLabel = root.findViewById(R.id.province_label);
        // rootLayout is not its own constructor argument. It refers to the same RelativeLayout as
        // container, so work done through either field reaches one view.
        this.rootLayout = container;
    }
}
