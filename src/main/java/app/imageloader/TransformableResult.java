package app.imageloader;

import java.util.List;

/**
 * A loaded result that can give a copy of itself with the given transformations applied.
 */
public interface TransformableResult {
    TransformableResult applyTransformations(List transformations);
}
