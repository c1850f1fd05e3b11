package app.aadhaar

/** Per-screen injectors (Hilt's X_GeneratedInjector): the screens have no injected fields. */
interface RepaymentDashboardEntryPoint
interface RepaymentSummaryEntryPoint
interface SelfieEntryPoint
interface SplashEntryPoint
interface TechnicalIssueEntryPoint
interface VideoKycEntryPoint
interface VkycStatusEntryPoint
interface WelcomeEntryPoint

/** Per-fragment injectors (Hilt's X_GeneratedInjector), implemented by the fragment component. */
interface PanVerificationFragmentInjector
interface PanDetailsFragmentInjector
interface AadhaarFragmentInjector
interface AadhaarOtpComponent
interface AadhaarVerificationFragmentInjector
interface DigiLockerFragmentInjector
interface SelfieComponent
interface PersonalDetailsFragmentInjector
