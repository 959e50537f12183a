package app.account;

import androidx.navigation.NavHostController;

import app.navigation.NavOptionsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One navigation action per kind; several kinds share the same behaviour.
 */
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
            case 0:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 1:
                NavHostController navigator1 = navigator;
                navigator1.popBackStack();
                // The current screen is popped before opening home, so back does not return to it.
                navigator1.navigate("home_screen");
                return Unit.INSTANCE;
            case 2:
                NavOptionsConfig builder = new NavOptionsConfig(13);
                // No note id, so the editor opens a new note.
                navigator.navigate("write_screen", builder);
                return Unit.INSTANCE;
            case 3:
                NavOptionsConfig builder1 = new NavOptionsConfig(10);
                navigator.navigate("labels", builder1);
                return Unit.INSTANCE;
            case 4:
                NavHostController navigator2 = navigator;
                navigator2.popBackStack();
                // The current screen is popped before authentication opens, so back skips it.
                navigator2.navigate("authentication_screen");
                return Unit.INSTANCE;
            case 5:
                NavOptionsConfig builder2 = new NavOptionsConfig(8);
                navigator.navigate("logout_screen", builder2);
                return Unit.INSTANCE;
            case 6:
                navigator.navigate("settings_screen");
                return Unit.INSTANCE;
            case 7:
                NavHostController navigator5 = navigator;
                navigator5.popBackStack();
                navigator5.navigate("home_screen");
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
                NavOptionsConfig builder3 = new NavOptionsConfig(15);
                navigator.navigate("home_screen", builder3);
                return Unit.INSTANCE;
        }
    }
}
