/*
 * Empty component type used for the service, view and view-with-fragment scopes, holding no state
 * or bindings.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceViewComponentImpl implements ServiceComponent,
        GeneratedComponent, ViewComponent, ViewWithFragmentComponent {
}
