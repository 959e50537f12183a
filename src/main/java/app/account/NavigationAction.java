package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navhost.NavigationExtensions;

import navigation.HostRouteNavigator;
import navigation.RouteNavigator;

import support.OptionsLambda;

/**
 * One navigation action per kind; several kinds share the same behaviour.
 */
public final class NavigationAction implements Function0 {
    public final HostRouteNavigator navigator;
    public final int kind;

    public NavigationAction(HostRouteNavigator navigator, int kind) {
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
                HostRouteNavigator navigator1 = navigator;
                navigator1.popBackStack();
                // The current screen is popped before opening home, so back does not return to it.
                RouteNavigator.navigateDefault(navigator1, "home_screen", null, 6);
                return Unit.INSTANCE;
            case 2:
                OptionsLambda builder = new OptionsLambda(13);
                // The route keeps its literal placeholder, so no real note id is passed here.
                NavigationExtensions.navigateWithOptions(navigator, "write_screen?noteId={noteId}", builder);
                return Unit.INSTANCE;
            case 3:
                OptionsLambda builder1 = new OptionsLambda(10);
                NavigationExtensions.navigateWithOptions(navigator, "labels", builder1);
                return Unit.INSTANCE;
            case 4:
                HostRouteNavigator navigator2 = navigator;
                navigator2.popBackStack();
                // The current screen is popped before authentication opens, so back skips it.
                RouteNavigator.navigateDefault(navigator2, "authentication_screen", null, 6);
                return Unit.INSTANCE;
            case 5:
                OptionsLambda builder2 = new OptionsLambda(8);
                HostRouteNavigator navigator3 = navigator;
                navigator3.navigate("logout_screen", builder2);
                return Unit.INSTANCE;
            case 6:
                RouteNavigator.navigateDefault(navigator, "settings_screen", null, 6);
                return Unit.INSTANCE;
            case 7:
                HostRouteNavigator navigator5 = navigator;
                navigator5.popBackStack();
                RouteNavigator.navigateDefault(navigator5, "home_screen", null, 6);
                return Unit.INSTANCE;
            case 8:
                HostRouteNavigator navigator6 = navigator;
                navigator6.popBackStack();
                return Unit.INSTANCE;
            case 9:
                HostRouteNavigator navigator7 = navigator;
                navigator7.popBackStack();
                return Unit.INSTANCE;
            case 10:
                RouteNavigator.navigateDefault(navigator, "pin_screen", null, 6);
                return Unit.INSTANCE;
            case 11:
                RouteNavigator.navigateDefault(navigator, "change_pin_screen", null, 6);
                return Unit.INSTANCE;
            case 12:
                HostRouteNavigator navigator8 = navigator;
                navigator8.popBackStack();
                return Unit.INSTANCE;
            case 13:
                HostRouteNavigator navigator9 = navigator;
                navigator9.popBackStack();
                return Unit.INSTANCE;
            default:
                // Options come from OptionsLambda kind 15, which is used here for the home route.
                OptionsLambda builder3 = new OptionsLambda(15);
                navigator.navigate("home_screen", builder3);
                return Unit.INSTANCE;
        }
    }
}
