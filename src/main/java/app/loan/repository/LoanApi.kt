/*
 * Declares the Retrofit contract for the loan backend, with one suspend method per HTTP call. Each
 * method returns the raw Response, so a non-2xx status arrives as a value and callers must check
 * isSuccessful and the body themselves, while network failures still throw. Almost every call
 * sends the session token in the xcc-auth header; only getDynamicContent, initiateOtp and
 * submitOtp send none. Most onboarding and KYC steps reply with CustomerStateResponse, so after
 * any such step the caller reads the next workflow state from the reply.
 */
package app.loan.repository

import com.teldatec.models.AccountRequest
import com.teldatec.models.AlternateLoanAppResponse
import com.teldatec.models.BankResponse
import com.teldatec.models.ConfirmAadhaarwithOTPRequest
import com.teldatec.models.ConfirmAadharOTPRequest
import com.teldatec.models.ConfirmPanRequest
import com.teldatec.models.CustomerProfileResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.DynamicContentResponse
import com.teldatec.models.EmailValidationResponse
import com.teldatec.models.ExistingAccount
import com.teldatec.models.FaceMatchScoreRequest
import com.teldatec.models.FaceMatchScoreResponse
import com.teldatec.models.FetchAadharRequest
import com.teldatec.models.FullRequest
import com.teldatec.models.GetBankDetailsResponse
import com.teldatec.models.GetCKYCOTPResponse
import com.teldatec.models.InAppURLResponse
import com.teldatec.models.LoanDetailsResposne
import com.teldatec.models.LoanDisbursalResponse
import com.teldatec.models.LoanDocumentResponse
import com.teldatec.models.LoanHistoryRequest
import com.teldatec.models.LoanHistoryResponse
import com.teldatec.models.LoanMetaDataResponse
import com.teldatec.models.LoanRepaymentModel
import com.teldatec.models.LoanSummaryRequest
import com.teldatec.models.MobileNumberRequest
import com.teldatec.models.MobileNumberResponse
import com.teldatec.models.OtpVerifyRequest
import com.teldatec.models.PayInResponseModel
import com.teldatec.models.SelfieScoreRequest
import com.teldatec.models.SubmitDocumentOTP
import com.teldatec.models.SubmitOTPRequest
import com.teldatec.models.SubmitOTPResponse
import com.teldatec.models.UpdateLocationUpdateRequest
import com.teldatec.models.UpdatePANRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoanApi {

    /**
     * Reads the current workflow state without posting anything; the POST steps below answer with
     * the same CustomerStateResponse type.
     */
    @GET("customer/state")
    suspend fun getCustomerState(
        @Header(value = "xcc-auth") authToken: String,
    ): Response<CustomerStateResponse>

    /**
     * Sends no xcc-auth header.
     */
    @GET("public-static-content/screens")
    suspend fun getDynamicContent(): Response<DynamicContentResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * discarding any path the base URL has. The PERSONAL_DETAILS and AFFILIATE_MARK_LOAN_APPS
     * lookups below have no slash and resolve under it.
     */
    @GET("/static-content/get-data/IN_APP_WEB_URLS")
    suspend fun getInAppUrls(
        @Header("xcc-auth") authToken: String
    ): Response<InAppURLResponse>

    @GET("static-content/get-data/PERSONAL_DETAILS")
    suspend fun getPersonalDetailsContent(
        @Header("xcc-auth") authToken: String
    ): Response<LoanMetaDataResponse>


    @GET("static-content/get-data/AFFILIATE_MARK_LOAN_APPS")
    suspend fun getAlternateLoanApps(
        @Header("xcc-auth") authToken: String
    ): Response<AlternateLoanAppResponse>

    /**
     * A null token makes Retrofit leave out the xcc-auth header rather than send an empty value;
     * the same holds for every nullable token below.
     */
    @GET("banks")
    suspend fun getBanks(
        @Header("xcc-auth") authToken: String?
    ): Response<BankResponse>

    /**
     * This path is absolute as well, like the in-app URL lookup.
     */
    @GET("/customer/bank-accounts")
    suspend fun getBankAccounts(
        @Header("xcc-auth") authToken: String
    ): Response<GetBankDetailsResponse>

    @GET("/customer/profile")
    suspend fun getCustomerProfile(
        @Header("xcc-auth") authToken: String
    ): Response<CustomerProfileResponse>

    /**
     * The email travels URL-encoded in the query string of a GET, not in a body.
     */
    @GET("customer/verify-email")
    suspend fun verifyEmail(
        @Header("xcc-auth") authToken: String,
        @Query("email") email: String
    ): Response<EmailValidationResponse>

    /**
     * Pairs with submitOtpCkyc, which posts an OtpVerifyRequest to the matching ckyc path.
     */
    @GET("/ckyc/get-otp")
    suspend fun getCkycOtp(
        @Header("xcc-auth") authToken: String?
    ): Response<GetCKYCOTPResponse>

    @GET("loan/get-loan-details")
    suspend fun getLoanDetails(
        @Header("xcc-auth") authToken: String
    ): Response<LoanRepaymentModel>

    @GET("loan/get-disbursal-details")
    suspend fun getDisbursalDetails(
        @Header("xcc-auth") authToken: String
    ): Response<LoanDisbursalResponse>


    /**
     * loanId fills the {loanId} segment; Retrofit encodes it, so a slash inside it cannot add
     * another segment.
     */
    @GET("/loan/history/{loanId}")
    suspend fun getLoanDetailsById(
        @Header("xcc-auth") authToken: String,
        @Path("loanId") loanId: String
    ): Response<LoanDetailsResposne>


    /**
     * Sent without xcc-auth, like submitOtp.
     */
    @POST("auth/initiate-otp")
    suspend fun initiateOtp(
        @Body request: MobileNumberRequest?
    ): Response<MobileNumberResponse>

    @POST("auth/submit-otp")
    suspend fun submitOtp(
        @Body request: SubmitOTPRequest?
    ): Response<SubmitOTPResponse>



    /**
     * Posts the same UpdateLocationUpdateRequest body type as submitInitialPermission.
     */
    @POST("customer/create-customer-application")
    suspend fun createCustomerApplication(
        @Header("xcc-auth") authToken: String,
        @Body request: UpdateLocationUpdateRequest?,
    ): Response<CustomerStateResponse>

    /**
     * POST with no body parameter, so Retrofit sends an empty body and the token is the only
     * input. refreshCaptcha, both move-back calls, initiatePayIn, generateDocSigningOtp and
     * viewLoanAgreement work the same way.
     */
    @POST("customer/create-customer-workflow")
    suspend fun createCustomerWorkflow(
        @Header("xcc-auth") authToken: String
    ): Response<CustomerStateResponse>

    @POST("user-kyc/refresh-captcha")
    suspend fun refreshCaptcha(
        @Header("xcc-auth") authToken : String
    ) : Response<CustomerStateResponse>

    /**
     * Posts to a move-back-from path; the reply carries the workflow state after stepping back.
     */
    @POST("customer/move-back-from/confirm-pan")
    suspend fun moveBackToConfirmPan(
        @Header("xcc-auth") authToken : String
    ) : Response<CustomerStateResponse>

    @POST("customer/move-back-from/authenticate-okyc")
    suspend fun moveBackToOkyc(
        @Header("xcc-auth") authToken : String
    ) : Response<CustomerStateResponse>

    /**
     * The KYC steps from here through confirmPan each post one request body and answer with the
     * updated workflow state.
     */
    @POST("user-kyc/fetch-pan")
    suspend fun fetchPan(
        @Header("xcc-auth") xCCAuth : String,
        @Body request: UpdatePANRequest?
    ) : Response<CustomerStateResponse>

    @POST("user-kyc/init-kyc")
    suspend fun initKyc(
        @Header("xcc-auth") xCCAuth : String,
        @Body request : FetchAadharRequest?
    ) : Response<CustomerStateResponse>


    @POST("user-kyc/confirm-aadhaar")
    suspend fun confirmAadhaar(
        @Header("xcc-auth") xCCAuth : String,
        @Body request : ConfirmAadhaarwithOTPRequest?
    ) : Response<CustomerStateResponse>

    @POST("user-kyc/authenticate-okyc")
    suspend fun authenticateOkyc(
        @Header("xcc-auth") xCCAuth : String,
        @Body request : ConfirmAadharOTPRequest?
    ) : Response<CustomerStateResponse>

    @POST("user-kyc/confirm-pan")
    suspend fun confirmPan(
        @Header("xcc-auth") xCCAuth : String,
        @Body request : ConfirmPanRequest?
    ) : Response<CustomerStateResponse>

    /**
     * Shares its path with captureBankDetails. This one posts an ExistingAccount and the other an
     * AccountRequest, and both answer with workflow state.
     */
    @POST("user-kyc/capture-bank-details")
    suspend fun captureExistingBank(
        @Header("xcc-auth") xCCAuth : String,
        @Body request : ExistingAccount?
    ) : Response<CustomerStateResponse>

    /**
     * Unlike the other user-kyc steps, it answers with FaceMatchScoreResponse, not workflow state.
     */
    @POST("user-kyc/face-match/score")
    suspend fun matchFaceScore(
        @Header("xcc-auth") xCCAuth : String?,
        @Body request : FaceMatchScoreRequest?
    ) : Response<FaceMatchScoreResponse>
    @POST("user-kyc/personal-details")
    suspend fun submitPersonalDetails(
        @Header("xcc-auth") xCCAuth : String,
        @Body request : FullRequest?
    ) : Response<CustomerStateResponse>
    @POST("payin/initiate")
    suspend fun initiatePayIn(
        @Header("xcc-auth") xCCAuth : String
    ) : Response<PayInResponseModel>
    @POST("log-app-consent/initial-app-permission")
    suspend fun submitInitialPermission(
        @Header("xcc-auth") xCCAuth : String,
        @Body request : UpdateLocationUpdateRequest?
    ) : Response<CustomerStateResponse>
    @POST("user-kyc/capture-bank-details")
    suspend fun captureBankDetails(
        @Header("xcc-auth") authToken: String,
        @Body request : AccountRequest?
    ) : Response<CustomerStateResponse>
    @POST("user-kyc/capture-selfie")
    suspend fun captureSelfie(
        @Header("xcc-auth") xCCAuth : String,
        @Body request: SelfieScoreRequest?
    ) : Response<CustomerStateResponse>
    /**
     * isSuccessful goes in the query string as true or false, not in a body; confirmDigilocker
     * takes it the same way.
     */
    @POST("user-kyc/vkyc-redirect-confirmation")
    suspend fun confirmVkyc(
        @Header("xcc-auth") xCCAuth: String,
        @Query("isSuccessful") isSuccessful: Boolean
    ) : Response<CustomerStateResponse>
    /**
     * Pairs with submitDocumentOtp, which posts a SubmitDocumentOTP to the matching submit path.
     */
    @POST("loan-document/generate-doc-signing-otp")
    suspend fun generateDocSigningOtp(
        @Header("xcc-auth") xCCAuth: String?
    ) : Response<CustomerStateResponse>
    @POST("loan-document/submit-doc-signing-otp")
    suspend fun submitDocumentOtp(
        @Header("xcc-auth") xCCAuth : String?,
        @Body request : SubmitDocumentOTP?
    ) : Response<CustomerStateResponse>
    /**
     * The sanction letter and key fact statement views take a LoanSummaryRequest, while the loan
     * agreement view takes none.
     */
    @POST("loan-document/view/SANCTION_LETTER")
    suspend fun viewSanctionLetter(
        @Header("xcc-auth") xCCAuth: String,
        @Body request: LoanSummaryRequest?
    ) : Response<LoanDocumentResponse>
    @POST("loan-document/view/LOAN_AGREEMENT")
    suspend fun viewLoanAgreement(
        @Header("xcc-auth") xCCAuth : String
    ) : Response<LoanDocumentResponse>
    @POST("loan-document/view/KEY_FACT_STATEMENT")
    suspend fun viewKeyFactStatement(
        @Header("xcc-auth") xCCAuth : String,
        @Body request: LoanSummaryRequest?
    ) : Response<LoanDocumentResponse>
    /**
     * Takes the same LoanSummaryRequest body type as the document views.
     */
    @POST("loan-offer/acceptance")
    suspend fun acceptLoanOffer(
        @Header("xcc-auth") xCCAuth: String,
        @Body request : LoanSummaryRequest?
    ) : Response<CustomerStateResponse>
    @POST("user-kyc/digilocker-redirect-confirmation")
    suspend fun confirmDigilocker(
        @Header("xcc-auth") xCCAuth: String,
        @Query("isSuccessful") isSuccessful: Boolean
    ) : Response<CustomerStateResponse>
    @POST("/ckyc/submit-otp")
    suspend fun submitOtpCkyc(
        @Header("xcc-auth") xCCAuth : String?,
        @Body request : OtpVerifyRequest?
    ) : Response<CustomerStateResponse>
    /**
     * errorStep fills the path segment, and Retrofit encodes it like loanId above.
     */
    @POST("customer/work-flow-module-error/{errorStep}")
    suspend fun reportWorkflowError(
        @Header("xcc-auth") xCCAuth: String?,
        @Path("errorStep") errorStep: String?
    ) : Response<CustomerStateResponse>
    /**
     * Paged through the body: StatementScrollListener builds the LoanHistoryRequest from the
     * activity's current page and page size.
     */
    @POST("loan/history")
    suspend fun getLoanHistory(
        @Header("xcc-auth") authToken: String?,
        @Body request: LoanHistoryRequest?
    ): Response<LoanHistoryResponse>

}
