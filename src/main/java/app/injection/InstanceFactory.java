package app.injection;

/**
 * Gives an instance each time it is asked.
 */
public interface InstanceFactory<T> {
    T get();
}
