/*
 * On click, maps the action code fixed at construction to a nav rail step. Codes 0 and 2 to 5 open
 * sections, 1 toggles expansion, and every other code opens ProfileSelectActivity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final NavRailController controller;

    public MenuClickListener(NavRailController navRailController, int i) {
        this.action = i;
        this.controller = navRailController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavRailController navRailController = this.controller;
        switch (this.action) {
            case 0:
                // Code 0 opens section 1, while codes 2 to 5 open the section of the same number.
                navRailController.navigateToSection(1);
                return;
            case 1:
                // Toggles by passing the negation of the current expanded flag.
                navRailController.setExpanded(!navRailController.expanded);
                return;
            case 2:
                navRailController.navigateToSection(2);
                return;
            case 3:
                navRailController.navigateToSection(3);
                return;
            case 4:
                navRailController.navigateToSection(4);
                return;
            case 5:
                navRailController.navigateToSection(5);
                return;
            // Code 6 and the default run the same steps, so any unlisted code also opens
            // ProfileSelectActivity.
            case 6:
                {
                    // The controller's activity serves as the Context for both the intent and the
                    // start call.
                    Context context = navRailController.activity;
                    // With both flags set, an instance already in the task is reused and the
                    // activities above it are finished, instead of a new copy being stacked.
                    Intent intent = new Intent(context, ProfileSelectActivity.class);
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                    return;
                }
            default:
                {
                    Context context = navRailController.activity;
                    Intent intent = new Intent(context, ProfileSelectActivity.class);
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                    return;
                }
        }
    }
}
