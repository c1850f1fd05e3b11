package com.teldatec.utils;

import java.util.Map;

/**
 * Passes two strings, a map and a cause unchanged to CategorizedException.
 */
public final class TaggedException extends CategorizedException {
    public TaggedException(String str, String str2, Map map, Throwable th) {
        super(str, str2, map, th);
    }
}
