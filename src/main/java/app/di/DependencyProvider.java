/*
 * Supplies the AppDependency built by DependencyModule, failing through NullChecks instead of
 * returning null. The instance method get and the static provideInstance give the same result. A
 * holder class creates the single shared provider lazily, on the first getInstance call.
 */
package app.di;

import app.injection.InstanceFactory;
import app.injection.NullChecks;

public final class DependencyProvider implements InstanceFactory {

    @Override
    public AppDependency get() {
        return provideInstance();
    }

    public static AppDependency provideInstance() {
        return (AppDependency) NullChecks.requireNonNull(DependencyModule.provideDependency(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DependencyProvider getInstance() {
        return InstanceHolder.instance;
    }

    private static abstract class InstanceHolder {
        private static final DependencyProvider instance = new DependencyProvider();
    }
}
