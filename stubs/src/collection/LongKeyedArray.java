// Stand-in for androidx.collection.LongSparseArray as R8 left it (its values/garbage fields are internal
// in the served library), used by app/kyc/KycStepHandler.kt (kind 6); not reached by any job. Only the members called.
package collection;

public class LongKeyedArray<E> {
    public Object[] values = new Object[0];
    public boolean garbage;

    public LongKeyedArray(Object unused) {
    }

    public int size() {
        return values.length;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        return (E) values[index];
    }
}
