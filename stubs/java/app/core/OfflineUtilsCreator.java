// Stand-in for the ads SDK's offline utils creator.
package app.core;

public interface OfflineUtilsCreator {
    OfflineUtils createOfflineUtils(BinderConverter wrapper, AdapterFactory adapterFactory, int version);
}
