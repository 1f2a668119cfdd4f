/*
 * Tracks four address text inputs with one TextWatcher class, with kind choosing the field: 0 is
 * the neighborhood, 1 the exterior door, 2 the interior door, and any other value the main road.
 * After each edit it sets the matching has-flag, stores non-empty text in addressDraft and calls
 * updateContinueButton, so the form's continue state follows the fields. Only afterTextChanged
 * does any work.
 */
package app.kyc.capture2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Neighborhood, exterior door, interior door and main road inputs
 */
public final class FieldTextWatcher implements TextWatcher {

    public final int kind;
    public final AddressFormFragment fragment;

    public FieldTextWatcher(AddressFormFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                // Only the exact empty string counts as empty, so text made only of spaces sets
                // the flag and is stored.
                boolean empty = editable.toString().equals("");
                if (!empty) {
                    fragment.hasNeighborhood = true;
                    fragment.addressDraft.neighborhood = editable.toString();
                } else {
                    // Clearing the field drops the flag but leaves the last non-empty text in
                    // addressDraft.
                    fragment.hasNeighborhood = false;
                }

                fragment.updateContinueButton();
                break;
            case 1:
                empty = editable.toString().equals("");
                if (!empty) {
                    // Example: typing "12" sets hasExteriorDoor and stores "12" as exteriorDoor;
                    // deleting back to empty clears only the flag.
                    fragment.hasExteriorDoor = true;
                    fragment.addressDraft.exteriorDoor = editable.toString();
                } else {
                    fragment.hasExteriorDoor = false;
                }

                fragment.updateContinueButton();
                break;
            case 2:
                empty = editable.toString().equals("");
                if (!empty) {
                    fragment.hasInteriorDoor = true;
                    fragment.addressDraft.interiorDoor = editable.toString();
                } else {
                    fragment.hasInteriorDoor = false;
                }

                fragment.updateContinueButton();
                break;
            default:
                empty = editable.toString().equals("");
                if (!empty) {
                    // The main road follows the same rule: the flag tracks emptiness, and the
                    // draft keeps the last non-empty value.
                    fragment.hasMainRoad = true;
                    fragment.addressDraft.mainRoad = editable.toString();
                } else {
                    fragment.hasMainRoad = false;
                }

                fragment.updateContinueButton();
                break;
        }
    }

    /**
     * Does nothing for any kind; the has-flags change only after the text has changed.
     */
    @Override
    public final void beforeTextChanged(CharSequence argC, int arg1, int arg2, int arg3) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence argC, int arg1, int arg2, int arg3) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }
}
