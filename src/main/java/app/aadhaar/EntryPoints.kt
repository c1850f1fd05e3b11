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
