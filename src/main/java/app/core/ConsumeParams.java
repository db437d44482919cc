package app.core;

/**
 * Which purchase to consume.
 */
public class ConsumeParams {
    public String purchaseToken;
}
