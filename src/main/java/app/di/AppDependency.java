package app.di;

/**
 * What DependencyModule provides to the app's graph.
 */
public final class AppDependency {
}
