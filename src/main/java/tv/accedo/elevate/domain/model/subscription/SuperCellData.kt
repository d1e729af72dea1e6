/*
 * Holds one account record of subscriber, billing and contact fields decoded from a JSON object,
 * with the registration date kept as a nested RegisteredOn value.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName ties a snake_case JSON key to its camelCase property, so renaming a property
 * keeps the wire format. Every field is nullable but has no default, so under default Json
 * settings an explicit null decodes while a missing key fails.
 */
@Serializable
data class SuperCellData(
    @SerialName("address")
    val address: String?,
    @SerialName("auto_renew")
    val autoRenew: Int?,
    @SerialName("balance")
    val balance: Int?,
    @SerialName("company")
    val company: String?,
    @SerialName("contract_id")
    val contractId: String?,
    @SerialName("email")
    val email: String?,
    @SerialName("firstname")
    val firstname: String?,
    @SerialName("id")
    val id: Int?,
    @SerialName("lastname")
    val lastname: String?,
    @SerialName("loan_balance")
    val loanBalance: Int?,
    @SerialName("name")
    val name: String?,
    @SerialName("parent_id")
    val parentId: Int?,
    @SerialName("phone")
    val phone: String?,
    @SerialName("profile_id")
    val profileId: Int?,
    @SerialName("registered_on")
    val registeredOn: RegisteredOn?,
    @SerialName("static_ip")
    val staticIp: String?,
    @SerialName("username")
    val username: String?
)
