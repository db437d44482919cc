// Stand-in for appcompat's SimpleArrayMap (a plain HashMap here).
package app.core;

import java.util.HashMap;

public class CompactMap<K, V> extends HashMap<K, V> {
}
