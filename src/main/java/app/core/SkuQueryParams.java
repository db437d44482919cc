package app.core;

import java.util.List;

/**
 * The products to look up, and their type ("inapp").
 */
public class SkuQueryParams {
    public String skuType;
    public List<String> skuList;
}
