/*
 * Builds each object of the app's dependency graph on demand, choosing it by a pair of integers.
 * Kind 0 selects a networking object and any other kind selects one of the screen view models.
 * Each branch pulls its inputs from the shared component's other providers, so one request walks
 * down a chain: API interfaces come from Retrofit instances, Retrofit from OkHttp clients, and the
 * base client from a response crypto interceptor whose creation loads a key pair into the Crypto
 * singleton once. The pinned client reads its certificate pins from SecurePreferences at the
 * moment it is built.
 */
package app.di

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.loan.repository.ApiClient
import app.loan.repository.AppVersionApi
import app.loan.repository.LoanApi
import app.loan.repository.NetworkErrorInterceptor
import app.loan.repository.NetworkHolder
import app.loan.repository.ResponseCryptoInterceptor
import app.loan.repository.SslConfigApi
import com.teldatec.models.Module
import storage.SecurePreferences
import com.google.gson.GsonBuilder
import com.teldatec.utils.Crypto
import com.teldatec.utils.ModuleDeserializer
import com.teldatec.viewmodel.AadharInitiateViewModel
import com.teldatec.viewmodel.AadharOTPViewModel
import com.teldatec.viewmodel.AccountDisburalViewModel
import com.teldatec.viewmodel.BankAccountsViewModel
import com.teldatec.viewmodel.BankListViewModel
import com.teldatec.viewmodel.CkycViewModel
import com.teldatec.viewmodel.ConfirmAadharViewModel
import com.teldatec.viewmodel.ConfirmPANViewModel
import com.teldatec.viewmodel.DashboardViewModel
import com.teldatec.viewmodel.DigiLockerViewModel
import com.teldatec.viewmodel.DigilockerStatusViewmodel
import com.teldatec.viewmodel.FinalDisbursalViewModel
import com.teldatec.viewmodel.LoanAggrementViewModel
import com.teldatec.viewmodel.LoanHistoryViewModel
import com.teldatec.viewmodel.LoanRejectionViewModel
import com.teldatec.viewmodel.LoanStatementDetailsViewModel
import com.teldatec.viewmodel.LoanStepViewModel
import com.teldatec.viewmodel.LoanSummaryViewModel
import com.teldatec.viewmodel.MarkForClosureViewModel
import com.teldatec.viewmodel.MobileNumberViewModel
import com.teldatec.viewmodel.OTPViewModel
import com.teldatec.viewmodel.PanVerificationViewModel
import com.teldatec.viewmodel.PannydropViewModel
import com.teldatec.viewmodel.PaymentSuccessViewModel
import com.teldatec.viewmodel.PermissionViewModel
import com.teldatec.viewmodel.PersonalDetailsViewModel
import com.teldatec.viewmodel.ProfileViewModel
import com.teldatec.viewmodel.RepaymentDashboardViewModel
import com.teldatec.viewmodel.RepaymentSummaryViewModel
import com.teldatec.viewmodel.SelfieViewModel
import com.teldatec.viewmodel.SplashViewModel
import com.teldatec.viewmodel.TechnicalIssueViewModel
import com.teldatec.viewmodel.VideoKYCStatusViewmodel
import com.teldatec.viewmodel.VideoKycViewModel
import com.teldatec.viewmodel.VkycStatusViewModel
import com.teldatec.viewmodel.WelcomeViewModel
import dagger.internal.Preconditions
import io.sentry.HttpStatusCodeRange
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.TimeUnit
import dagger.internal.Provider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dagger Provider whose single get() dispatches on kind and index. An unknown index fails with an
 * AssertionError carrying that index instead of returning null.
 */
class SwitchingProvider(
    @JvmField val component: SingletonCImpl,
    @JvmField val index: Int,
    @JvmField val kind: Int
) : Provider<Any?> {
    /**
     * Returns Any? so one class can serve every binding. Callers cast the result back, as this
     * method does with each component provider, and a wrong cast surfaces as a ClassCastException
     * at that cast.
     */
    override fun get(): Any? {
        // Kind 0 builds the network singletons, any other kind builds the view models.
        when (kind) {
            0 -> {
                when (index) {
                    // Each of the three service interfaces comes from its own component provider,
                    // so building the client first triggers each of those provider chains.
                    0 -> return ApiClient(
                        component.loanApiProvider.get() as LoanApi,
                        component.authApiProvider.get() as AppVersionApi,
                        component.sslConfigApiProvider.get() as SslConfigApi
                    )

                    1 -> {
                        val retrofit = component.retrofitProvider.get() as Retrofit
                        val loanApi = retrofit.create(LoanApi::class.java)
                        // checkNotNullFromProvides throws a NullPointerException for a null
                        // result, so a broken binding fails here rather than later at first use.
                        Preconditions.checkNotNullFromProvides(loanApi)
                        return loanApi
                    }

                    2 -> {
                        val client = component.pinnedOkHttpClientProvider.get() as OkHttpClient
                        // Only this Gson has ModuleDeserializer registered. The two other Retrofit
                        // builds below use default Gson, so Module values reached through them are
                        // read without this adapter.
                        val gson = GsonBuilder()
                            .registerTypeAdapter(Module::class.java, ModuleDeserializer())
                            .create()
                        val retrofit = Retrofit.Builder()
                            .baseUrl("https://api.prod.lender.example/")
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build()
                        Preconditions.checkNotNullFromProvides(retrofit)
                        return retrofit
                    }

                    3 -> {
                        val baseClient = component.baseOkHttpClientProvider.get() as OkHttpClient
                        val secureStore = SecurePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                        val builder = baseClient.newBuilder()

                        // Accepts only "sha256/" followed by 43 standard Base64 characters and one
                        // "=" pad, which is the 44-character Base64 form of a 32-byte SHA-256
                        // digest. URL-safe characters such as "-" or "_" make a stored pin fail
                        // the check.
                        val regex = Regex("^sha256/[A-Za-z0-9+/]{43}=$")

                        // Stored pins are used when well-formed, otherwise the built-in ones.
                        val rawLeafPin = secureStore.getString(
                            "ssl_leaf_sha256_hash"
                        )

                        // A null from the store goes straight to the built-in pin. A stored
                        // 44-character value without the prefix gets "sha256/" prepended and then
                        // passes the check. A value like "abc" becomes "sha256/abc", fails the
                        // regex, and is also replaced by the built-in pin.
                        val leafPin = rawLeafPin
                            ?.let { if (it.startsWith("sha256/")) it else "sha256/$it" }
                            ?.takeIf { regex.matches(it) }
                            ?: "sha256/fcPMjeq9Up5r/Hoj4rf6YNHgr27FedUcekm8DRJyFrU="

                        val rawIntermediatePin = secureStore.getString(
                            "ssl_intermediate_sha256_hash"
                        )

                        // Normalised the same way as the leaf pin but independently, so one stored
                        // pin can be used while the other falls back.
                        val intermediatePin = rawIntermediatePin
                            ?.let { if (it.startsWith("sha256/")) it else "sha256/$it" }
                            ?.takeIf { regex.matches(it) }
                            ?: "sha256/DxH4tt40L+eduF6szpY6TONlxhZhBd+pJ9wbHlQ2fuw="

                        // The host ends up as the bare name either way: parsing may return it, and
                        // a null host is replaced by the same literal.
                        val pinnedHost = Uri
                            .parse("api.prod.lender.example")
                            .host
                            ?: "api.prod.lender.example"

                        // OkHttp accepts a connection to this host when any certificate in the
                        // served chain matches either pin. Because the intermediate is listed as
                        // well as the leaf, a new leaf under the same intermediate still connects.
                        // Hosts not added here are not pinned by this pinner.
                        val certificatePinner =
                            CertificatePinner.Builder()
                                .add(
                                    pinnedHost,
                                    intermediatePin,
                                    leafPin
                                )
                                .build()

                        // newBuilder keeps the base client's interceptors, timeouts and event
                        // listener, so this client differs from the base one only by the pinner.
                        val client = builder
                            .certificatePinner(certificatePinner)
                            .build()
                        Preconditions.checkNotNullFromProvides(client)
                        return client
                    }

                    4 -> {
                        val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                        val encryptionInterceptor =
                            component.encryptionInterceptorProvider.get() as ResponseCryptoInterceptor
                        val loggingInterceptor = HttpLoggingInterceptor()
                        // At NONE this interceptor passes traffic through without logging. Raising
                        // the level would log requests and responses at its place in the chain.
                        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                        val unit = TimeUnit.SECONDS
                        // Application interceptors see requests in the order they are added and
                        // responses in the reverse order. NetworkErrorInterceptor therefore sees
                        // each request first and each response last, after the crypto interceptor
                        // has handled it.
                        val client = OkHttpClient.Builder()
                            .connectTimeout(60L, unit)
                            .readTimeout(60L, unit)
                            .writeTimeout(60L, unit)
                            .addInterceptor(NetworkErrorInterceptor(appContext))
                            .addInterceptor(loggingInterceptor)
                            .addInterceptor(encryptionInterceptor)
                            .addInterceptor(
                                SentryOkHttpInterceptor(
                                    failedRequestStatusCodes = listOf(HttpStatusCodeRange(400, 599))
                                )
                            )
                            .eventListener(SentryOkHttpEventListener())
                            .build()
                        Preconditions.checkNotNullFromProvides(client)
                        return client
                    }

                    5 -> {
                        // Both keys are read as Base64 strings before any locking. A value that is
                        // not a String fails the cast with a ClassCastException.
                        val publicKeyBase64 = NetworkHolder.publicKey.value as String
                        val privateKeyBase64 = NetworkHolder.privateKey.value as String
                        // Loads the key pair once, guarded by double-checked locking.
                        if (!Crypto.initialized) {
                            synchronized(Crypto) {
                                // The second check inside the lock stops two threads that both saw
                                // false from loading the keys twice.
                                if (!Crypto.initialized) {
                                    // trim removes only surrounding whitespace. The basic decoder
                                    // rejects embedded line breaks or URL-safe characters with an
                                    // IllegalArgumentException.
                                    val publicKeyBytes = Base64.getDecoder().decode(publicKeyBase64.trim())
                                    // The public key must be an X.509-encoded spec and the private
                                    // key a PKCS#8 spec. A mismatch throws an
                                    // InvalidKeySpecException out of get().
                                    Crypto.publicKey = Crypto.keyFactory.value
                                        .generatePublic(X509EncodedKeySpec(publicKeyBytes))
                                    val privateKeyBytes = Base64.getDecoder().decode(privateKeyBase64.trim())
                                    Crypto.privateKey = Crypto.keyFactory.value
                                        .generatePrivate(PKCS8EncodedKeySpec(privateKeyBytes))
                                    // Set only after both keys load, so if either step throws the
                                    // flag stays false and the next call retries the whole load,
                                    // possibly after the public key has already been assigned.
                                    Crypto.initialized = true
                                }
                            }
                        }
                        // Each call returns a new instance, while the key load above runs at most
                        // once once the flag is set.
                        return ResponseCryptoInterceptor()
                    }

                    6 -> {
                        val retrofit = component.authRetrofitProvider.get() as Retrofit
                        val authApi = retrofit.create(AppVersionApi::class.java)
                        Preconditions.checkNotNullFromProvides(authApi)
                        return authApi
                    }

                    7 -> {
                        val client = component.unpinnedOkHttpClientProvider.get() as OkHttpClient
                        // Uses a separate base URL, default Gson and the client from
                        // unpinnedOkHttpClientProvider, so this host is not covered by the
                        // certificate pinner built above.
                        val retrofit = Retrofit.Builder()
                            .baseUrl("https://api.prod.auth.lender.example/")
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                        Preconditions.checkNotNullFromProvides(retrofit)
                        return retrofit
                    }

                    8 -> {
                        val baseClient = component.baseOkHttpClientProvider.get() as OkHttpClient
                        // Hands back the base client exactly as built, with its interceptors and
                        // without a certificate pinner.
                        Preconditions.checkNotNullFromProvides(baseClient)
                        return baseClient
                    }

                    9 -> {
                        val retrofit = component.unpinnedRetrofitProvider.get() as Retrofit
                        // Comes through unpinnedRetrofitProvider rather than retrofitProvider, so
                        // these calls do not go through the Retrofit built on the pinned client.
                        val sslConfigApi = retrofit.create(SslConfigApi::class.java)
                        Preconditions.checkNotNullFromProvides(sslConfigApi)
                        return sslConfigApi
                    }

                    10 -> {
                        val client = component.unpinnedOkHttpClientProvider.get() as OkHttpClient
                        // Same base URL as the pinned Retrofit, but built on the unpinned
                        // provider's client and default Gson. Requests to that host made through
                        // here therefore skip the pin check and the Module adapter.
                        val retrofit = Retrofit.Builder()
                            .baseUrl("https://api.prod.lender.example/")
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                        Preconditions.checkNotNullFromProvides(retrofit)
                        return retrofit
                    }

                    else -> throw AssertionError(index)
                }
            }

            else -> {
                // Indexes 0 to 35 map to 36 view models in alphabetical class order, and each
                // receives an ApiClient from apiClientProvider. Whether those are the same
                // instance is decided by that provider, not here.
                val viewModel: ViewModel = when (index) {
                    0 -> AadharInitiateViewModel(component.apiClientProvider.get() as ApiClient)
                    1 -> AadharOTPViewModel(component.apiClientProvider.get() as ApiClient)
                    2 -> AccountDisburalViewModel(component.apiClientProvider.get() as ApiClient)
                    3 -> BankAccountsViewModel(component.apiClientProvider.get() as ApiClient)
                    4 -> BankListViewModel(component.apiClientProvider.get() as ApiClient)
                    5 -> CkycViewModel(component.apiClientProvider.get() as ApiClient)
                    6 -> ConfirmAadharViewModel(component.apiClientProvider.get() as ApiClient)
                    7 -> ConfirmPANViewModel(component.apiClientProvider.get() as ApiClient)
                    8 -> DashboardViewModel(component.apiClientProvider.get() as ApiClient)
                    9 -> DigiLockerViewModel(component.apiClientProvider.get() as ApiClient)
                    10 -> DigilockerStatusViewmodel(component.apiClientProvider.get() as ApiClient)
                    11 -> FinalDisbursalViewModel(component.apiClientProvider.get() as ApiClient)
                    12 -> LoanAggrementViewModel(component.apiClientProvider.get() as ApiClient)
                    13 -> LoanHistoryViewModel(component.apiClientProvider.get() as ApiClient)
                    14 -> LoanRejectionViewModel(component.apiClientProvider.get() as ApiClient)
                    15 -> LoanStatementDetailsViewModel(component.apiClientProvider.get() as ApiClient)
                    16 -> LoanStepViewModel(component.apiClientProvider.get() as ApiClient)
                    17 -> LoanSummaryViewModel(component.apiClientProvider.get() as ApiClient)
                    18 -> MarkForClosureViewModel(component.apiClientProvider.get() as ApiClient)
                    19 -> MobileNumberViewModel(component.apiClientProvider.get() as ApiClient)
                    20 -> OTPViewModel(component.apiClientProvider.get() as ApiClient)
                    21 -> PanVerificationViewModel(component.apiClientProvider.get() as ApiClient)
                    22 -> PannydropViewModel(component.apiClientProvider.get() as ApiClient)
                    23 -> PaymentSuccessViewModel(component.apiClientProvider.get() as ApiClient)
                    24 -> PermissionViewModel(component.apiClientProvider.get() as ApiClient)
                    25 -> PersonalDetailsViewModel(component.apiClientProvider.get() as ApiClient)
                    26 -> ProfileViewModel(component.apiClientProvider.get() as ApiClient)
                    27 -> RepaymentDashboardViewModel(component.apiClientProvider.get() as ApiClient)
                    28 -> RepaymentSummaryViewModel(component.apiClientProvider.get() as ApiClient)
                    29 -> SelfieViewModel(component.apiClientProvider.get() as ApiClient)
                    30 -> SplashViewModel(component.apiClientProvider.get() as ApiClient)
                    31 -> TechnicalIssueViewModel(component.apiClientProvider.get() as ApiClient)
                    32 -> VideoKYCStatusViewmodel(component.apiClientProvider.get() as ApiClient)
                    33 -> VideoKycViewModel(component.apiClientProvider.get() as ApiClient)
                    34 -> VkycStatusViewModel(component.apiClientProvider.get() as ApiClient)
                    35 -> WelcomeViewModel(component.apiClientProvider.get() as ApiClient)
                    else -> throw AssertionError(index)
                }
                // The value is typed as ViewModel inside the branch but leaves get() as Any?, so
                // the caller must cast it back to the concrete class.
                return viewModel
            }
        }
    }
}
