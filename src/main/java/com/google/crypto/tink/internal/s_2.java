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
}
