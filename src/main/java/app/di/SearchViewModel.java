package app.di;

/**
 * The application's injector (Hilt's TeldaTecApp_GeneratedInjector): TeldaTecApp has no injected
 * fields, so it declares nothing.
 */
public interface SearchViewModel {
}
