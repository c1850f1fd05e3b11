// Stand-in for the call R8 named keystore.SecureStore.create: security-crypto's
// EncryptedSharedPreferences.create for "AppPrefs", as unnamed/DispatchingAction.kt kind 14 uses it
// (the store behind storage.SecurePreferences).
package keystore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public final class SecureStore {
    public static SharedPreferences create(Context context, MasterKey key) throws Exception {
        return EncryptedSharedPreferences.create(context, "AppPrefs", key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
