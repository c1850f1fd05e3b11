/*
 * Empty interface that SecureActivityInjector casts the WebViewVkyc screen's generated component
 * to.
 */
package app.ui.callbacks;

public interface WebVkycEntryPoint {
}
