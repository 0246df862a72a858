/*
 * Click handler that opens ShowExampleActivity from the personal info form through the MiniCup
 * start helper, passing no extras.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.globle.MiniCup;

class PersonalInfoExampleListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoExampleListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MiniCup.startActivity(this.activity, ShowExampleActivity.class);
    }
}
