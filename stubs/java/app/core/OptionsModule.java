// Stand-in for the ads SDK's options module.
package app.core;

public class OptionsModule {
    public RequestOptions requestOptions;
    public ResponseOptions responseOptions;
    public RenderOptions renderOptions;
}
