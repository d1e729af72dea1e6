/*
 * Serializable plan option carrying a picture, partners, a price, tags and a default flag. When
 * input omits them, period and type fall back to undefined and optionTitle to null.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val mainPic: String?,
    val partners: List<String>?,
    val period: PeriodType? = PeriodType.undefined,
    val planId: String?,
    val price: Price?,
    val optionTitle: String? = null,
    val type: OptionType? = OptionType.undefined,
    val isDefault: Boolean?,
    val tags: List<TagsItem>?,
)
