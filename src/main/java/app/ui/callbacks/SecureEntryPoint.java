package app.ui.callbacks;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface SecureEntryPoint {
}
