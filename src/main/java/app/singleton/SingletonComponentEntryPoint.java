package app.singleton;

import dagger.hilt.components.SingletonComponent;

/** The application-wide component (Hilt's SingletonC). */
public interface SingletonComponentEntryPoint extends SingletonComponent {
}
