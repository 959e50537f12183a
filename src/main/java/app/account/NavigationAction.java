/*
 * Wraps one navigation step as a Kotlin no-argument callback. The kind chosen at construction
 * decides which routes are popped or pushed on the shared NavHostController when invoke runs. Some
 * kinds pop the current entry before navigating, so the target takes the place of the screen
 * instead of stacking on top of it. Others push a route, sometimes with a NavOptionsConfig built
 * from a number. Each branch returns Unit so the object fits a () -> Unit parameter.
 */
package app.account;

import androidx.navigation.NavHostController;

import app.navigation.NavOptionsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final NavHostController navigator;
    public final int kind;

    public NavigationAction(NavHostController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0, 8, 9, 12 and 13 only pop, going back to whatever entry lies below the
            // current one.
            case 0:
                navigator.popBackStack();
                return Unit.INSTANCE;
            // Kinds 1, 4 and 7 pop before navigating. The screen being left is dropped from the
            // back stack rather than kept under the new route.
            case 1:
                navigator.popBackStack();
                navigator.navigate("home_screen");
                return Unit.INSTANCE;
            case 2:
                // No note id, so the editor opens a new note.
                navigator.navigate("write_screen", new NavOptionsConfig(13));
                return Unit.INSTANCE;
            case 3:
                navigator.navigate("labels", new NavOptionsConfig(10));
                return Unit.INSTANCE;
            case 4:
                navigator.popBackStack();
                navigator.navigate("authentication_screen");
                return Unit.INSTANCE;
            case 5:
                navigator.navigate("logout_screen", new NavOptionsConfig(8));
                return Unit.INSTANCE;
            case 6:
                navigator.navigate("settings_screen");
                return Unit.INSTANCE;
            case 7:
                navigator.popBackStack();
                navigator.navigate("home_screen");
                return Unit.INSTANCE;
            case 8:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 9:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 10:
                navigator.navigate("pin_screen");
                return Unit.INSTANCE;
            case 11:
                navigator.navigate("change_pin_screen");
                return Unit.INSTANCE;
            case 12:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 13:
                navigator.popBackStack();
                return Unit.INSTANCE;
            default:
                // Options come from NavOptionsConfig kind 15, which is used here for the home route.
                navigator.navigate("home_screen", new NavOptionsConfig(15));
                return Unit.INSTANCE;
        }
    }
}
