package com.google.crypto.tink.internal;

/**
 * The app's R8-renamed view holder of fragment_pan_details (PanDetailsFragment): a = btnContinue,
 * b = tvVerifyAadhar, c = txtDOB, d = txtGender, e = txtName, f = txtPAN (hand-written).
 */
public final class s_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    /** The library role MultiPurposeWrapper.call() runs: the future of the item at a position (none held here). */
    public com.google.common.util.concurrent.ListenableFuture<?> l(int position) {
        return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }
}
