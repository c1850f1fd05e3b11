/*
 * Holds the URLs for in-app pages such as the privacy policy, terms, FAQ and account deletion,
 * nested under the reply's data key.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The annotations sit on the backing fields, where Gson reads them. Any key missing from the JSON
 * leaves its URL null.
 */
data class InAppURLsData(
    @field:Expose
    @field:SerializedName("privacyPolicyUrl")
    var privacyPolicyUrl: String?= null,
    @field:Expose
    @field:SerializedName("termsAndConditionsUrl")
    var termsAndConditionsUrl: String?= null,
    @field:Expose
    @field:SerializedName("aboutUsUrl")
    var aboutUsUrl: String?= null,
    @field:Expose
    @field:SerializedName("grievanceRedressalPolicyUrl")
    var grievanceRedressalPolicyUrl: String?= null,
    @field:Expose
    @field:SerializedName("contactUsUrl")
    var contactUsUrl: String?= null,
    @field:Expose
    @field:SerializedName("faqUrl")
    var faqUrl: String?= null,
    @field:Expose
    @field:SerializedName("lendingPartnerUrl")
    var lendingPartnerUrl: String?= null,
    @field:Expose
    @field:SerializedName("deleteAccountUrl")
    var deleteAccountUrl: String?= null,
)
