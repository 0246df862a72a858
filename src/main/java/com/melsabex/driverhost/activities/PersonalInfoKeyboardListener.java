/*
 * Click handler for the city field: it disables the city layout, hides the soft keyboard if one is
 * active, then opens the city picker.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PersonalInfoKeyboardListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoKeyboardListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Disabling the layout blocks further clicks on it until something enables it again.
        this.activity.cityLayout.setEnabled(false);
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // The window token comes from nameInput but belongs to the whole activity window, so
            // the keyboard hides whichever field owns it.
            inputMethodManager.hideSoftInputFromWindow(this.activity.nameInput.getWindowToken(), 0);
        }
        this.activity.showCityPicker();
    }
}
