// Stand-in for AuraTip's Params.
package cc.sighs.auratip.api.util;

import java.util.Map;

public record Params(Map<String, ?> values) {
    public int getInt(String key, int defaultValue) {
        return values.get(key) instanceof Number number ? number.intValue() : defaultValue;
    }
}
