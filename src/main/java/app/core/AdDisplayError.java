package app.core;

/**
 * Why a full-screen ad could not be shown.
 */
public class AdDisplayError {
}
