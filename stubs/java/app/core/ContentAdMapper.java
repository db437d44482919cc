// Stand-in for the ads SDK's content ad mapper.
package app.core;

public interface ContentAdMapper {
}
