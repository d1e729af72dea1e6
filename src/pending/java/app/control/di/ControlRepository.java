package app.control.di;

import app.data.ControlDataSource;
import app.repository.DispatcherProvider;

/**
 * Holds the control data source it was built with; it adds no behaviour of its own.
 */
public final class ControlRepository implements DispatcherProvider {

    public final ControlDataSource source;

    public ControlRepository(ControlDataSource runtime) {
        this.source = runtime;
    }
}
