package app.di;

import android.app.Application;
import android.app.Service;
import android.view.View;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application's component supplier, and the builders of the service, view and
 * view-with-fragment components, which contribute no bindings (ServiceViewComponentImpl).
 */
public final class LeafComponentBuilders {
    private LeafComponentBuilders() {
    }

    /** Supplies the singleton component to ApplicationComponentManager. */
    public static final class ApplicationSupplier implements ComponentSupplier {
        private final Application application;

        public ApplicationSupplier(Application application) {
            this.application = application;
        }

        @Override
        public Object get() {
            return new SingletonComponentImpl(new ApplicationContextModule(application));
        }
    }

    public static final class ServiceBuilder implements ServiceComponentBuilder {
        @Override
        public ServiceComponentBuilder service(Service service) {
            return this;
        }

        @Override
        public ServiceComponent build() {
            return new ServiceViewComponentImpl();
        }
    }

    public static final class ViewBuilder implements ViewComponentBuilder {
        @Override
        public ViewComponentBuilder view(View view) {
            return this;
        }

        @Override
        public ViewComponent build() {
            return new ServiceViewComponentImpl();
        }
    }

    public static final class ViewWithFragmentBuilder implements ViewWithFragmentComponentBuilder {
        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            return new ServiceViewComponentImpl();
        }
    }
}
