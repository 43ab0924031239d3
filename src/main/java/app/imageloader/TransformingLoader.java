/*
 * Wraps another LoadTask.Loader: load hands the URI and stream to the delegate, then runs the
 * configured transformation list over the TransformableResult it returns.
 */
package app.imageloader;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.streaming.LoadTask;

public final class TransformingLoader implements LoadTask.Loader {

    private final LoadTask.Loader delegate;
    private final List transformations;

    public TransformingLoader(LoadTask.Loader loader, List list) {
        delegate = loader;
        transformations = list;
    }

    @Override
    public TransformableResult load(Uri uri, InputStream inputStream) throws IOException {
        TransformableResult loader = (TransformableResult) delegate.load(uri, inputStream);
        List transformations = this.transformations;
        // A null or empty list returns the delegate's result untouched, so no transformation pass
        // runs; any other list goes through applyTransformations.
        return transformations == null || transformations.isEmpty() ? loader : (TransformableResult) loader.applyTransformations(this.transformations);
    }
}
