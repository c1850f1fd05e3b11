package com.teldatec.utils;

import app.loan.repository.ApiResult;

/**
 * Hands out a wrapped ApiResult exactly once. The first take returns it, and every later take
 * returns null. The flag is not synchronized.
 */
public final class OneShot {
    public boolean consumed;
    public final Object value;

    public OneShot(ApiResult apiResult) {
        this.value = apiResult;
    }

    public final Object take() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
