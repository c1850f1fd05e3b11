// Stand-in for a class R8 merged under keys.MasterKeyBuilder: security-crypto's MasterKey.Builder as
// unnamed/DispatchingAction.kt kind 14 calls it (configure = AES256-GCM scheme, build = the master key in the
// device's keystore), for storage.SecurePreferences, and a keyed-store slot (store, slot) that kind 9 reads.
package keys;

import android.content.Context;

import androidx.security.crypto.MasterKey;

public class MasterKeyBuilder {
    public Object store;
    public Object slot;
    private MasterKey.Builder builder;

    public MasterKeyBuilder(Context context) {
        builder = new MasterKey.Builder(context);
    }

    public void configure() {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
    }

    public MasterKey build() throws Exception {
        return builder.build();
    }
}
