package app.core;

/**
 * Base of the permission requests.
 */
public abstract class PermissionBase {
}
