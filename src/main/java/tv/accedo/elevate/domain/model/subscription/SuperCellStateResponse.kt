/*
 * Serializable eligibility response in which every field is nullable and defaults to null when
 * absent.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

@Serializable
data class SuperCellStateResponse(
    val status: EligibilityStatus? = null,
    val redirectionUrl: String? = null,
    val packageCode: Int? = null
){
   /**
    * A null packageCode is looked up as 0.
    */
   fun getPackageType() : PackageType = PackageType.valueFor(packageCode ?: 0)
}
