// Stand-in for Play services' Api: names an API that an ApiClient is built with.
package app.core;

public class Api<O extends Api.ApiOptions> {
    public Api(String name, AbstractClientBuilder<?, O> clientBuilder, ClientKey<?> clientKey) {
    }

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }

    public static final class ClientKey<C> {
    }

    public abstract static class AbstractClientBuilder<C, O> {
    }
}
