package storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.teldatec.models.DynamicContentResponse
import unnamed.DispatchingAction

/**
 * The app's key/value store: the encrypted "AppPrefs" preferences (keys and values encrypted under
 * the keystore's master key), opened by DispatchingAction kind 14 on first use. Content lookups
 * read the "dynamic_content" JSON that the splash stores: the value of DisplayContent [key] in the
 * ScreenContent named [screen].
 */
class SecurePreferences(val context: Context) {
    private val prefs: SharedPreferences by lazy { DispatchingAction(14, this)() as SharedPreferences }

    fun preferences(): SharedPreferences = prefs
    fun getPreferences(): SharedPreferences = prefs

    fun getString(key: String): String? = prefs.getString(key, null)
    fun get(key: String): String? = getString(key)
    fun getValue(key: String): String? = getString(key)
    fun getSecureString(key: String): String? = getString(key)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getString(screen: String, key: String): String? {
        val json = prefs.getString("dynamic_content", null) ?: return null
        val content = runCatching { Gson().fromJson(json, DynamicContentResponse::class.java) }.getOrNull()
        return content?.data?.firstOrNull { it.screen == screen }
            ?.displayContent?.firstOrNull { it.key == key }?.value
    }
    fun getStringOrNull(screen: String, key: String): String? = getString(screen, key)
    fun getContentText(screen: String, key: String): String? = getString(screen, key)
    fun getConfigString(screen: String, key: String): String? = getString(screen, key)
    fun getSectionString(screen: String, key: String): String? = getString(screen, key)
    fun getSectionValue(screen: String, key: String): String? = getString(screen, key)
    fun getOptionalValue(screen: String, key: String): String? = getString(screen, key)
    fun getScreenText(screen: String, key: String): String? = getString(screen, key)
    fun getScreenLabel(screen: String, key: String): String? = getString(screen, key)
}
