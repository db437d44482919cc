// Stand-in for protobuf's extension registry.
package app.core;

public class ExtensionRegistry {
}
