/*
 * Shows the tutorial layout and reports itself as a logged-out screen, so the base class never
 * subscribes to conference updates for it.
 */
package com.solvino.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvino.R;

public class TutorialActivity extends UberBaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TutorialActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }

    @Override
    public boolean isLoggedOutActivity() {
        return true;
    }
}
