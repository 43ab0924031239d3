/*
 * Supplies a new AppDependency on each call; the class itself can't be instantiated.
 */
package app.di;

public final class DependencyModule {
    private DependencyModule() {
    }

    public static AppDependency provideDependency() {
        return new AppDependency();
    }
}
